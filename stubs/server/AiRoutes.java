// Stand-in server (see StandInServer): the AI tools' paths (text/image-to-image and video tasks,
// face swap, AI baby, face dance, avatars, sketch, video remover and enhancer, the gallery, credits,
// task centre, batch upscaler and background removal, the editor's AI features). What a real server
// generates is a plain stand-in: an image made from the request (the uploaded input, or a plain
// picture of the asked size), no fixed file. Tasks finish a moment after they are submitted.
// Content (models, styles, ratios, plans, activities) is data.json's "ai" section.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

public class AiRoutes {
    /** How long a task stays waiting before its result is ready. */
    static final long TASK_MILLIS = 1500;

    /** One generation task: its detail as the app reads it, and what the server keeps beside it. */
    static class Task {
        final JsonObject detail = new JsonObject();
        String user;
        String input;
        long doneAt;
        int width;
        int height;
        int results;
    }

    final StandInServer s;
    final JsonObject data;
    final Map<String, Task> tasks = new LinkedHashMap<>();
    final Map<String, JsonObject> customStyles = new LinkedHashMap<>();
    /** Each user's credit events (eventType, increment, createTime, taskId), oldest first. */
    final Map<String, List<JsonObject>> credits = new LinkedHashMap<>();

    AiRoutes(StandInServer s) {
        this.s = s;
        // data.json's addresses of pictures on this server start with {base}
        this.data = JsonParser.parseString(s.data("ai").toString().replace("{base}", s.baseUrl())).getAsJsonObject();
    }

    public static void register(StandInServer s) {
        AiRoutes ai = new AiRoutes(s);
        // text-to-image: settings, models, styles, ratios, demos
        s.route("GET", "/api/image/settings", call -> ai.data.get("settings"));
        s.route("GET", "/api/image/text-to-image/recommend/model", call -> ai.data.get("models"));
        s.route("GET", "/api/image/text-to-image/v2/recommend/style", ai::styles);
        s.route("GET", "/api/image/text-to-image/recommend/picture-ratios", call -> page(ai.data.getAsJsonArray("ratios")));
        s.route("GET", "/api/image/text-to-image/recommend/style", call -> page(ai.data.getAsJsonArray("demos")));
        s.route("GET", "/api/image/text-to-image/estimated-waiting-time", call -> new JsonArray());
        // the user's custom styles
        s.route("GET", "/api/create/customizeStyle", ai::customStyles);
        s.route("POST", "/api/create/customizeStyle", ai::saveCustomStyle);
        s.route("POST", "/api/create/remixCustomizeStyle", ai::remixCustomStyle);
        s.route("DELETE", "/api/create/customizeStyle/{styleId}", ai::deleteCustomStyle);
        // credits
        s.route("GET", "/api/create/fotor/getScore", ai::score);
        s.route("GET", "/api/create/getScore", ai::score);
        // tasks
        s.route("POST", "/api/create/v2/generate_picture", ai::generatePicture);
        s.route("GET", "/api/create/generate_picture/tasks", call -> ai.details(call, call.param("taskIds")));
        s.route("GET", "/api/create/generate_picture/task", call -> ai.detail(call, call.param("taskId")));
        s.route("GET", "/api/create/generate_picture/task/preview", call -> ai.detail(call, call.param("taskId")));
        // pictures: covers of data.json's content, and the tasks' results
        s.route("GET", "/ai/picture/{w}/{h}/{name}", call -> png(plain(
                Integer.parseInt(call.path("w")), Integer.parseInt(call.path("h")), call.path("name"))));
        s.route("GET", "/ai/result/{taskId}/{n}", ai::result);
    }

    /** The id of the user whose token the request carries, or null. */
    String user(Call call) {
        JsonObject user = s.accounts.signedIn(call);
        return user == null ? null : user.get("id").getAsString();
    }

    String signedIn(Call call) {
        String user = user(call);
        if (user == null) throw new StandInServer.Refusal("403", "not signed in");
        return user;
    }

    // ---- content

    Object styles(Call call) {
        JsonObject styles = data.getAsJsonObject("styles");
        String model = call.param("tools");
        return styles.has(model == null ? "" : model) ? styles.get(model) : new JsonObject();
    }

    static JsonObject page(JsonArray list) {
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", 1);
        page.addProperty("pageSize", list.size());
        page.addProperty("total", list.size());
        page.addProperty("totalPage", 1);
        page.addProperty("lastPage", true);
        page.addProperty("hasNextPage", false);
        page.add("list", list);
        return page;
    }

    synchronized Object customStyles(Call call) {
        String user = user(call);
        JsonArray mine = new JsonArray();
        for (JsonObject style : customStyles.values()) {
            if (style.get("uid").getAsString().equals(user) && !style.get("deleted").getAsBoolean()) mine.add(style);
        }
        JsonObject page = new JsonObject();
        page.add("aigcCustomizeStyle", mine);
        page.addProperty("nextId", "");
        page.addProperty("total", mine.size());
        return page;
    }

    synchronized Object saveCustomStyle(Call call) {
        JsonObject style = call.json().deepCopy();
        style.remove("selectUri");
        return addCustomStyle(signedIn(call), style);
    }

    JsonObject addCustomStyle(String user, JsonObject style) {
        String id = UUID.randomUUID().toString();
        style.addProperty("id", id);
        style.addProperty("uid", user);
        style.addProperty("type", "customize");
        style.addProperty("deleted", false);
        customStyles.put(id, style);
        return style;
    }

    /** A copy of someone's custom style among the user's own. */
    synchronized Object remixCustomStyle(Call call) {
        String user = signedIn(call);
        JsonObject source = customStyles.get(call.param("styleId"));
        if (source == null) throw new StandInServer.Refusal("404", "no such style");
        return addCustomStyle(user, source.deepCopy());
    }

    synchronized Object deleteCustomStyle(Call call) {
        JsonObject style = customStyles.get(call.path("styleId"));
        if (style == null || !style.get("uid").getAsString().equals(signedIn(call))) throw new StandInServer.Refusal("404", "no such style");
        style.addProperty("deleted", true);
        return null;
    }

    /** A style of data.json by its id, in any model, or null. */
    JsonObject style(String id) {
        for (Map.Entry<String, JsonElement> model : data.getAsJsonObject("styles").entrySet()) {
            for (JsonElement style : model.getValue().getAsJsonObject().getAsJsonArray("style")) {
                if (style.getAsJsonObject().get("id").getAsString().equals(id)) return style.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- credits

    synchronized List<JsonObject> wallet(String user) {
        return credits.computeIfAbsent(user, u -> {
            List<JsonObject> events = new ArrayList<>();
            events.add(event("sign_up_gift", data.getAsJsonObject("credits").get("signUpGift").getAsInt(), null));
            return events;
        });
    }

    static JsonObject event(String type, int increment, String taskId) {
        JsonObject e = new JsonObject();
        e.addProperty("eventType", type);
        e.addProperty("increment", increment);
        e.addProperty("createTime", System.currentTimeMillis());
        e.addProperty("taskId", taskId);
        return e;
    }

    synchronized int balance(String user) {
        int sum = 0;
        for (JsonObject e : wallet(user)) sum += e.get("increment").getAsInt();
        return sum;
    }

    /** Takes cost credits for a task, or refuses with the code the app reads as "no credits". */
    synchronized void charge(String user, int cost, String eventType, String taskId) {
        if (balance(user) < cost) throw new StandInServer.Refusal("506", "not enough credits");
        if (cost > 0) wallet(user).add(event(eventType, -cost, taskId));
    }

    Object score(Call call) {
        String user = user(call);
        int balance = user == null ? 0 : balance(user);
        JsonObject score = new JsonObject();
        score.addProperty("totalScore", balance);
        score.addProperty("subScore", balance);
        score.addProperty("freeScore", 0);
        score.addProperty("nftCoin", 0);
        return score;
    }

    // ---- tasks

    Task newTask(String user, String channel, String subChannel, JsonObject request) {
        Task t = new Task();
        t.user = user;
        String id = UUID.randomUUID().toString().replace("-", "");
        t.doneAt = System.currentTimeMillis() + TASK_MILLIS;
        t.detail.addProperty("id", id);
        t.detail.addProperty("taskId", id);
        t.detail.addProperty("uid", user);
        t.detail.addProperty("channel", channel);
        if (subChannel != null) t.detail.addProperty("subChannel", subChannel);
        t.detail.addProperty("createTime", System.currentTimeMillis());
        t.detail.addProperty("status", 0);
        t.detail.addProperty("waitTime", TASK_MILLIS / 1000 + 1);
        for (String key : new String[] {"content", "operatorModelId", "operatorModelName", "customAppName", "templateId",
                "originalImageUrl", "width", "height", "videoQuality", "activityType", "styleGroupId", "modelFlag"}) {
            if (request != null && request.has(key) && !request.get(key).isJsonNull()) t.detail.add(key, request.get(key));
        }
        t.input = request != null && request.has("originalImageUrl") && !request.get("originalImageUrl").isJsonNull()
                ? request.get("originalImageUrl").getAsString() : null;
        synchronized (this) {
            tasks.put(id, t);
        }
        return t;
    }

    static JsonObject submitted(Task t) {
        JsonObject resp = new JsonObject();
        resp.add("taskId", t.detail.get("taskId"));
        resp.add("waitTime", t.detail.get("waitTime"));
        resp.addProperty("serverTime", System.currentTimeMillis());
        return resp;
    }

    Object generatePicture(Call call) {
        String user = signedIn(call);
        JsonObject req = call.json();
        int count = Math.max(1, req.has("pictureNums") ? req.get("pictureNums").getAsInt() : 1);
        JsonObject style = req.has("templateId") && !req.get("templateId").isJsonNull() ? style(req.get("templateId").getAsString()) : null;
        int each = style != null && style.has("operatorModel") ? style.getAsJsonObject("operatorModel").get("credits").getAsInt() : 1;
        int[] size = ratioSize(req.has("whProportion") && !req.get("whProportion").isJsonNull() ? req.get("whProportion").getAsString() : null);
        charge(user, count * each, "text_to_image", null);
        JsonArray out = new JsonArray();
        for (int i = 0; i < count; i++) {
            Task t = newTask(user, req.has("originalImageUrl") && !req.get("originalImageUrl").isJsonNull() ? "imageToImage" : "textToImage", null, req);
            t.width = size[0];
            t.height = size[1];
            t.results = 1;
            t.detail.addProperty("useChannel", "vip");
            if (style != null) t.detail.add("pictureTypeInfo", style);
            out.add(submitted(t));
        }
        return out;
    }

    /** The width and height of a ratio of data.json by id ("w:h" on a 768 long side), else 768 square. */
    int[] ratioSize(String id) {
        for (JsonElement r : data.getAsJsonArray("ratios")) {
            if (r.getAsJsonObject().get("id").getAsString().equals(id)) {
                String[] wh = r.getAsJsonObject().get("ratio").getAsString().split(":");
                double w = Double.parseDouble(wh[0]), h = Double.parseDouble(wh[1]);
                return w >= h ? new int[] {768, (int) (768 * h / w)} : new int[] {(int) (768 * w / h), 768};
            }
        }
        return new int[] {768, 768};
    }

    /** A task's detail now: waiting until its time, then done with the server's result. */
    synchronized JsonObject view(Call call, Task t) {
        if (t.detail.get("status").getAsInt() == 0 && System.currentTimeMillis() >= t.doneAt) {
            t.detail.addProperty("status", 1);
            t.detail.addProperty("width", t.width);
            t.detail.addProperty("height", t.height);
            String url = s.baseUrl() + "ai/result/" + t.detail.get("taskId").getAsString() + "/0";
            for (String key : new String[] {"imageUrl", "pictureUrl", "thumbUrl", "compositeUrl"}) t.detail.addProperty(key, url);
        }
        return t.detail;
    }

    Object details(Call call, String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Task t;
            synchronized (this) {
                t = tasks.get(id.trim());
            }
            out.add(t == null ? null : view(call, t));
        }
        return out;
    }

    Object detail(Call call, String id) {
        Task t;
        synchronized (this) {
            t = tasks.get(id);
        }
        if (t == null) throw new StandInServer.Refusal("806", "no such task");
        return view(call, t);
    }

    Object result(Call call) throws Exception {
        Task t;
        synchronized (this) {
            t = tasks.get(call.path("taskId"));
        }
        if (t == null) return new StandInServer.Raw(404, "text/plain", new byte[0]);
        BufferedImage in = t.input == null ? null : picture(t.input);
        return png(in != null ? scaled(in, t.width > 0 ? t.width : in.getWidth(), t.height > 0 ? t.height : in.getHeight())
                : plain(t.width, t.height, t.detail.has("content") ? t.detail.get("content").getAsString() : "result"));
    }

    // ---- pictures

    /** A plain picture of the asked size, its colour taken from the name. */
    static BufferedImage plain(int w, int h, String name) {
        BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.5f, 0.85f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        return img;
    }

    static BufferedImage scaled(BufferedImage in, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.drawImage(in, 0, 0, w, h, null);
        g.dispose();
        return img;
    }

    static StandInServer.Raw png(BufferedImage img) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StandInServer.Raw(200, "image/png", out.toByteArray());
    }

    /** An uploaded picture by its key or address, or null. */
    BufferedImage picture(String keyOrUrl) throws java.io.IOException {
        byte[] bytes = s.uploads.bytes(keyOrUrl);
        return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
    }
}
