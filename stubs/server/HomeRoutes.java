// Stand-in server (see StandInServer): Home and the AI tools tab. Their floors come from the "home"
// section of data.json (home: the Home tab; aitools, aiPhoto, aiVideo: the AI tools tab's pages),
// a page at a time; each item points at one of the app's own fotor:// links. Covers are plain
// pictures the server makes (plain/{w}x{h}/{rgb}.png). The other calls of the app's start (feature
// guides, pro entry icons, banners, the Profile's pro card, the update check, user groups, ...)
// answer what data.json's home.answers holds for their path.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public class HomeRoutes {
    public static void register(StandInServer s) {
        s.route("GET", "/api/v1/app/resources/mobile/fotor/home/floor/v2", call -> {
            String category = call.param("floorCategory");
            String name = call.param("floorLocation") == null ? "home" : category == null ? "aitools" : category;
            JsonArray floors = s.data("home").getAsJsonArray(name);
            int size = Integer.parseInt(call.param("pageSize"));
            int from = (Integer.parseInt(call.param("pageNo")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); floors != null && i < floors.size() && i < from + size; i++) {
                page.add(floors.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("list", page);
            data.addProperty("total", floors == null ? 0 : floors.size());
            data.addProperty("hasNextPage", floors != null && from + size < floors.size());
            return data;
        });
        for (Map.Entry<String, JsonElement> answer : s.data("home").getAsJsonObject("answers").entrySet()) {
            s.route("GET", answer.getKey(), call -> answer.getValue());
        }
        s.route("GET", "/plain/{size}/{color}", call -> {
            String[] size = call.path("size").split("x");
            int rgb = Integer.parseInt(call.path("color").replace(".png", ""), 16);
            return new StandInServer.Raw(200, "image/png",
                    plainPicture(Integer.parseInt(size[0]), Integer.parseInt(size[1]), rgb));
        });
        // the Pro features page's before and after pictures and (name.zip) its animations, which a real server
        // keeps among its static files: an animation is one still layer of the name's colour
        s.route("GET", "/static/try_pro_features/{name}", call -> {
            int rgb = call.path("name").hashCode() & 0xffffff;
            if (!call.path("name").endsWith(".zip")) return new StandInServer.Raw(200, "image/png", plainPicture(360, 240, rgb));
            String layer = "{\"ty\": 1, \"ind\": 1, \"ip\": 0, \"op\": 30, \"st\": 0, \"sw\": 360, \"sh\": 240, \"sc\": \""
                    + String.format("#%06x", rgb) + "\", \"ks\": {\"o\": {\"a\": 0, \"k\": 100}}}";
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("animation.json"));
                out.write(("{\"v\": \"5.7.4\", \"fr\": 30, \"ip\": 0, \"op\": 30, \"w\": 360, \"h\": 240, \"layers\": ["
                        + layer + "]}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return new StandInServer.Raw(200, "application/zip", zip.toByteArray());
        });
    }

    /** A PNG of one colour: the stand-in for pictures a real server holds or makes. */
    public static byte[] plainPicture(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
