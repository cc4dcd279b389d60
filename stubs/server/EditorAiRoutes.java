// Stand-in server (see StandInServer): the paths of the photo editor's AI features (face unblur,
// object remover, AI retouch, GoArt, AI replace, AI extender, AI beauty and makeup, AI background, the Beauty tab's
// hairstyle, open eyes, smile, outfits and muscle). Their tasks are AiRoutes' tasks; what a real server generates is the
// uploaded picture changed plainly: made grey (colorize, in AiRoutes' restoration), enlarged and lightened (face
// unblur), lightened (AI retouch, old-photo restore, AI beauty and makeup, eyes, smile, muscle), grey (outfits), the painted part filled with the colour of the rest
// (object remover, AI replace), stretched to the asked canvas (AI extender, AI background), its colours turned round (GoArt, hairstyle).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.util.UUID;

public class EditorAiRoutes {
    static void register(StandInServer s, AiRoutes ai) {
        // face unblur: the restoration pipeline's calls under the face path, enlarged by the asked upscale and lightened
        s.route("POST", "/api/image/face/restoration", call -> {
            JsonObject submitted = (JsonObject) ai.restoration(call);
            AiRoutes.Task t = task(ai, submitted.get("task_id").getAsString());
            if (call.param("upscale") != null) t.scale = Float.parseFloat(call.param("upscale"));
            t.look = EditorAiRoutes::lighter;
            return submitted;
        });
        s.route("GET", "/api/image/face/restoration/{taskId}", ai::restorationResult);
        // object remover: the picture and its painted mask are PUT at the addresses handed out, then a task on both
        s.route("GET", "/api/image/ep/upload/url", call -> {
            JsonObject data = new JsonObject();
            for (String part : new String[] {"", "mask"}) {
                String key = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                data.addProperty(part.isEmpty() ? "key" : "maskKey", key);
                data.addProperty(part.isEmpty() ? "uploadUrl" : "maskUploadUrl", s.uploads.url(key));
            }
            data.addProperty("contentType", "image/jpeg");
            return data;
        });
        s.route("POST", "/api/image/ep/task", call -> {
            AiRoutes.Task t = removal(ai, ai.signedIn(call), call.param("key"), call.param("maskKey"));
            JsonObject data = new JsonObject();
            data.add("key", t.detail.get("taskId"));
            return data;
        });
        // status 2 with the result's address once done
        s.route("GET", "/api/image/ep/result", call -> keyed(ai, call));
        // AI retouch: an upload address, a task on the uploaded key, its result polled by that key
        s.route("GET", "/api/image/skin/upload/url", call -> {
            String key = UUID.randomUUID().toString().replace("-", "") + ".jpg";
            JsonObject data = new JsonObject();
            data.addProperty("key", key);
            data.addProperty("uploadUrl", s.uploads.url(key));
            return data;
        });
        s.route("POST", "/api/image/skin/task", call -> {
            AiRoutes.Task t = ai.newTask(ai.signedIn(call), "imageToImage", "aiRetouch", null, null, 0, call.param("key"));
            t.look = EditorAiRoutes::lighter;
            synchronized (ai) {
                ai.tasks.put(call.param("key"), t);
            }
            return null;
        });
        s.route("GET", "/api/image/skin/result", call -> keyed(ai, call));
        s.route("POST", "/api/create/correction_pen/submit_task", call -> {
            AiRoutes.Task t = removal(ai, ai.signedIn(call), call.param("originalImageUrl"), call.param("maskImageUrl"));
            JsonArray out = new JsonArray();
            out.add(AiRoutes.submitted(t));
            return out;
        });
        s.route("GET", "/api/create/get_task", call -> ai.detail(call, call.param("taskId")));
        // GoArt's effects in the editor: a task on the uploaded picture, its result under the template's name
        s.route("POST", "/api/create/goart-effects", call -> {
            AiRoutes.Task t = ai.newTask(ai.signedIn(call), "imageToImage", "goartEffects", call.json(), null, 0, call.param("img"));
            used(ai, call, "goartEffects");
            t.look = EditorAiRoutes::inverted;
            return goArt(ai, call, t, call.param("templateId"));
        });
        // (its free uses first: the wildcard below would take the name for a task id)
        s.route("GET", "/api/create/goart-effects/remainNums", call -> freeLeft(ai, call, "goartEffects"));
        s.route("GET", "/api/create/aIArtEffects/remainNums", call -> freeLeft(ai, call, "goartEffects"));
        s.route("GET", "/api/create/goart-effects/{taskId}", call -> goArt(ai, call, task(ai, call.path("taskId")), null));
        // AI replace: one removal task a picture asked for on the uploaded picture and its painted mask, polled together
        s.route("POST", "/api/create/ai-replacer", call -> {
            JsonArray out = new JsonArray();
            for (int i = 0; i < Math.max(1, call.json().get("pictureNums").getAsInt()); i++) {
                out.add(AiRoutes.submitted(removal(ai, ai.signedIn(call), call.param("originalImageUrl"), call.param("partialMaskUrl"))));
            }
            return out;
        });
        s.route("GET", "/api/create/get_tasks", call -> ai.details(call, call.param("taskIds")));
        s.route("GET", "/api/image/aiChanger/group", call -> JsonParser.parseString("{\"list\":[]}"));
        // AI extender: the uploaded picture stretched to the asked canvas
        s.route("GET", "/api/create/ai-extender-nums", call -> JsonParser.parseString("{\"aiExtenderNums\":1}"));
        s.route("POST", "/api/create/ai-extender", call -> {
            AiRoutes.Task t = ai.newTask(ai.signedIn(call), "imageToImage", "aiExtender", call.json(), null, 0, call.param("originalImageUrl"));
            t.width = call.json().get("originalWidth").getAsInt();
            t.height = call.json().get("originalHeight").getAsInt();
            JsonArray out = new JsonArray();
            out.add(AiRoutes.submitted(t));
            return out;
        });
        s.route("GET", "/api/create/get_picture_url", call -> ai.detail(call, call.param("taskId")));
        // AI beauty and makeup: the uploaded picture lightened
        s.route("POST", "/api/create/aliyun-vi/submit-beauty-makeup", call -> {
            AiRoutes.Task t = ai.newTask(ai.signedIn(call), "imageToImage", "beautyMakeup", call.json(), null, 0, call.param("imageUrl"));
            t.look = EditorAiRoutes::lighter;
            return AiRoutes.submitted(t);
        });
        s.route("POST", "/api/create/beauty", call -> {
            AiRoutes.Task t = ai.newTask(ai.signedIn(call), "imageToImage", "beauty", call.json(), null, 0,
                    call.json().getAsJsonObject("image").get("url").getAsString());
            used(ai, call, "beauty");
            t.look = EditorAiRoutes::lighter;
            JsonArray out = new JsonArray();
            out.add(AiRoutes.submitted(t));
            return out;
        });
        s.route("GET", "/api/create/v2/get_picture_url", call -> ai.details(call, call.param("taskIds")));
        // AI background: its styles (data.json's ai.backgrounds); each asked picture is the uploaded cut-out laid over the asked canvas
        s.route("GET", "/api/image/image-to-image/background/groups-use-type", call -> ai.data.get("backgrounds"));
        s.route("POST", "/api/create/v2/generate_background", call -> {
            JsonArray out = new JsonArray();
            for (int i = 0; i < Math.max(1, call.json().get("pictureNums").getAsInt()); i++) {
                AiRoutes.Task t = ai.newTask(ai.signedIn(call), "imageToImage", "aiBackground", call.json(), null, 0, call.param("originalImageUrl"));
                t.width = call.json().get("width").getAsInt();
                t.height = call.json().get("height").getAsInt();
                out.add(AiRoutes.submitted(t));
            }
            return out;
        });
        s.route("GET", "/api/create/get_background_picture_url", call -> ai.details(call, call.param("taskIds")));
        // the Beauty tab's AI features: their styles (data.json's ai.hairStyles, clothes, muscleStyles and magicScenes),
        // their free uses, and a task on the uploaded picture, polled through v2/get_picture_url: the hairstyle's
        // colours turned round, the eyes, smile and muscles lightened, the outfits made grey
        s.route("GET", "/api/create/changehairstyle/templates", call -> ai.data.get("hairStyles"));
        s.route("GET", "/api/mini/style/clothes-changer", call -> ai.data.get("clothes"));
        s.route("GET", "/api/create/muscle/styles", call -> ai.data.get("muscleStyles"));
        s.route("GET", "/api/effect/list/v2/avatar", call -> ai.data.get("magicScenes"));
        s.route("GET", "/api/create/changehairstyle/remainNums", call -> freeLeft(ai, call, call.param("customAppName")));
        s.route("GET", "/api/create/beauty/limit", call -> {
            JsonObject limit = new JsonObject();
            int max = ai.data.getAsJsonObject("freeUses").get("beauty").getAsInt(), left = freeLeft(ai, call, "beauty").get("remainNums").getAsInt();
            limit.addProperty("max", max);
            limit.addProperty("used", max - left);
            limit.addProperty("remain", left);
            return limit;
        });
        s.route("POST", "/api/create/changehairstyle", call -> beautyTask(ai, call, EditorAiRoutes::inverted));
        s.route("POST", "/api/create/changehairstyle/submit_eyes_mouth_task", call -> beautyTask(ai, call, EditorAiRoutes::lighter));
        s.route("POST", "/api/create/muscle", call -> {
            JsonObject data = new JsonObject();
            data.add("taskInfo", beautyTask(ai, call, EditorAiRoutes::lighter));
            return data;
        });
        s.route("POST", "/api/create/clothes-changer", call -> {
            JsonArray out = new JsonArray();
            for (int i = 0; i < Math.max(1, call.json().get("pictureNums").getAsInt()); i++) {
                AiRoutes.Task t = ai.newTask(ai.signedIn(call), "imageToImage", "clothesChanger", call.json(), null, 0, call.param("imageUrl"));
                t.look = EditorAiRoutes::grey;
                out.add(AiRoutes.submitted(t));
            }
            return out;
        });
        // the guide videos these features play, which a real server keeps among its static files
        for (String guide : new String[] {"change_hair_new_guide.mp4", "change_eyes_new_guide.mp4", "change_smile_new_guide.mp4",
                "beauty_ai_clothes_guide.mp4", "beauty_muscle_ai_guide.mp4", "beauty_makeup_guide.mp4", "goart_effect_upgrade_guide.mp4"}) {
            s.route("GET", "/static/resource/" + guide, call -> new StandInServer.Raw(200, "video/avi", AiRoutes.video(AiRoutes.plain(360, 360, guide), 4)));
        }
    }

    /** The free uses of a tool left to the caller: data.json's ai.freeUses less those the caller made (kept among AiRoutes' done). */
    static JsonObject freeLeft(AiRoutes ai, Call call, String tool) {
        JsonObject left = new JsonObject();
        String key = ai.user(call) + "/free/" + tool;
        synchronized (ai) {
            left.addProperty("remainNums", Math.max(0, ai.data.getAsJsonObject("freeUses").get(tool).getAsInt() - ai.done.getOrDefault(key, 0)));
        }
        return left;
    }

    /** Counts a task asked on the free method among the caller's free uses of the tool. */
    static void used(AiRoutes ai, Call call, String tool) {
        String key = ai.user(call) + "/free/" + tool;
        if ("free".equals(call.param("method"))) {
            synchronized (ai) {
                ai.done.merge(key, 1, Integer::sum);
            }
        }
    }

    /** A Beauty tab task on the uploaded picture, counted among the tool's free uses: the list of it the app reads. */
    static JsonArray beautyTask(AiRoutes ai, Call call, java.util.function.UnaryOperator<BufferedImage> look) {
        String tool = call.param("customAppName") == null ? "muscle" : call.param("customAppName");
        AiRoutes.Task t = ai.newTask(ai.signedIn(call), "imageToImage", tool, call.json(), null, 0, call.param("imageUrl"));
        t.look = look;
        used(ai, call, tool);
        JsonArray out = new JsonArray();
        out.add(AiRoutes.submitted(t));
        return out;
    }

    /** A task polled by its key: status 2 with the result's address once done, else 1. */
    static JsonObject keyed(AiRoutes ai, Call call) {
        JsonObject detail = (JsonObject) ai.detail(call, call.param("key")), data = new JsonObject();
        boolean done = detail.get("status").getAsInt() == 1;
        data.addProperty("status", done ? 2 : 1);
        if (done) {
            data.add("s3Key", detail.get("imageUrl"));
            data.add("pictureUrl", detail.get("imageUrl"));
        }
        return data;
    }

    static AiRoutes.Task task(AiRoutes ai, String id) {
        synchronized (ai) {
            AiRoutes.Task t = ai.tasks.get(id);
            if (t == null) throw new StandInServer.Refusal("806", "no such task");
            return t;
        }
    }

    /** A removal task: the picture with the mask's white part filled with the mean colour of the rest. */
    static AiRoutes.Task removal(AiRoutes ai, String user, String picture, String mask) {
        AiRoutes.Task t = ai.newTask(user, "imageToImage", "objectRemove", null, null, 0, picture);
        t.look = in -> {
            try {
                return filled(in, ai.picture(mask));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        };
        return t;
    }

    static JsonObject goArt(AiRoutes ai, Call call, AiRoutes.Task t, String templateId) {
        JsonObject detail = ai.view(call, t), data = new JsonObject();
        data.add("taskId", detail.get("taskId"));
        data.add("status", detail.get("status"));
        if (templateId != null) t.detail.addProperty("templateId", templateId);
        data.add("templateId", t.detail.get("templateId"));
        data.add("resultImg", detail.get("imageUrl"));
        data.add("url", detail.get("imageUrl"));
        return data;
    }

    /** The picture in grey: each pixel's mean of red, green and blue. */
    static BufferedImage grey(BufferedImage in) {
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int rgb = in.getRGB(x, y), v = (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3;
                out.setRGB(x, y, 0xff000000 | v << 16 | v << 8 | v);
            }
        }
        return out;
    }

    /** The picture a quarter of the way to white. */
    static BufferedImage lighter(BufferedImage in) {
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int rgb = in.getRGB(x, y), r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                out.setRGB(x, y, 0xff000000 | (r + (255 - r) / 4) << 16 | (g + (255 - g) / 4) << 8 | (b + (255 - b) / 4));
            }
        }
        return out;
    }

    /** The picture with each colour turned round. */
    static BufferedImage inverted(BufferedImage in) {
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) out.setRGB(x, y, ~in.getRGB(x, y) | 0xff000000);
        }
        return out;
    }

    /** The picture with the mask's light part (the mask laid over it at its size) in the mean colour of the rest. */
    static BufferedImage filled(BufferedImage in, BufferedImage mask) {
        if (mask == null) return in;
        int w = in.getWidth(), h = in.getHeight();
        boolean[] masked = new boolean[w * h];
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int m = mask.getRGB(x * mask.getWidth() / w, y * mask.getHeight() / h), rgb = in.getRGB(x, y);
                masked[y * w + x] = ((m >> 8) & 0xff) > 128;
                if (!masked[y * w + x]) {
                    r += (rgb >> 16) & 0xff;
                    g += (rgb >> 8) & 0xff;
                    b += rgb & 0xff;
                    n++;
                }
            }
        }
        int mean = n == 0 ? 0xff808080 : 0xff000000 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) out.setRGB(x, y, masked[y * w + x] ? mean : in.getRGB(x, y));
        }
        return out;
    }
}
