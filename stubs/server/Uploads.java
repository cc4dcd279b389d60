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
        // the contest upload (S3 path-style: bucket/public/{contest}/{name}) keeps the file under its name
        s.route("PUT", "/sample.upload.bucket/**", call -> {
            byte[] bytes = "STREAMING-AWS4-HMAC-SHA256-PAYLOAD".equals(call.header("x-amz-content-sha256")) ? unchunk(call.body) : call.body;
            store(call.path.substring(call.path.lastIndexOf('/') + 1), bytes);
            return new StandInServer.Raw(200, "text/plain", new byte[0]).header("ETag", etag(bytes));
        });
        // Cognito's GetCredentialsForIdentity for the identity that /res/cogtoken gave
        s.route("POST", "/", call -> {
            JsonObject credentials = new JsonObject();
            credentials.addProperty("AccessKeyId", "stand-in");
            credentials.addProperty("SecretKey", UUID.randomUUID().toString());
            credentials.addProperty("SessionToken", UUID.randomUUID().toString());
            credentials.addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600);
            JsonObject answer = new JsonObject();
            answer.add("IdentityId", call.json().get("IdentityId"));
            answer.add("Credentials", credentials);
            return new StandInServer.Raw(200, "application/x-amz-json-1.1", answer.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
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

    /** The data of an aws-chunked body: chunks of "hex size;chunk-signature=…\r\n", the bytes, "\r\n", to a size of 0. */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int at = 0; ; ) {
            int semi = at, line = at;
            while (body[semi] != ';') semi++;
            while (body[line] != '\n') line++;
            int size = Integer.parseInt(new String(body, at, semi - at, java.nio.charset.StandardCharsets.US_ASCII), 16);
            if (size == 0) return data.toByteArray();
            data.write(body, line + 1, size);
            at = line + 1 + size + 2;
        }
    }

    private static String etag(byte[] bytes) {
        try {
            return "\"" + String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))) + "\"";
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
