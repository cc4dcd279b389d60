// Stand-in server (see StandInServer): the resource store's paths and those of the picture tools
// that use server content. The tabs and packs come from the "store" section of data.json; each pack
// downloads as a zip that is made at request time from its folder under stubs/server/store/ (config
// and scripts), plain one-colour PNGs the section names, and files it borrows from the app's own
// assets (a font). GoArt's styles (the same section) and their models (a stand-in model file, see
// goArtModel).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public class StoreRoutes {
    private static final File PACKS =
            new File(new File(System.getProperty("standin.data", "stubs/server/data.json")).getParentFile(), "store");

    public static void register(StandInServer s) {
        s.route("GET", "/modulesAndResources", call -> init(call));
        s.route("GET", "/resourcePkgByType", call -> list(call));
        s.route("GET", "/resourcePkgById", call -> {
            JsonObject pack = pack(call, call.param("resourceId"));
            if (pack == null) throw new StandInServer.Refusal("404", "no pack " + call.param("resourceId"));
            return pack;
        });
        s.route("GET", "/store/packs/{file}", call -> zip(call));
        // the editor's colour filters: their categories and packs (the "filters" part of the
        // section), each file downloaded from stubs/server/store/filter/
        s.route("GET", "/api/v1/app/resources/ends/colorFilter/list", call -> filters(call));
        s.route("GET", "/store/filters/{file}", call -> {
            File file = new File(new File(PACKS, "filter"), call.path("file"));
            if (!file.isFile()) return new StandInServer.Raw(404, "text/plain", new byte[0]);
            return new StandInServer.Raw(200, "text/plain", Files.readAllBytes(file.toPath()));
        });
        // GoArt: the styles and each style's model, "model{id}_fp32_{size}.tflite"
        s.route("GET", "/api/effect/list/v2", call -> goArtStyles(call));
        s.route("GET", "/model/{file}", call -> goArtModel(call));
        // Home's search: the collage packs as templates and the sticker packs as stickers, a page at a time
        s.route("GET", "/api/app/template/search/pages", call -> page(call, found(call, "10", call.param("search"))));
        s.route("GET", "/api/app/sticker/v2/search", call -> page(call, found(call, "3", call.param("search"))));
        s.route("GET", "/store/covers/{file}", call -> {
            JsonObject pack = pack(call, call.path("file").replace(".png", ""));
            String color = pack == null ? "#888888" : pack.getAsJsonObject("images") == null ? "#5599DD"
                    : pack.getAsJsonObject("images").entrySet().iterator().next().getValue().getAsString();
            return new StandInServer.Raw(200, "image/png", png(color, 96));
        });
    }

    private static Object goArtStyles(Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("storagetype", 0);
        data.addProperty("token", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : call.server.data("store").getAsJsonArray("goArtStyles")) {
            JsonObject style = e.getAsJsonObject().deepCopy();
            style.addProperty("url", call.server.baseUrl() + "store/covers/goart" + style.get("id").getAsString() + ".png");
            list.add(style);
        }
        data.add("list", list);
        return data;
    }

    /**
     * A style's model, for the TensorFlow Lite stand-in (stubs/org/tensorflow/lite): no network
     * weights, only the shape of the model's float RGB input and output on its first line, a
     * square of the size the file name asks for.
     */
    private static Object goArtModel(Call call) {
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("model(\\d+)_fp32_(\\d+)\\.tflite").matcher(call.path("file"));
        if (!name.matches()) return new StandInServer.Raw(404, "text/plain", new byte[0]);
        String size = name.group(2);
        return new StandInServer.Raw(200, "application/octet-stream", ("1 " + size + " " + size + " 3\n").getBytes());
    }

    /** The filter categories, each filter's files with their address on this server. */
    private static Object filters(Call call) {
        JsonObject data = call.server.data("store").getAsJsonObject("filters").deepCopy();
        JsonArray categories = new JsonArray();
        categories.addAll(data.getAsJsonArray("category"));
        categories.add(data.get("recommend"));
        for (JsonElement category : categories) {
            for (JsonElement pack : category.getAsJsonObject().getAsJsonArray("filterPackage")) {
                for (JsonElement filter : pack.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject algorithm = filter.getAsJsonObject().getAsJsonObject("algorithm");
                    algorithm.addProperty("downloadUrl", call.server.baseUrl() + "store/filters/" + algorithm.get("downloadFileName").getAsString());
                }
            }
        }
        return data;
    }

    /** The store's tabs and every pack it offers, as the start request reads them. */
    private static Object init(Call call) {
        JsonObject data = new JsonObject();
        data.add("modules", call.server.data("store").get("modules"));
        JsonArray resources = new JsonArray();
        for (JsonElement e : call.server.data("store").getAsJsonArray("packs")) {
            JsonObject bean = bean(call, e.getAsJsonObject());
            bean.addProperty("enable", true);
            bean.addProperty("shopEnable", true);
            resources.add(bean);
        }
        data.add("resources", resources);
        data.add("builtInResources", new JsonObject());
        return data;
    }

    /** One page of a tab's packs; all fit on one page here. */
    private static Object list(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : call.server.data("store").getAsJsonArray("packs")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(call.param("type"))) {
                list.add(bean(call, e.getAsJsonObject()));
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", "000");
        body.addProperty("status", true);
        body.addProperty("msg", "success");
        body.add("data", list);
        JsonObject page = new JsonObject();
        page.addProperty("index", call.param("pageInfo.index"));
        page.addProperty("size", call.param("pageInfo.size"));
        page.addProperty("num", 1);
        body.add("pageinfo", page);
        return new StandInServer.Raw(200, "application/json; charset=utf-8", StandInServer.GSON.toJson(body).getBytes());
    }

    /** The packs of a tab (its type) whose name or the tab's name holds the word, as the search lists them. */
    static JsonArray found(Call call, String type, String word) {
        String q = word == null ? "" : word.trim().toLowerCase(java.util.Locale.ROOT);
        String tab = "";
        for (JsonElement m : call.server.data("store").getAsJsonArray("modules")) {
            if (m.getAsJsonObject().get("type").getAsString().equals(type)) tab = m.getAsJsonObject().get("moduleName").getAsString();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : call.server.data("store").getAsJsonArray("packs")) {
            JsonObject pack = e.getAsJsonObject();
            String name = pack.get("name").getAsString();
            if (q.isEmpty() || !pack.get("type").getAsString().equals(type) || !(name + " " + tab).toLowerCase(java.util.Locale.ROOT).contains(q)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", pack.get("id").getAsString());
            item.addProperty("name", name);
            item.addProperty("title", name);
            item.addProperty("thumb", "/store/covers/" + pack.get("id").getAsString() + ".png");
            item.addProperty("vip", pack.has("isPro"));
            item.addProperty("width", 96);
            item.addProperty("height", 96);
            item.addProperty("docWidth", 96);
            item.addProperty("docHeight", 96);
            list.add(item);
        }
        return list;
    }

    private static JsonObject page(Call call, JsonArray list) {
        int size = Math.max(1, Integer.parseInt(call.param("pageSize")));
        int from = (Math.max(1, Integer.parseInt(call.param("pageNo"))) - 1) * size;
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) items.add(list.get(i));
        JsonObject data = new JsonObject();
        data.add("data", items);
        data.addProperty("lastPage", from + size >= list.size());
        return data;
    }

    private static JsonObject pack(Call call, String id) {
        for (JsonElement e : call.server.data("store").getAsJsonArray("packs")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return bean(call, e.getAsJsonObject());
        }
        return null;
    }

    /**
     * A pack as the list and the detail give it: its cover (pkgCover relative to the download host,
     * url whole) and its zip on this server.
     */
    private static JsonObject bean(Call call, JsonObject pack) {
        JsonObject bean = pack.deepCopy();
        String id = pack.get("id").getAsString();
        bean.addProperty("tid", pack.get("id").getAsLong());
        bean.addProperty("versionCode", 1);
        bean.addProperty("htmlVersion", 1);
        bean.addProperty("pkgCover", "store/covers/" + id + ".png");
        bean.addProperty("url", call.server.baseUrl() + "store/covers/" + id + ".png");
        bean.addProperty("downloadUrl", call.server.baseUrl() + "store/packs/" + id + ".zip");
        return bean;
    }

    private static Object zip(Call call) throws IOException {
        JsonObject pack = pack(call, call.path("file").replace(".zip", ""));
        if (pack == null) return new StandInServer.Raw(404, "text/plain", new byte[0]);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File[] files = new File(PACKS, pack.get("folder").getAsString()).listFiles();
            for (File f : files == null ? new File[0] : files) {
                put(zip, f.getName(), Files.readAllBytes(f.toPath()));
            }
            if (pack.has("images")) {
                for (Map.Entry<String, JsonElement> image : pack.getAsJsonObject("images").entrySet()) {
                    put(zip, image.getKey(), png(image.getValue().getAsString(), 64));
                }
            }
            if (pack.has("files")) {
                for (Map.Entry<String, JsonElement> file : pack.getAsJsonObject("files").entrySet()) {
                    put(zip, file.getKey(), Files.readAllBytes(new File(file.getValue().getAsString()).toPath()));
                }
            }
        }
        return new StandInServer.Raw(200, "application/zip", bytes.toByteArray());
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    /** A square PNG of one colour ("#RRGGBB"). */
    static byte[] png(String color, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(color.substring(1), 16);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
