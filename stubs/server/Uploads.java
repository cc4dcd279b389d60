// Stand-in server (see StandInServer): the upload addresses of the app's web API. The sign paths hand
// out addresses on this server (files/{key}); a PUT there stores the bytes (200, with an ETag), GET
// and HEAD serve them back. A multipart upload stores each part under its own address and joins them
// in part order when the app completes it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Uploads {
    private final StandInServer s;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();

    Uploads(StandInServer s) {
        this.s = s;
        s.route("GET", "/api/create/sign", call -> {
            // its callers take the key for the picture's address (HEAD of it, originalImageUrl, maskUrl)
            JsonObject signed = sign(call.param("mimeType"));
            signed.add("key", signed.get("downloadUrl"));
            return signed;
        });
        s.route("POST", "/api/resource/images/uploader/commonSign", call -> sign(call.param("extension")));
        s.route("POST", "/api/resource/images/uploader/commonSign/multipart", this::multipart);
        s.route("POST", "/api/resource/images/uploader/commonSign/multipart/complete", this::complete);
        s.route("GET", "/api/app/edit/icloud/sign/{extension}", call -> {
            JsonObject signed = sign(call.param("mimeType"));
            JsonObject data = new JsonObject();
            data.add("id", signed.get("key"));
            data.add("upUrl", signed.get("uploadUrl"));
            data.add("fileUrl", signed.get("downloadUrl"));
            data.add("thumbUrl", signed.get("downloadUrl"));
            return data;
        });
        s.route("PUT", "/files/{key}", this::put);
        s.route("GET", "/files/{key}", this::get);
        s.route("HEAD", "/files/{key}", this::get);
    }

    /** The bytes stored under a key, or under the address of one (…/files/key), or null. */
    public byte[] bytes(String keyOrUrl) {
        return keyOrUrl == null ? null : files.get(keyOrUrl.substring(keyOrUrl.lastIndexOf('/') + 1));
    }

    /** The address that serves a key's bytes. */
    public String url(String key) {
        return s.baseUrl() + "files/" + key;
    }

    /** A new key (its extension from a mime type or an extension) with its upload and download address. */
    private JsonObject sign(String type) {
        String ext = type == null ? "jpg" : type.substring(type.lastIndexOf('/') + 1).replace("jpeg", "jpg");
        String key = UUID.randomUUID().toString().replace("-", "") + "." + ext;
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        data.addProperty("uploadUrl", url(key));
        data.addProperty("downloadUrl", url(key));
        return data;
    }

    private Object multipart(Call call) {
        JsonObject signed = sign(call.param("extension"));
        String key = signed.get("key").getAsString();
        JsonArray urls = new JsonArray();
        for (int part = 1; part <= Integer.parseInt(call.param("partNum")); part++) {
            JsonObject url = new JsonObject();
            url.addProperty("partNum", part);
            url.addProperty("uploadUrl", url(key + ".part" + part));
            urls.add(url);
        }
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        data.add("downLoadUrl", signed.get("downloadUrl"));
        data.addProperty("bucket", "stand-in");
        data.addProperty("uploadId", key);
        data.add("uploadUrls", urls);
        return data;
    }

    private Object complete(Call call) {
        String key = call.param("key");
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (JsonElement part : call.json().getAsJsonArray("parts")) {
            String name = key + ".part" + part.getAsJsonObject().get("partNum").getAsInt();
            byte[] bytes = files.get(name);
            // an ETag is compared without its quotes, which clients may keep or drop
            if (bytes == null || !etag(bytes).replace("\"", "").equals(part.getAsJsonObject().get("etag").getAsString().replace("\"", ""))) {
                throw new StandInServer.Refusal("400", "part " + name + " missing or changed");
            }
            joined.writeBytes(bytes);
        }
        files.put(key, joined.toByteArray());
        return null;
    }

    /** Stores bytes under a key, as a PUT there does; returns the address that serves them. */
    public String store(String key, byte[] bytes) {
        files.put(key, bytes);
        return url(key);
    }

    private Object put(Call call) {
        String key = call.path("key");
        files.put(key, call.body);
        if (call.header("Content-Type") != null) types.put(key, call.header("Content-Type"));
        return new StandInServer.Raw(200, "text/plain", new byte[0]).header("ETag", etag(call.body));
    }

    private Object get(Call call) {
        byte[] bytes = files.get(call.path("key"));
        if (bytes == null) return new StandInServer.Raw(404, "text/plain", new byte[0]);
        return new StandInServer.Raw(200, types.getOrDefault(call.path("key"), "application/octet-stream"), bytes)
                .header("ETag", etag(bytes));
    }

    private static String etag(byte[] bytes) {
        try {
            return "\"" + String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))) + "\"";
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
