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
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class AiRoutes {
    /** How long a task stays waiting before its result is ready. */
    static final long TASK_MILLIS = 1500;

    /** One generation task: its detail as the app reads it, and what the server keeps beside it. */
    static class Task {
        final JsonObject detail = new JsonObject();
        String user;
        List<String> inputs;
        /** The result is the mask of the input's subject (cutouts). */
        boolean mask;
        /** The result is the input at this scale (upscalers), when above 0. */
        float scale;
        /** A video task: its result is a video (with its picture as the cover). */
        boolean video;
        /** What an editor's feature does to the picture, plainly (EditorAiRoutes), when set. */
        java.util.function.UnaryOperator<BufferedImage> look;
        long doneAt;
        int width;
        int height;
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

    public static AiRoutes register(StandInServer s) {
        AiRoutes ai = new AiRoutes(s);
        // text-to-image: settings, models, styles, ratios, demos
        s.route("GET", "/api/image/settings", call -> ai.data.get("settings"));
        s.route("GET", "/api/image/text-to-image/recommend/model", call -> ai.data.get("models"));
        s.route("GET", "/api/image/text-to-image/v2/recommend/style", ai::styles);
        s.route("GET", "/api/image/text-to-image/recommend/picture-ratios", call -> page(ai.data.getAsJsonArray("ratios")));
        s.route("GET", "/api/image/text-to-image/recommend/style", call -> page(ai.data.getAsJsonArray("demos")));
        s.route("GET", "/api/image/text-to-image/estimated-waiting-time", call -> new JsonArray());
        s.route("GET", "/api/v1/operation/app/mobile/button/styles", call -> ai.data.get("shareButtonStyles"));
        // the user's custom styles
        s.route("GET", "/api/create/customizeStyle", ai::customStyles);
        s.route("POST", "/api/create/customizeStyle", ai::saveCustomStyle);
        s.route("POST", "/api/create/remixCustomizeStyle", ai::remixCustomStyle);
        s.route("DELETE", "/api/create/customizeStyle/{styleId}", ai::deleteCustomStyle);
        // credits
        s.route("GET", "/api/create/fotor/getScore", ai::score);
        s.route("GET", "/api/create/getScore", ai::score);
        s.route("GET", "/api/create/pricings", call -> ai.data.get("pricings"));
        s.route("GET", "/pay/service/en/payment/getPlansByDisplayLocation",
                call -> ai.data.getAsJsonObject("plans").get(call.param("displayLocation")));
        s.route("GET", "/api/fotor/user/credit/usage-ratio", call -> ai.data.get("usageRatio"));
        s.route("GET", "/api/fotor/user/credit/consumption-income/events", ai::creditEvents);
        // task centre: the week of check-ins, the activities, completing one
        s.route("GET", "/api/v1/credits/activity/user_sign_info", ai::signWeek);
        s.route("GET", "/api/v1/credits/activity/user_sign", ai::checkIn);
        s.route("GET", "/api/v1/credits/activity/one", call -> ai.activityOf(ai.user(call), call.param("type")));
        s.route("GET", "/api/v1/credits/activity/public-key", call -> Base64.getEncoder().encodeToString(ai.keys.getPublic().getEncoded()));
        s.route("POST", "/api/v1/credits/activity/complete", ai::complete);
        // tasks
        s.route("POST", "/api/create/v2/generate_picture", ai::generatePicture);
        s.route("POST", "/api/create/ai/baby/submit/v2", ai::aiBaby);
        s.route("POST", "/api/create/v1/video/batch_submit", ai::videoFromStages);
        s.route("GET", "/api/image/faceswap/group", call -> ai.data.get("faceSwapGroups"));
        // the editor's and the batch tools' picture pipelines (upscale, face enhance, restore): submit, then poll
        s.route("POST", "/api/image/oldPhoto/restoration", ai::restoration);
        s.route("GET", "/api/image/oldPhoto/restoration/{taskId}", ai::restorationResult);
        // cutouts: an upload address with a task, then the task's mask once the picture is there
        s.route("GET", "/api/app/cutout/upload-img", ai::cutout);
        s.route("GET", "/api/app/cutout/result/{taskId}", ai::cutoutResult);
        s.route("GET", "/api/aigc/video/live-portrait/styles", call -> ai.data.get("faceDanceStyles"));
        s.route("POST", "/api/aigc/video/live-portrait", ai::faceDance);
        s.route("GET", "/ai/style-video/{name}", call -> new StandInServer.Raw(200, "video/avi", video(plain(360, 360, call.path("name")), 4)));
        s.route("POST", "/api/create/faceswaps/batch", ai::faceSwap);
        // video enhancer and video remover: a free preview of a cut, then the whole video for credits
        s.route("POST", "/api/create/video_enhancer", ai::videoEnhancer);
        s.route("GET", "/api/create/video_enhancer/get_info", call -> ai.videoTasks(call, call.param("taskIds"), "videoUrl"));
        s.route("GET", "/api/create/video_enhancer/numbers", call -> ai.previewLimit(call, "video_enhancer"));
        s.route("GET", "/api/aigc/video/video_remover/preview/limit", call -> ai.previewLimit(call, "video_remover"));
        s.route("POST", "/api/aigc/video/video_remover/preview", call -> ai.videoRemover(call, true));
        s.route("POST", "/api/aigc/video/video_remover/full", call -> ai.videoRemover(call, false));
        s.route("GET", "/api/aigc/video/video_remover/{taskId}", call -> ai.videoTasks(call, call.path("taskId"), "video_preview_url").get(0));
        s.route("GET", "/api/create/generate_picture/tasks", call -> ai.details(call, call.param("taskIds")));
        s.route("GET", "/api/create/generate_picture/task", call -> ai.detail(call, call.param("taskId")));
        s.route("GET", "/api/create/generate_picture/task/preview", call -> ai.detail(call, call.param("taskId")));
        // the user's creations: the gallery's lists, deleting some
        s.route("GET", "/api/aigc/community/personal/works/v1/{uid}", ai::works);
        s.route("GET", "/api/create/upgrade/history/get_user_undeleted_task", call -> page(ai.creations(call)));
        s.route("GET", "/api/create/upgrade/get_user_undeleted_task", call -> page(ai.creations(call)));
        s.route("DELETE", "/api/create/generate_picture/tasks", ai::delete);
        // favourites (listed in the gallery and in Profile › Favorites › AI works), the faster queue, reports
        s.route("GET", "/api/create/collection_task", ai::collect);
        s.route("GET", "/api/aigc/community/personal/collection", ai::favourites);
        s.route("POST", "/api/create/speed", ai::speed);
        s.route("PUT", "/api/create/report/{taskId}", ai::report);
        s.route("POST", "/api/create/auto_clear/forever_save", ai::keep);
        // pictures: covers of data.json's content, and the tasks' results
        s.route("GET", "/ai/picture/{w}/{h}/{name}", call -> png(plain(
                Integer.parseInt(call.path("w")), Integer.parseInt(call.path("h")), call.path("name"))));
        s.route("GET", "/ai/result/{taskId}/{n}", ai::result);
        s.route("GET", "/ai/video/{taskId}", ai::videoOf);
        // AI avatars: a pack bought (its purchase verified), its photo and styles sent, trained, listed
        s.route("POST", "/pay/service/payment/app/google/subscription/receipt", ai::verifyPurchase);
        s.route("GET", "/api/train/avatar/style-types", call -> ai.data.get("avatarTypes"));
        s.route("GET", "/api/train/avatar/lastInfo", ai::lastAvatars);
        s.route("POST", "/api/train/avatar/request", ai::trainAvatars);
        s.route("GET", "/api/train/avatar/list", call -> page(ai.avatarPacks(call)));
        s.route("GET", "/api/train/avatar/info/{id}", call -> ai.avatarPack(call, call.path("id")));
        s.route("GET", "/ai/avatar/{id}/{n}", ai::avatarPicture);
        s.route("POST", "/api/create/faceswaps", ai::avatarFaceSwap);
        // the AI baby screen's background videos and the face dance, video enhancer, video remover, AI avatars, face mimic,
        // HDR and image-to-video guides, which a real server keeps among its static files
        for (String bg : new String[] {"ai_baby_generator_bg_1x1.mp4", "ai_baby_generator_bg_9x16.mp4", "LivePortrait_Guide.mp4", "videoEnhancer.mp4", "AIAvatar_guideVideo.mp4",
                "face_mimic_choose_guide.mp4", "videoRemover.mp4", "hdr.mp4", "img2video_update_hug_kiss.mp4"}) {
            s.route("GET", "/static/resource/" + bg, call -> new StandInServer.Raw(200, "video/avi", video(plain(360, bg.contains("9x16") ? 640 : 360, bg), 4)));
        }
        // the editor's AI features
        EditorAiRoutes.register(s, ai);
        return ai;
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
        // a text-to-image model's styles by its id, other tools' by their app name
        String key = call.param("tools") != null && styles.has(call.param("tools")) ? call.param("tools") : call.param("customAppName");
        return styles.has(key == null ? "" : key) ? styles.get(key) : new JsonObject();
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
            events.add(event("give", data.getAsJsonObject("credits").get("signUpGift").getAsInt(), null));
            return events;
        });
    }

    /** The latest event's createTime: each event gets a later one, so a page's cursor never falls between two events. */
    static long lastEventTime;

    static synchronized JsonObject event(String type, int increment, String taskId) {
        JsonObject e = new JsonObject();
        e.addProperty("eventType", type);
        e.addProperty("increment", increment);
        lastEventTime = Math.max(lastEventTime + 1, System.currentTimeMillis());
        e.addProperty("createTime", lastEventTime);
        e.addProperty("taskId", taskId);
        return e;
    }

    synchronized int balance(String user) {
        int sum = 0;
        for (JsonObject e : wallet(user)) sum += e.get("increment").getAsInt();
        return sum;
    }

    /** The users whose sign-up gift the app has been told of. */
    final Set<String> giftTold = ConcurrentHashMap.newKeySet();

    Object score(Call call) {
        String user = user(call);
        int balance = user == null ? 0 : balance(user);
        JsonObject score = new JsonObject();
        // the app reads totalScore as the sign-up gift just given and toasts it: told once a user
        score.addProperty("totalScore", user != null && balance > 0 && giftTold.add(user) ? wallet(user).get(0).get("increment").getAsInt() : 0);
        score.addProperty("subScore", balance);
        score.addProperty("freeScore", 0);
        score.addProperty("nftCoin", 0);
        if (user != null && balance > 0) {
            // the sign-up gift is the package that expires first: what is left of it, and when
            JsonObject gift = wallet(user).get(0);
            long expires = gift.get("createTime").getAsLong() + data.getAsJsonObject("credits").get("giftDays").getAsLong() * 86_400_000L;
            JsonObject pack = new JsonObject();
            pack.addProperty("expireTime", expires);
            pack.addProperty("remaining", Math.min(balance, gift.get("increment").getAsInt()));
            score.add("expiringIntegralPackage", pack);
            score.addProperty("integralNumberDueWithin3days", expires - System.currentTimeMillis() < 3 * 86_400_000L ? pack.get("remaining").getAsInt() : 0);
        }
        return score;
    }

    /**
     * A page of the user's credit events, the newest limit before maxCreateTime: selectType 2 what was spent, 3 what
     * came in. The page lists them oldest first, since the app asks for the next page before its first item's time.
     */
    synchronized Object creditEvents(Call call) {
        List<JsonObject> events = wallet(signedIn(call));
        long before = Long.parseLong(call.param("maxCreateTime"));
        boolean spent = "2".equals(call.param("selectType"));
        int limit = Integer.parseInt(call.param("limit"));
        List<JsonObject> page = new ArrayList<>();
        for (int i = events.size() - 1; i >= 0 && page.size() < limit; i--) {
            JsonObject e = events.get(i);
            if ((before <= 0 || e.get("createTime").getAsLong() < before) && (e.get("increment").getAsInt() < 0) == spent) page.add(0, e);
        }
        JsonArray out = new JsonArray();
        page.forEach(out::add);
        return out;
    }

    // ---- task centre

    final KeyPair keys = rsa();
    /** Each user's check-in days (the day's start in ms), and the times each activity was done. */
    final Map<String, List<Long>> checkIns = new LinkedHashMap<>();
    final Map<String, Integer> done = new LinkedHashMap<>();

    static KeyPair rsa() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static long today() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The activity of data.json with that requirement type, with the user's record, or null. */
    synchronized JsonObject activityOf(String user, String type) {
        for (JsonElement a : data.getAsJsonArray("activities")) {
            if (!a.getAsJsonObject().getAsJsonObject("requirement").get("type").getAsString().equals(type)) continue;
            JsonObject activity = a.getAsJsonObject().deepCopy();
            int times = done.getOrDefault(user + "/" + type, 0);
            int limit = activity.getAsJsonObject("period").get("limitOfTimes").getAsInt();
            JsonObject record = new JsonObject();
            record.addProperty("alreadyOfTimes", times);
            record.addProperty("remainingOfTimes", Math.max(0, limit - times));
            activity.add("userActivityRecord", record);
            return activity;
        }
        return null;
    }

    /** The report of a finished task, sealed with the public key: its credits go to the user once per allowed time. */
    Object complete(Call call) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] sealed = Base64.getDecoder().decode(call.param("sign"));
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        for (int at = 0; at < sealed.length; at += 128) plain.writeBytes(cipher.doFinal(sealed, at, Math.min(128, sealed.length - at)));
        JsonObject report = JsonParser.parseString(plain.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        String user = signedIn(call), type = report.get("type").getAsString();
        synchronized (this) {
            JsonObject activity = activityOf(user, type);
            if (activity == null || activity.getAsJsonObject("userActivityRecord").get("remainingOfTimes").getAsInt() == 0) {
                throw new StandInServer.Refusal("701", "no such task, or done as often as it may be");
            }
            done.merge(user + "/" + type, 1, Integer::sum);
            wallet(user).add(event("activity", activity.get("rewardCredits").getAsInt(), null));
        }
        return "";
    }

    /** The user's week of check-ins: seven days from the week's first, today's marked, each with its reward. */
    synchronized Object signWeek(Call call) {
        String user = signedIn(call);
        List<Long> days = checkIns.computeIfAbsent(user, u -> new ArrayList<>());
        long day = 86_400_000L, today = today();
        long begin = days.isEmpty() || today - days.get(0) >= 7 * day ? today : days.get(0);
        if (!days.isEmpty() && begin == today && days.get(0) != today) days.clear();
        JsonArray list = new JsonArray();
        JsonArray rewards = data.getAsJsonArray("checkInCredits");
        for (int i = 0; i < 7; i++) {
            JsonObject reward = activityOf(user, "fotor_sign_in").deepCopy();
            reward.getAsJsonArray("rewards").get(0).getAsJsonObject().addProperty("freeQuantity", rewards.get(i).getAsInt());
            reward.getAsJsonArray("rewards").get(0).getAsJsonObject().addProperty("vipQuantity", rewards.get(i).getAsInt());
            JsonObject signDay = new JsonObject();
            signDay.addProperty("whetherSign", days.contains(begin + i * day));
            signDay.addProperty("whetherToDaySign", begin + i * day == today);
            signDay.addProperty("type", "credits");
            signDay.add("rewards", reward);
            list.add(signDay);
        }
        JsonObject week = new JsonObject();
        week.addProperty("beginTime", begin);
        week.addProperty("endTime", begin + 7 * day - 1);
        week.add("signList", list);
        return week;
    }

    /** Today's check-in: the day's credits, once a day. */
    synchronized Object checkIn(Call call) {
        JsonObject week = (JsonObject) signWeek(call);
        List<Long> days = checkIns.get(signedIn(call));
        if (days.contains(today())) throw new StandInServer.Refusal("702", "already checked in today");
        days.add(today());
        int index = (int) ((today() - week.get("beginTime").getAsLong()) / 86_400_000L);
        wallet(signedIn(call)).add(event("activity", data.getAsJsonArray("checkInCredits").get(index).getAsInt(), null));
        return signWeek(call);
    }

    // ---- tasks

    /**
     * A new task of the user's, waiting until its time, charged cost credits (an event of the given type that
     * names it). inputs are uploads (keys or addresses) the result is made from; without any it is a plain picture.
     */
    synchronized Task newTask(String user, String channel, String subChannel, JsonObject request, String eventType, int cost, String... inputs) {
        Task t = new Task();
        t.user = user;
        String id = UUID.randomUUID().toString().replace("-", "");
        t.doneAt = System.currentTimeMillis() + TASK_MILLIS;
        t.inputs = List.of(inputs);
        t.detail.addProperty("id", id);
        t.detail.addProperty("taskId", id);
        t.detail.addProperty("uid", user);
        t.detail.addProperty("channel", channel);
        if (subChannel != null) t.detail.addProperty("subChannel", subChannel);
        t.detail.addProperty("createTime", System.currentTimeMillis());
        t.detail.addProperty("status", 0);
        t.detail.addProperty("waitTime", TASK_MILLIS / 1000 + 1);
        for (String key : new String[] {"content", "operatorModelId", "operatorModelName", "customAppName", "templateId",
                "originalImageUrl", "videoQuality", "activityType", "styleGroupId", "modelFlag"}) {
            if (request != null && request.has(key) && !request.get(key).isJsonNull()) t.detail.add(key, request.get(key));
        }
        if (cost > 0) wallet(user).add(event(eventType, -cost, id));
        tasks.put(id, t);
        return t;
    }

    /** Refuses, with the code the app reads as "no credits", a request that costs more than the user has. */
    synchronized void afford(String user, int cost) {
        if (balance(user) < cost) throw new StandInServer.Refusal("506", "not enough credits");
    }

    static JsonObject submitted(Task t) {
        JsonObject resp = new JsonObject();
        resp.add("taskId", t.detail.get("taskId"));
        resp.add("waitTime", t.detail.get("waitTime"));
        resp.addProperty("serverTime", System.currentTimeMillis());
        return resp;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    Object generatePicture(Call call) {
        String user = signedIn(call);
        JsonObject req = call.json();
        int count = Math.max(1, req.has("pictureNums") ? req.get("pictureNums").getAsInt() : 1);
        JsonObject style = str(req, "templateId") == null ? null : style(str(req, "templateId"));
        int each = style != null && style.has("operatorModel") ? style.getAsJsonObject("operatorModel").get("credits").getAsInt() : 1;
        int[] size = ratioSize(str(req, "whProportion"));
        String input = str(req, "originalImageUrl");
        afford(user, count * each);
        JsonArray out = new JsonArray();
        for (int i = 0; i < count; i++) {
            boolean sketch = req.has("whetherDoodling") && req.get("whetherDoodling").getAsBoolean();
            Task t = input == null ? newTask(user, "textToImage", null, req, "text_to_image", each)
                    : newTask(user, "imageToImage", sketch ? "imageToDoodling" : null, req, sketch ? "image_to_doodling" : "image_to_image", each, input);
            t.width = size[0];
            t.height = size[1];
            t.detail.addProperty("useChannel", "vip");
            if (style != null) t.detail.add("pictureTypeInfo", style);
            t.detail.add("pictureRatioInfo", ratio(str(req, "whProportion")));
            out.add(submitted(t));
        }
        return out;
    }

    /** A tool's price in credits (data.json's toolCredits by the credit event's type). */
    int price(String eventType) {
        return data.getAsJsonObject("toolCredits").get(eventType).getAsInt();
    }

    /** Each template picture with the uploaded face laid over it. */
    Object faceSwap(Call call) {
        String user = signedIn(call);
        JsonObject req = call.json();
        JsonArray targets = req.getAsJsonArray("targetImgList");
        afford(user, targets.size() * price("ai_face_swap"));
        JsonArray out = new JsonArray();
        for (JsonElement target : targets) {
            JsonObject tg = target.getAsJsonObject();
            Task t = newTask(user, "imageToImage", "aiFaceSwap", req, "ai_face_swap", price("ai_face_swap"), str(tg, "url"), str(req, "sourceFaceImg"));
            t.width = tg.get("width").getAsInt();
            t.height = tg.get("height").getAsInt();
            out.add(submitted(t));
        }
        return out;
    }

    /** The face made to move as a style's video does: a video of the uploaded face. */
    Object faceDance(Call call) {
        String user = signedIn(call);
        JsonObject req = call.json();
        afford(user, price("live_protrait"));
        Task t = newTask(user, "videoGenerate", "livePortrait", req, "live_protrait", price("live_protrait"), str(req, "sourceImg"));
        t.video = true;
        t.detail.addProperty("livePortraitStyleId", str(req, "livePortraitStyleId"));
        t.detail.addProperty("originalImageUrl", str(req, "sourceImg"));
        JsonObject resp = submitted(t);
        resp.addProperty("status", 0);
        resp.addProperty("uid", user);
        return resp;
    }

    /**
     * A picture pipeline on an uploaded picture: free for a paid user's "free" method, else the business type's
     * price (data.json's pricings). Its result is the picture, enlarged by the pipe's upscale.
     */
    Object restoration(Call call) {
        // a signed-out caller has no free uses: 510 (the uses are spent), which the app meets with its upgrade offer
        String user = user(call);
        if (user == null) throw new StandInServer.Refusal("510", "no free uses left");
        JsonObject req = call.json();
        String business = str(req, "businessType");
        int cost = 0;
        if (!"free".equals(str(req, "method"))) {
            for (JsonElement p : data.getAsJsonArray("pricings")) {
                if (p.getAsJsonObject().get("businessType").getAsString().equals(business)) cost = p.getAsJsonObject().get("price").getAsInt();
            }
        }
        afford(user, cost);
        Task t = newTask(user, "imageToImage", business, req, business, cost, str(req, "image_url"));
        t.scale = 1;
        for (JsonElement step : req.has("pipe") ? req.getAsJsonArray("pipe") : new JsonArray()) {
            JsonObject params = step.getAsJsonObject().getAsJsonObject("params");
            if (params != null && params.has("upscaling_resize")) t.scale = params.get("upscaling_resize").getAsFloat();
            if ("colorize".equals(str(step.getAsJsonObject(), "type"))) t.look = EditorAiRoutes::grey;
            if ("global".equals(str(step.getAsJsonObject(), "type"))) t.look = EditorAiRoutes::lighter;
        }
        JsonObject data = new JsonObject();
        data.addProperty("task_id", t.detail.get("taskId").getAsString());
        return data;
    }

    /** Waiting (code 611) until the task's time, then the address of its result. */
    Object restorationResult(Call call) {
        JsonObject detail = (JsonObject) detail(call, call.path("taskId"));
        if (detail.get("status").getAsInt() == 0) throw new StandInServer.Refusal("611", "waiting");
        JsonObject data = new JsonObject();
        data.addProperty("task_id", call.path("taskId"));
        data.add("target_url", detail.get("imageUrl"));
        return data;
    }

    /** A cutout task on a picture still to be PUT at the address handed out. */
    Object cutout(Call call) {
        String user = user(call);
        String address = s.uploads.url(UUID.randomUUID().toString().replace("-", "") + ".jpg");
        Task t = newTask(user == null ? "" : user, "imageToImage", "cutout", null, "cutout", 0, address);
        t.mask = true;
        JsonObject data = new JsonObject();
        data.addProperty("taskId", t.detail.get("taskId").getAsString());
        data.addProperty("uploadUrl", address);
        return data;
    }

    /** Status 1 while waiting (or the picture is not there yet), 2 with the mask's address. */
    Object cutoutResult(Call call) {
        JsonObject detail = (JsonObject) detail(call, call.path("taskId"));
        Task t;
        synchronized (this) {
            t = tasks.get(call.path("taskId"));
        }
        boolean done = detail.get("status").getAsInt() == 1 && s.uploads.bytes(t.inputs.get(0)) != null;
        JsonObject data = new JsonObject();
        data.addProperty("status", done ? 2 : 1);
        if (done) data.add("imgUrl", detail.get("imageUrl"));
        return data;
    }

    /** A baby's picture from the two parents' uploads. */
    Object aiBaby(Call call) {
        String user = signedIn(call);
        JsonArray parents = call.json().getAsJsonArray("generateImages");
        afford(user, price("ai_baby_generate"));
        Task t = newTask(user, "imageToImage", "aiBabyGenerate", call.json(), "ai_baby_generate", price("ai_baby_generate"),
                parents.get(0).getAsString(), parents.get(1).getAsString());
        JsonArray out = new JsonArray();
        out.add(submitted(t));
        return out;
    }

    /** Image- or text-to-video: one video of the stages' picture (the uploaded one, else a plain one of the asked size). */
    Object videoFromStages(Call call) {
        String user = signedIn(call);
        JsonObject req = call.json(), params = null;
        String templateId = null;
        for (JsonElement stage : req.getAsJsonArray("stages")) {
            JsonElement p = stage.getAsJsonObject().get("params");
            if (p != null && p.isJsonObject()) params = p.getAsJsonObject();
            if (templateId == null && params != null && str(params, "templateId") != null && !str(params, "templateId").isEmpty()) templateId = str(params, "templateId");
        }
        String app = str(req, "customAppName");
        boolean text = "fotorAppText2Video".equals(app);
        JsonObject prices = data.getAsJsonObject("videoCredits");
        String quality = str(req, "videoQuality"), seconds = str(req, "videoDuration");
        int cost = prices.getAsJsonObject("quality").has(quality) ? prices.getAsJsonObject("quality").get(quality).getAsInt()
                : prices.getAsJsonObject("seconds").has(seconds) ? prices.getAsJsonObject("seconds").get(seconds).getAsInt() : prices.get("other").getAsInt();
        afford(user, cost);
        String input = str(params, "originalImageUrl");
        Task t = input == null || input.isEmpty() ? newTask(user, "videoGenerate", null, req, text ? "fotor_app_text_2_video" : "fotor_app_img_2_video", cost)
                : newTask(user, "videoGenerate", null, req, "fotor_app_img_2_video", cost, input);
        t.video = true;
        t.width = params != null && params.has("width") && params.get("width").getAsInt() > 0 ? params.get("width").getAsInt() : 1024;
        t.height = params != null && params.has("height") && params.get("height").getAsInt() > 0 ? params.get("height").getAsInt() : 576;
        if (params != null && str(params, "prompt") != null) t.detail.addProperty("content", str(params, "prompt"));
        JsonObject style = templateId == null ? null : style(templateId);
        if (style != null) t.detail.add("pictureTypeInfo", style);
        JsonArray out = new JsonArray();
        out.add(submitted(t));
        return out;
    }

    /**
     * A video task on an uploaded video, whose result is that video (a real server would enhance it or
     * paint the masked part out): a free preview of a cut, or the whole video for the tool's credits.
     */
    Task videoTask(String user, String subChannel, String channel, boolean preview, String method, JsonObject req, String eventType, String video) {
        int cost = preview && "free".equals(method) && previewsLeft(user, eventType) > 0 ? 0 : price(eventType);
        afford(user, cost);
        if (cost == 0) synchronized (this) {
            freePreviews.merge(user + "/" + eventType, 1, Integer::sum);
        }
        Task t = newTask(user, channel, subChannel, req, eventType, cost, video);
        t.video = true;
        t.detail.addProperty("originalVideoUrl", video);
        return t;
    }

    /** Each user's free previews made, by tool. */
    final Map<String, Integer> freePreviews = new LinkedHashMap<>();

    synchronized int previewsLeft(String user, String eventType) {
        return Math.max(0, data.get("freeVideoPreviews").getAsInt() - freePreviews.getOrDefault(user + "/" + eventType, 0));
    }

    /** How many free previews a video tool gives the user, and how many are used and left. */
    Object previewLimit(Call call, String eventType) {
        String user = signedIn(call);
        JsonObject limit = new JsonObject();
        limit.add("max", data.get("freeVideoPreviews"));
        limit.addProperty("remain", previewsLeft(user, eventType));
        limit.addProperty("remaining", previewsLeft(user, eventType));
        limit.addProperty("used", data.get("freeVideoPreviews").getAsInt() - previewsLeft(user, eventType));
        return limit;
    }

    Object videoEnhancer(Call call) {
        JsonObject req = call.json();
        Task t = videoTask(signedIn(call), "videoToEnhancer", "videoGenerate", "preview".equals(str(req, "type")), str(req, "method"),
                req, "video_enhancer", str(req, "originalVideoUrl"));
        return submitted(t);
    }

    Object videoRemover(Call call, boolean preview) {
        JsonObject req = call.json();
        Task t = videoTask(signedIn(call), null, "videoRemover", preview, str(req, "method"), req, "video_remover", str(req, "sourceVideo"));
        return submitted(t);
    }

    /** The video tasks by id as their tools read them: status (and the preview's status_preview) 0 waiting, 1 done with the video at key. */
    JsonArray videoTasks(Call call, String ids, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : (JsonArray) details(call, ids)) {
            if (e.isJsonNull()) throw new StandInServer.Refusal("806", "no such task");
            JsonObject task = e.getAsJsonObject().deepCopy();
            task.add("status_preview", task.get("status"));
            if (task.has("videoPath")) task.add(key, task.get("videoPath"));
            out.add(task);
        }
        return out;
    }

    /** A ratio of data.json by id, else its square one (what is made when none is asked). */
    JsonObject ratio(String id) {
        JsonObject square = null;
        for (JsonElement r : data.getAsJsonArray("ratios")) {
            if (r.getAsJsonObject().get("id").getAsString().equals(id)) return r.getAsJsonObject();
            if (r.getAsJsonObject().get("ratio").getAsString().equals("1:1")) square = r.getAsJsonObject();
        }
        return square;
    }

    /** The width and height of a ratio of data.json by id ("w:h" on a 768 long side), else 768 square. */
    int[] ratioSize(String id) {
        String[] wh = ratio(id).get("ratio").getAsString().split(":");
        double w = Double.parseDouble(wh[0]), h = Double.parseDouble(wh[1]);
        return w >= h ? new int[] {768, (int) (768 * h / w)} : new int[] {(int) (768 * w / h), 768};
    }

    /** A task's detail now: waiting until its time, then done with the server's result. */
    synchronized JsonObject view(Call call, Task t) {
        if (t.detail.get("status").getAsInt() == 0 && System.currentTimeMillis() >= t.doneAt) {
            t.detail.addProperty("status", 1);
            t.detail.addProperty("width", t.width);
            t.detail.addProperty("height", t.height);
            String url = s.baseUrl() + "ai/result/" + t.detail.get("taskId").getAsString() + "/0";
            for (String key : new String[] {"imageUrl", "pictureUrl", "thumbUrl", "compositeUrl"}) t.detail.addProperty(key, url);
            if (t.video) {
                t.detail.addProperty("coverPath", url);
                t.detail.addProperty("fullCoverPath", url);
                t.detail.addProperty("videoPath", s.baseUrl() + "ai/video/" + t.detail.get("taskId").getAsString());
            }
        }
        return t.detail;
    }

    Object details(Call call, String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (id.isBlank()) continue; // the editor's lists start with a comma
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
        return png(picture(t));
    }

    Object videoOf(Call call) throws Exception {
        Task t;
        synchronized (this) {
            t = tasks.get(call.path("taskId"));
        }
        if (t == null || !t.video) return new StandInServer.Raw(404, "text/plain", new byte[0]);
        byte[] input = t.inputs.isEmpty() ? null : s.uploads.bytes(t.inputs.get(0));
        if (input != null && picture(t.inputs.get(0)) == null) return new StandInServer.Raw(200, "video/mp4", input);
        return new StandInServer.Raw(200, "video/avi", video(picture(t), 8));
    }

    /** A task's picture: its inputs laid over each other at the asked size (the first one's, when none is asked), else a plain one. */
    BufferedImage picture(Task t) throws java.io.IOException {
        BufferedImage out = null;
        for (String input : t.inputs) {
            BufferedImage in = picture(input);
            if (in == null) continue;
            if (out == null) out = new BufferedImage(t.width > 0 ? t.width : Math.round(in.getWidth() * Math.max(1, t.scale)),
                    t.height > 0 ? t.height : Math.round(in.getHeight() * Math.max(1, t.scale)), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1f / (t.inputs.indexOf(input) + 1)));
            g.drawImage(in, 0, 0, out.getWidth(), out.getHeight(), null);
            g.dispose();
        }
        if (out != null && t.look != null) out = t.look.apply(out);
        if (out != null && t.mask) {
            // the subject is what differs from the background, the colour of the top left corner: white, the rest black
            Color background = new Color(out.getRGB(0, 0));
            for (int y = 0; y < out.getHeight(); y++) {
                for (int x = 0; x < out.getWidth(); x++) {
                    Color c = new Color(out.getRGB(x, y));
                    int d = Math.abs(c.getRed() - background.getRed()) + Math.abs(c.getGreen() - background.getGreen()) + Math.abs(c.getBlue() - background.getBlue());
                    out.setRGB(x, y, d > 48 ? 0xffffffff : 0xff000000);
                }
            }
        }
        return out != null ? out : plain(t.width > 0 ? t.width : 768, t.height > 0 ? t.height : 768, str(t.detail, "content") != null ? str(t.detail, "content") : "result");
    }

    /** The user's creations that are done and not deleted, newest first. */
    synchronized JsonArray creations(Call call) {
        String user = signedIn(call);
        JsonArray out = new JsonArray();
        List<Task> all = new ArrayList<>(tasks.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Task t = all.get(i);
            if (t.user.equals(user) && !t.detail.has("deleted") && view(call, t).get("status").getAsInt() == 1) out.add(t.detail);
        }
        return out;
    }

    /** The gallery's list of the user's own creations (works not posted to the community). */
    Object works(Call call) {
        JsonArray works = user(call) != null && user(call).equals(call.path("uid")) ? creations(call) : new JsonArray();
        JsonObject page = new JsonObject();
        page.addProperty("next_id", "");
        page.addProperty("post_creative_num", "0");
        page.addProperty("un_post_creative_num", String.valueOf(works.size()));
        page.add("works", works);
        return page;
    }

    /** Keeps creations for good (saved to the cloud). */
    synchronized Object keep(Call call) {
        String user = signedIn(call);
        for (JsonElement id : call.json().getAsJsonArray("taskIdList")) {
            Task t = tasks.get(id.getAsString());
            if (t != null && t.user.equals(user)) t.detail.addProperty("saveCould", true);
        }
        return null;
    }

    synchronized Object delete(Call call) {
        String user = signedIn(call);
        for (String id : call.param("taskIds").split(",")) {
            Task t = tasks.get(id);
            if (t != null && t.user.equals(user)) t.detail.addProperty("deleted", 1);
        }
        return null;
    }

    /** Favourites a creation of the user's, or takes it out of the favourites when it is in. */
    synchronized Object collect(Call call) {
        Task t = tasks.get(call.param("taskId"));
        if (t == null || !t.user.equals(signedIn(call))) throw new StandInServer.Refusal("806", "no such task");
        boolean now = !t.detail.has("collection") || t.detail.get("collection").getAsInt() == 0;
        t.detail.addProperty("collection", now ? 1 : 0);
        JsonObject resp = new JsonObject();
        resp.addProperty("taskId", call.param("taskId"));
        resp.addProperty("whetherCollection", now);
        return resp;
    }

    /** The user's favourite creations, newest first. */
    Object favourites(Call call) {
        JsonArray works = new JsonArray();
        for (JsonElement work : creations(call)) {
            if (work.getAsJsonObject().has("collection") && work.getAsJsonObject().get("collection").getAsInt() == 1) works.add(work);
        }
        JsonObject page = new JsonObject();
        page.addProperty("next_id", "");
        page.addProperty("total_record", String.valueOf(works.size()));
        page.add("works", works);
        return page;
    }

    /** The user's tasks moved to the fast queue: those still waiting are done now, the others need no speeding. */
    synchronized Object speed(Call call) {
        String user = signedIn(call);
        JsonArray need = new JsonArray(), notNeed = new JsonArray();
        for (JsonElement id : call.json().getAsJsonArray("requestId")) {
            Task t = tasks.get(id.getAsString());
            if (t == null || !t.user.equals(user)) continue;
            boolean waiting = view(call, t).get("status").getAsInt() == 0;
            if (waiting) t.doneAt = System.currentTimeMillis();
            (waiting ? need : notNeed).add(submitted(t));
        }
        JsonObject resp = new JsonObject();
        resp.add("needSpeed", need);
        resp.add("notNeedSpeed", notNeed);
        return resp;
    }

    /** A creation reported (its reason, kept on the task): it is marked reported. */
    synchronized Object report(Call call) {
        Task t = tasks.get(call.path("taskId"));
        if (t == null) throw new StandInServer.Refusal("806", "no such task");
        t.detail.addProperty("report", true);
        t.detail.addProperty("reportType", str(call.json(), "reportType"));
        return null;
    }

    /** The reason the task was reported for, as the app sent it (null if none). */
    public synchronized String reportType(String taskId) {
        Task t = tasks.get(taskId);
        return t == null ? null : str(t.detail, "reportType");
    }

    // ---- AI avatars

    /** Each avatar pack by id: its info as the app reads it (status 0 bought, 1 training, 2 done), with uid, total, photo key and doneAt beside it. */
    final Map<String, JsonObject> avatarPacks = new LinkedHashMap<>();
    final java.util.Set<String> purchaseTokens = new java.util.HashSet<>();

    /** A plan of data.json's by its store product id, or null. */
    JsonObject plan(String productId) {
        for (Map.Entry<String, JsonElement> location : data.getAsJsonObject("plans").entrySet()) {
            for (JsonElement plan : location.getValue().getAsJsonArray()) {
                if (plan.getAsJsonObject().getAsJsonObject("planInfo").get("platformPlanId").getAsString().equals(productId)) return plan.getAsJsonObject();
            }
        }
        return null;
    }

    /** A store purchase of an avatar plan, each token once: the user gets a pack waiting for its photo. */
    synchronized Object verifyPurchase(Call call) {
        String user = signedIn(call), token = call.param("token");
        JsonObject plan = plan(call.param("subscriptionId"));
        if (plan == null || !plan.has("equities") || token == null || token.isEmpty()) throw new StandInServer.Refusal("400", "no such product");
        if (!purchaseTokens.add(token)) throw new StandInServer.Refusal("400", "purchase already used");
        JsonObject pack = new JsonObject();
        String id = UUID.randomUUID().toString().replace("-", "");
        pack.addProperty("id", id);
        pack.addProperty("uid", user);
        pack.addProperty("status", 0);
        pack.addProperty("createTime", System.currentTimeMillis());
        pack.addProperty("version", "v2");
        pack.addProperty("planType", "avatar_originality");
        pack.addProperty("title", plan.get("showName").getAsString());
        pack.addProperty("total", plan.getAsJsonObject("equities").getAsJsonObject("aiAvatar").get("total").getAsInt());
        avatarPacks.put(id, pack);
        return null;
    }

    /** The user's packs, newest first, as they stand now: a pack that was training is done at its time, with a picture per avatar. */
    synchronized JsonArray avatarPacks(Call call) {
        String user = signedIn(call);
        JsonArray out = new JsonArray();
        List<JsonObject> all = new ArrayList<>(avatarPacks.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject pack = all.get(i);
            if (!pack.get("uid").getAsString().equals(user)) continue;
            if (pack.get("status").getAsInt() == 1 && System.currentTimeMillis() >= pack.get("doneAt").getAsLong()) {
                JsonArray styles = pack.getAsJsonArray("v2Styles"), reStyles = new JsonArray(), covers = new JsonArray();
                int total = pack.get("total").getAsInt(), n = 0, m = 0;
                for (JsonElement style : styles) {
                    // the pack's total shared among its styles, the first ones taking what does not divide evenly
                    int each = Math.max(1, total / styles.size() + (m++ < total % styles.size() ? 1 : 0));
                    JsonArray images = new JsonArray();
                    for (int k = 0; k < each; k++, n++) {
                        JsonObject image = new JsonObject();
                        image.addProperty("url", s.baseUrl() + "ai/avatar/" + pack.get("id").getAsString() + "/" + n);
                        images.add(image);
                        if (covers.size() < 4) covers.add(image.get("url"));
                    }
                    JsonObject group = new JsonObject();
                    group.add("id", style.getAsJsonObject().get("id"));
                    group.add("name", style.getAsJsonObject().get("name"));
                    group.add("style", style);
                    group.add("images", images);
                    reStyles.add(group);
                }
                pack.add("reStyles", reStyles);
                pack.add("coverUrls", covers);
                pack.addProperty("status", 2);
            }
            // an avatar whose face swap is made shows it
            for (JsonElement group : pack.has("reStyles") ? pack.getAsJsonArray("reStyles") : new JsonArray()) {
                for (JsonElement image : group.getAsJsonObject().getAsJsonArray("images")) {
                    Task swap = tasks.get(str(image.getAsJsonObject(), "roopTaskId"));
                    if (swap == null || view(call, swap).get("status").getAsInt() != 1) continue;
                    image.getAsJsonObject().addProperty("roopTaskStatus", 1);
                    image.getAsJsonObject().add("roopUrl", swap.detail.get("imageUrl"));
                }
            }
            out.add(pack);
        }
        return out;
    }

    JsonObject avatarPack(Call call, String id) {
        for (JsonElement pack : avatarPacks(call)) {
            if (pack.getAsJsonObject().get("id").getAsString().equals(id)) return pack.getAsJsonObject();
        }
        throw new StandInServer.Refusal("806", "no such task");
    }

    /** The user's newest pack (an empty one when none was bought). */
    Object lastAvatars(Call call) {
        JsonArray packs = avatarPacks(call);
        return packs.isEmpty() ? new JsonObject() : packs.get(0);
    }

    /** A bought pack's photo (an upload's key) and styles: it trains until a moment on. */
    synchronized Object trainAvatars(Call call) {
        JsonObject req = call.json(), pack = avatarPack(call, str(req, "id"));
        if (pack.get("status").getAsInt() != 0) throw new StandInServer.Refusal("400", "pack already used");
        if (s.uploads.bytes(str(req, "userProfilePicture")) == null) throw new StandInServer.Refusal("400", "no such upload");
        pack.addProperty("userProfilePicture", str(req, "userProfilePicture"));
        pack.addProperty("gender", str(req, "gender"));
        JsonArray styles = new JsonArray();
        for (JsonElement style : req.getAsJsonArray("styles")) {
            JsonObject info = new JsonObject();
            for (String key : new String[] {"id", "name", "typeId"}) info.add(key, style.getAsJsonObject().get(key));
            styles.add(info);
        }
        pack.add("styles", styles);
        pack.add("v2Styles", styles);
        pack.addProperty("status", 1);
        pack.addProperty("submitTime", System.currentTimeMillis());
        pack.addProperty("estimatedTime", TASK_MILLIS);
        pack.addProperty("doneAt", System.currentTimeMillis() + TASK_MILLIS);
        return pack;
    }

    /** An avatar's face swap, for its credits: the pack's photo (or the face sent) laid over the avatar, shown on it once made. */
    Object avatarFaceSwap(Call call) {
        String user = signedIn(call);
        JsonObject req = call.json(), pack = avatarPack(call, str(req, "avatarId"));
        String url = str(req.getAsJsonObject("targetImg"), "url");
        String face = str(req, "sourceFaceImg") == null || str(req, "sourceFaceImg").isEmpty() ? str(pack, "userProfilePicture") : str(req, "sourceFaceImg");
        afford(user, price("ai_face_swap"));
        Task t = newTask(user, "imageToImage", "aiFaceSwap", null, "ai_face_swap", price("ai_face_swap"), url, face);
        synchronized (this) {
            for (JsonElement group : pack.getAsJsonArray("reStyles")) {
                for (JsonElement image : group.getAsJsonObject().getAsJsonArray("images")) {
                    if (!image.getAsJsonObject().get("url").getAsString().equals(url)) continue;
                    image.getAsJsonObject().addProperty("whetherRoop", true);
                    image.getAsJsonObject().addProperty("roopTaskStatus", 0);
                    image.getAsJsonObject().add("roopTaskId", t.detail.get("taskId"));
                }
            }
        }
        JsonArray out = new JsonArray();
        out.add(submitted(t));
        return out;
    }

    /** An avatar of a pack: the uploaded photo (a real server would paint it in the style). */
    Object avatarPicture(Call call) throws Exception {
        JsonObject pack;
        synchronized (this) {
            pack = avatarPacks.get(call.path("id"));
        }
        BufferedImage photo = pack == null ? null : picture(str(pack, "userProfilePicture"));
        return photo == null ? new StandInServer.Raw(404, "text/plain", new byte[0]) : png(photo);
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

    /**
     * A short video of a picture: an AVI of Motion-JPEG frames (the picture, fading in), which any player
     * of the app's can read; a real server would render something moving.
     */
    static byte[] video(BufferedImage picture, int frames) throws Exception {
        List<byte[]> jpegs = new ArrayList<>();
        for (int i = 1; i <= frames; i++) {
            BufferedImage frame = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = frame.createGraphics();
            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, i / (float) frames));
            g.drawImage(picture, 0, 0, null);
            g.dispose();
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(frame, "jpg", jpeg);
            jpegs.add(jpeg.toByteArray());
        }
        int w = picture.getWidth(), h = picture.getHeight(), fps = 4;
        java.nio.ByteBuffer movi = le(8 + jpegs.stream().mapToInt(j -> 8 + j.length + j.length % 2).sum() - 4);
        movi.put(ascii("movi"));
        java.nio.ByteBuffer idx = le(8 + 16 * frames).put(ascii("idx1")).putInt(16 * frames);
        int offset = 4;
        for (byte[] j : jpegs) {
            movi.put(ascii("00dc")).putInt(j.length).put(j);
            if (j.length % 2 == 1) movi.put((byte) 0);
            idx.put(ascii("00dc")).putInt(0x10).putInt(offset).putInt(j.length);
            offset += 8 + j.length + j.length % 2;
        }
        java.nio.ByteBuffer avih = le(64).put(ascii("avih")).putInt(56).putInt(1_000_000 / fps).putInt(0).putInt(0).putInt(0x10)
                .putInt(frames).putInt(0).putInt(1).putInt(0).putInt(w).putInt(h).putInt(0).putInt(0).putInt(0).putInt(0);
        java.nio.ByteBuffer strh = le(64).put(ascii("strh")).putInt(56).put(ascii("vidsMJPG")).putInt(0).putInt(0).putInt(0)
                .putInt(1).putInt(fps).putInt(0).putInt(frames).putInt(0).putInt(-1).putInt(0).putShort((short) 0).putShort((short) 0)
                .putShort((short) w).putShort((short) h);
        java.nio.ByteBuffer strf = le(48).put(ascii("strf")).putInt(40).putInt(40).putInt(w).putInt(h).putShort((short) 1)
                .putShort((short) 24).put(ascii("MJPG")).putInt(w * h * 3).putInt(0).putInt(0).putInt(0).putInt(0);
        java.nio.ByteBuffer strl = le(12 + 64 + 48).put(ascii("LIST")).putInt(4 + 64 + 48).put(ascii("strl")).put(strh.array()).put(strf.array());
        java.nio.ByteBuffer hdrl = le(12 + 64 + strl.capacity()).put(ascii("LIST")).putInt(4 + 64 + strl.capacity()).put(ascii("hdrl"))
                .put(avih.array()).put(strl.array());
        java.nio.ByteBuffer riff = le(12 + hdrl.capacity() + 8 + movi.capacity() + idx.capacity());
        riff.put(ascii("RIFF")).putInt(riff.capacity() - 8).put(ascii("AVI ")).put(hdrl.array())
                .put(ascii("LIST")).putInt(movi.capacity()).put(movi.array()).put(idx.array());
        return riff.array();
    }

    private static java.nio.ByteBuffer le(int size) {
        return java.nio.ByteBuffer.allocate(size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    static StandInServer.Raw png(BufferedImage img) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StandInServer.Raw(200, "image/png", out.toByteArray());
    }

    /** An uploaded picture by its key or address, or a picture of data.json's content (ai/picture/w/h/name), or null. */
    BufferedImage picture(String keyOrUrl) throws java.io.IOException {
        String[] plain = keyOrUrl == null || !keyOrUrl.startsWith(s.baseUrl() + "ai/picture/") ? null
                : keyOrUrl.substring((s.baseUrl() + "ai/picture/").length()).split("/");
        if (plain != null) return plain(Integer.parseInt(plain[0]), Integer.parseInt(plain[1]), plain[2]);
        byte[] bytes = s.uploads.bytes(keyOrUrl);
        return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
    }
}
