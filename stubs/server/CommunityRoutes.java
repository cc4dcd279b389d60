// Stand-in server (see StandInServer): the community's paths under /api/aigc/community and the
// message-center letters. Works, likes, comments, follows, challenge entries and letters live in
// memory, made from what the app sends; challenges, tabs, tags, reward rates and a few works by
// other users come from the "community" section of data.json. Users are the api part's accounts
// (s.accounts), else the section's "users"; a user's AI creations are what the gallery's path
// (the AI part's) lists.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

public class CommunityRoutes {
    private static final String C = "/api/aigc/community/";
    private final StandInServer s;
    private final JsonObject content;
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, JsonObject> works = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final Map<String, JsonObject> comments = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, List<JsonObject>> letters = new HashMap<>();
    private final Map<String, Set<String>> blocks = new HashMap<>();
    private final Map<String, Set<String>> reposts = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();

    public static CommunityRoutes register(StandInServer s) {
        return new CommunityRoutes(s);
    }

    /** The reason the work was reported for, as the app sent it ("" if none). */
    public String reportReason(String workId) {
        return str(works.get(workId), "report_reason");
    }

    private CommunityRoutes(StandInServer s) {
        this.s = s;
        JsonObject section = s.data("community");
        content = section == null ? new JsonObject() : section;
        for (JsonElement e : array(content, "works")) {
            JsonObject w = e.getAsJsonObject().deepCopy();
            w.addProperty("create_time", System.currentTimeMillis() - works.size() * 60_000L);
            works.put(w.get("work_id").getAsString(), w);
        }
        feed();
        work();
        people();
        publish();
        challenges();
        search();
        rewards();
        s.route("GET", "/community/img/{name}", CommunityRoutes::image);
    }

    // ---- the Discover tabs

    private void feed() {
        s.route("GET", C + "navigation-tab", call -> {
            JsonObject data = new JsonObject();
            data.add("list", array(content, "tabs"));
            return data;
        });
        s.route("GET", C + "works/hot", call -> worksPage(call, sorted(call, true, null), "nextId", "size"));
        s.route("GET", C + "works/new", call -> worksPage(call, sorted(call, false, null), "nextId", "size"));
        s.route("GET", C + "navigation-tab/works", call -> {
            String tag = null;
            for (JsonElement t : array(content, "tabs")) {
                if (t.getAsJsonObject().get("id").getAsString().equals(call.param("tabId"))) tag = str(t.getAsJsonObject(), "tag");
            }
            return worksPage(call, sorted(call, false, tag), "nextId", "pageSize");
        });
        s.route("GET", C + "ad/list", call -> new JsonArray());
        s.route("GET", C + "display-config", call -> content.getAsJsonObject("display_config"));
        s.route("GET", C + "feed", call -> {
            String me = meOrRefuse(call);
            List<JsonObject> feeds = new ArrayList<>();
            for (JsonObject w : all()) {
                if (followees(me).contains(str(w, "uid")) && !members(blocks, me).contains(str(w, "uid"))) {
                    JsonObject f = new JsonObject();
                    f.addProperty("id", str(w, "work_id"));
                    f.addProperty("type", "post");
                    f.addProperty("create_time", w.get("create_time").getAsLong());
                    f.add("work", view(w, me));
                    feeds.add(f);
                }
            }
            return page(call, feeds, "nextId", "size", "feeds", "next_id");
        });
        s.route("GET", C + "feed/new/count", call -> {
            String me = meOrRefuse(call);
            long since = parseLong(call.param("nextId"));
            int n = 0;
            for (JsonObject w : all()) {
                if (followees(me).contains(str(w, "uid")) && w.get("create_time").getAsLong() > since) n++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", since == 0 ? 0 : n);
            return data;
        });
        s.route("GET", C + "recommend/composer/list", call -> {
            String me = uid(call);
            JsonArray list = new JsonArray();
            for (String uid : authors()) {
                if (uid.equals(me)) continue;
                JsonObject u = recommendUser(uid, me);
                JsonArray ws = new JsonArray();
                for (JsonObject w : all()) if (uid.equals(str(w, "uid")) && ws.size() < 3) ws.add(view(w, me));
                u.add("works", ws);
                list.add(u);
            }
            return list;
        });
    }

    // ---- one work: info, likes, comments and replies

    private void work() {
        s.route("GET", C + "work/info/{id}", call -> view(live(call.path("id")), uid(call)));
        s.route("POST", C + "work/like", call -> {
            String me = meOrRefuse(call);
            JsonObject w = live(call.param("work_id"));
            Set<String> who = likers(str(w, "work_id"));
            boolean like = "1".equals(call.param("like"));
            synchronized (likes) {
                if (like && who.add(me)) notify(str(w, "uid"), me, "like", w, null);
                if (!like) who.remove(me);
            }
            return null;
        });
        s.route("GET", C + "work/like/{id}", call -> {
            String me = uid(call);
            List<JsonObject> users = new ArrayList<>();
            for (String uid : new ArrayList<>(likers(str(live(call.path("id")), "work_id")))) users.add(likeUser(uid, me));
            Collections.reverse(users);
            return page(call, users, "nextId", "size", "likes", "next_id");
        });
        s.route("POST", C + "work/reposted", call -> {
            String me = meOrRefuse(call);
            Set<String> who = members(reposts, str(live(call.param("work_id")), "work_id"));
            if ("1".equals(call.param("reposted"))) who.add(me);
            else who.remove(me);
            return new JsonObject();
        });
        s.route("GET", C + "work/reposted/{id}", call -> {
            String me = uid(call);
            List<JsonObject> users = new ArrayList<>();
            for (String uid : new ArrayList<>(members(reposts, str(live(call.path("id")), "work_id")))) users.add(0, likeUser(uid, me));
            return page(call, users, "nextId", "size", "reposteds", "next_id");
        });
        s.route("GET", C + "work/comment/info", call -> {
            String id = call.param("repliesId") != null && !call.param("repliesId").isEmpty() ? call.param("repliesId") : call.param("commentId");
            JsonObject c = comments.get(id);
            if (c == null) throw new StandInServer.Refusal("2008", "comment deleted");
            return comment(c, uid(call));
        });
        s.route("GET", C + "work/comment/{id}", call -> {
            String me = uid(call);
            String workId = str(live(call.path("id")), "work_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : snapshot(comments)) {
                if (workId.equals(str(c, "work_id")) && !c.has("comment_id")) list.add(0, comment(c, me));
            }
            return page(call, list, "nextId", "size", "comments", "next_id");
        });
        s.route("GET", C + "replies/comment/{id}", call -> {
            String me = uid(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : snapshot(comments)) if (call.path("id").equals(str(c, "comment_id"))) list.add(comment(c, me));
            return page(call, list, "nextId", "size", "replies", "next_id");
        });
        s.route("POST", C + "comment/work", call -> addComment(call, live(call.param("workId")), null));
        s.route("POST", C + "replies", call -> {
            JsonObject parent = comments.get(call.param("commentId"));
            if (parent == null) throw new StandInServer.Refusal("2008", "comment deleted");
            return addComment(call, live(str(parent, "work_id")), parent);
        });
        s.route("DELETE", C + "comment/{id}", call -> deleteComment(call));
        s.route("DELETE", C + "replies/{id}", call -> deleteComment(call));
        s.route("*", C + "comment/like/{id}", call -> likeComment(call));
        s.route("*", C + "replies/like/{id}", call -> likeComment(call));
        s.route("POST", C + "comment/report", call -> null);
        s.route("POST", C + "replies/report", call -> null);
        s.route("POST", C + "work/report", call -> {
            live(call.param("work_id")).addProperty("report_reason", call.param("reason"));
            return null;
        });
        s.route("POST", C + "work/collect", call -> {
            meOrRefuse(call);
            live(call.param("work_id"));
            return null;
        });
        s.route("GET", C + "work/delete/{id}", call -> {
            String me = meOrRefuse(call);
            JsonObject w = live(call.path("id"));
            if (!me.equals(str(w, "uid"))) throw new StandInServer.Refusal("2013", "not your work");
            w.addProperty("deleted", true);
            return null;
        });
    }

    private Object addComment(Call call, JsonObject w, JsonObject parent) {
        String me = meOrRefuse(call);
        String text = call.param("content") == null ? "" : call.param("content").trim();
        JsonArray bad = badWords(text);
        if (bad.size() > 0) {
            JsonObject data = new JsonObject();
            data.add("content", bad);
            return refusal("2009", "sensitive words", data);
        }
        JsonObject c = new JsonObject();
        String id = "c" + ids.incrementAndGet();
        c.addProperty("id", id);
        c.addProperty("work_id", str(w, "work_id"));
        c.addProperty("uid", me);
        c.addProperty("content", text);
        c.addProperty("create_time", System.currentTimeMillis());
        if (parent != null) {
            c.addProperty("comment_id", parent.has("comment_id") ? str(parent, "comment_id") : str(parent, "id"));
            // replies_id names the reply answered (none when the comment itself is), and to_uid its author
            String to = call.param("repliesId");
            if (to != null && comments.containsKey(to)) c.addProperty("replies_id", to);
            c.addProperty("to_uid", str(c.has("replies_id") ? comments.get(to) : parent, "uid"));
        }
        comments.put(id, c);
        notify(str(w, "uid"), me, "comment", w, text);
        return comment(c, me);
    }

    private Object deleteComment(Call call) {
        String me = meOrRefuse(call);
        JsonObject c = comments.get(call.path("id"));
        if (c == null) throw new StandInServer.Refusal("2008", "comment deleted");
        if (!me.equals(str(c, "uid"))) throw new StandInServer.Refusal("2013", "not your comment");
        comments.remove(call.path("id"));
        comments.values().removeIf(r -> call.path("id").equals(str(r, "comment_id")));
        return null;
    }

    private Object likeComment(Call call) {
        String me = meOrRefuse(call);
        JsonObject c = comments.get(call.path("id"));
        if (c == null) throw new StandInServer.Refusal("2008", "comment deleted");
        Set<String> who = likers(call.path("id"));
        synchronized (likes) {
            if (call.method.equals("DELETE")) who.remove(me);
            else who.add(me);
        }
        return null;
    }

    // ---- people: profiles, their works, follows

    private void people() {
        s.route("GET", C + "personal/tags/{uid}", call -> {
            String me = uid(call);
            String uid = call.path("uid");
            JsonObject u = user(uid);
            if (u == null) throw new StandInServer.Refusal("2010", "no such user");
            int likesGot = 0;
            int worksNum = 0;
            for (JsonObject w : all()) {
                if (uid.equals(str(w, "uid"))) {
                    worksNum++;
                    likesGot += likers(str(w, "work_id")).size();
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("name", str(u, "nickname"));
            p.addProperty("avatar", str(u, "avatar_url"));
            p.addProperty("user_desc", str(u, "desc"));
            if (s.accounts.byId(uid) != null) p.add("meta_urls", s.accounts.byId(uid).get("meta_urls")); // the profile page's social links
            p.addProperty("is_myself_home", uid.equals(me));
            p.addProperty("works_num", String.valueOf(worksNum));
            p.addProperty("like_num", String.valueOf(likesGot));
            p.addProperty("fans_num", String.valueOf(followers(uid).size()));
            p.addProperty("follow_num", String.valueOf(followees(uid).size()));
            p.addProperty("creative_num", String.valueOf(uid.equals(me) ? s.ai.creations(call).size() : 0));
            p.addProperty("favorite_num", "0");
            int reposted = 0;
            for (JsonObject w : all()) if (members(reposts, str(w, "work_id")).contains(uid)) reposted++;
            p.addProperty("reposted_num", String.valueOf(reposted));
            p.addProperty("wins_num", "0");
            p.addProperty("is_follow", me != null && followees(me).contains(uid));
            p.addProperty("other_is_follow", me != null && followees(uid).contains(me));
            p.addProperty("account", coins(balance(uid))); // the user's coins, as block/user/account counts them
            return p;
        });
        s.route("GET", C + "user/works/{uid}", call -> {
            String me = uid(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : all()) if (call.path("uid").equals(str(w, "uid"))) list.add(0, view(w, me));
            return page(call, list, "nextId", "size", "works", "next_id");
        });
        s.route("GET", C + "user/favorites/works/{uid}", call -> page(call, new ArrayList<>(), "nextId", "size", "works", "next_id"));
        s.route("GET", C + "work/user/reposted/{uid}", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : all()) if (members(reposts, str(w, "work_id")).contains(call.path("uid"))) list.add(0, view(w, uid(call)));
            return page(call, list, "nextId", "size", "works", "next_id");
        });
        s.route("GET", C + "personal/wins/{uid}", call -> page(call, new ArrayList<>(), "nextId", "size", "works", "next_id"));
        // the custom link the profile page chose, else an empty one (the personal page keeps it as a non-null string)
        s.route("GET", C + "personal/customLink/{uid}", call -> {
            JsonObject link = new JsonObject();
            link.addProperty("customerLink", str(s.accounts.byId(call.path("uid")), "customerLink"));
            return link;
        });
        s.route("POST", C + "follow", call -> follow(call, true));
        // a user blocked: their works leave the blocker's feeds
        s.route("POST", C + "blacklist", call -> {
            String me = meOrRefuse(call);
            if (user(call.param("uid")) == null) throw new StandInServer.Refusal("2010", "no such user");
            members(blocks, me).add(call.param("uid"));
            return null;
        });
        s.route("POST", C + "unfollow", call -> follow(call, false));
        s.route("GET", C + "follows/{uid}", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (String uid : followees(call.path("uid"))) list.add(0, likeUser(uid, uid(call)));
            return page(call, list, "nextId", "size", "follows", "next_id");
        });
        s.route("GET", C + "followers/{uid}", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (String uid : followers(call.path("uid"))) list.add(0, likeUser(uid, uid(call)));
            return page(call, list, "nextId", "size", "followers", "next_id");
        });
    }

    private Object follow(Call call, boolean on) {
        String me = meOrRefuse(call);
        String uid = call.param("uid");
        if (user(uid) == null) throw new StandInServer.Refusal("2010", "no such user");
        synchronized (follows) {
            if (on && !uid.equals(me)) followees(me).add(uid);
            if (!on) followees(me).remove(uid);
        }
        return null;
    }

    // ---- publishing: the works a user may post, posting, editing

    private void publish() {
        s.route("POST", C + "pre-works", call -> {
            String me = meOrRefuse(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : creations(call, me)) {
                if (posted(str(c, "taskId"))) continue;
                JsonObject p = new JsonObject();
                p.addProperty("workId", str(c, "taskId"));
                p.addProperty("sortId", str(c, "taskId"));
                p.addProperty("imageUrl", first(c, "pictureUrl", "imageUrl"));
                p.addProperty("type", "textToImage");
                p.addProperty("isPrompts", !str(c, "content").isEmpty());
                // a creation in one of the user's custom styles names it: the post editor offers to share it
                synchronized (s.ai) {
                    if (s.ai.customStyles.containsKey(str(c, "templateId"))) p.addProperty("aigcCustomerStyleId", str(c, "templateId"));
                }
                list.add(p);
            }
            return toArray(after(list, "sortId", call.param("last_id"), call.param("limit")));
        });
        s.route("GET", C + "multilingual-recommend-tags", call -> {
            JsonArray challengeTags = new JsonArray();
            for (JsonElement c : array(content, "challenges")) {
                JsonObject ch = c.getAsJsonObject();
                if ("finished".equals(str(ch, "status"))) continue;
                JsonObject tag = new JsonObject();
                tag.addProperty("id", str(ch, "id"));
                tag.addProperty("label", array(ch, "tag").size() > 0 ? array(ch, "tag").get(0).getAsString() : str(ch, "id"));
                tag.addProperty("image_url", s.baseUrl() + "community/img/" + str(ch, "id") + ".png");
                tag.add("creative_type", array(ch, "creative_type"));
                challengeTags.add(tag);
            }
            JsonObject data = new JsonObject();
            data.add("recommend_tags", array(content, "recommend_tags"));
            data.add("challenge_tags", challengeTags);
            return data;
        });
        s.route("GET", C + "personal/downStatus", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("downloadStatus", false);
            return data;
        });
        s.route("PUT", C + "personal/downStatus", call -> null);
        s.route("POST", C + "work/post", call -> {
            String me = meOrRefuse(call);
            JsonObject req = call.json();
            JsonArray bad = badWords(str(req, "brief"));
            if (bad.size() > 0) {
                JsonObject data = new JsonObject();
                data.add("brief", bad);
                return refusal("2009", "sensitive words", data);
            }
            JsonObject w = new JsonObject();
            String id = "w" + ids.incrementAndGet();
            w.addProperty("work_id", id);
            w.addProperty("uid", me);
            w.addProperty("brief", str(req, "brief"));
            w.add("tags", tags(req));
            w.addProperty("creative_type", str(req, "creative_type").isEmpty() ? "editor" : str(req, "creative_type"));
            w.addProperty("create_time", System.currentTimeMillis());
            w.addProperty("display_prompts", req.has("display_prompts") && !req.get("display_prompts").isJsonNull() && req.get("display_prompts").getAsBoolean());
            w.addProperty("download_status", req.has("download_status") && !req.get("download_status").isJsonNull() && req.get("download_status").getAsBoolean());
            JsonObject img = req.has("img_info") && req.get("img_info").isJsonObject() ? req.getAsJsonObject("img_info") : null;
            if (img != null) {
                w.addProperty("image", upload(str(img, "url")));
                w.addProperty("width", img.has("width") ? img.get("width").getAsInt() : 0);
                w.addProperty("height", img.has("height") ? img.get("height").getAsInt() : 0);
            }
            JsonObject orig = req.has("origin_img_info") && req.get("origin_img_info").isJsonObject() ? req.getAsJsonObject("origin_img_info") : null;
            if (orig != null) w.addProperty("original", upload(str(orig, "url")));
            if (img == null && !str(req, "task_id").isEmpty()) {
                if (posted(str(req, "task_id"))) throw new StandInServer.Refusal("2001", "posted already");
                for (JsonObject c : creations(call, me)) {
                    if (!str(c, "taskId").equals(str(req, "task_id"))) continue;
                    w.addProperty("task_id", str(c, "taskId"));
                    w.addProperty("image", first(c, "pictureUrl", "imageUrl"));
                    w.addProperty("width", c.has("width") ? c.get("width").getAsInt() : 0);
                    w.addProperty("height", c.has("height") ? c.get("height").getAsInt() : 0);
                    w.addProperty("prompt", str(c, "content"));
                }
                if (!w.has("task_id")) throw new StandInServer.Refusal("611", "no such creation");
            }
            JsonObject video = req.has("video_info") && req.get("video_info").isJsonObject() ? req.getAsJsonObject("video_info") : null;
            if (video != null) w.addProperty("video", str(video, "url"));
            if (!str(req, "challenge_id").isEmpty()) enter(challenge(str(req, "challenge_id")), w);
            works.put(id, w);
            JsonObject data = new JsonObject();
            data.add("work", view(w, me));
            data.add("reward", new JsonArray());
            return data;
        });
        // the custom style a creation was made with, as the AI part keeps it
        s.route("GET", C + "works/customer_style/{id}", call -> {
            synchronized (s.ai) {
                JsonObject style = s.ai.customStyles.get(call.path("id"));
                if (style == null) throw new StandInServer.Refusal("404", "no such style");
                return style;
            }
        });
        s.route("PUT", C + "work/update/v2", call -> {
            String me = meOrRefuse(call);
            JsonObject req = call.json();
            JsonObject w = live(str(req, "work_id"));
            if (!me.equals(str(w, "uid"))) throw new StandInServer.Refusal("2013", "not your work");
            if (req.has("brief") && !req.get("brief").isJsonNull()) w.addProperty("brief", str(req, "brief"));
            if (req.has("popular_tags") || req.has("challenge_tags")) w.add("tags", tags(req));
            if (!str(req, "challenge_id").isEmpty()) enter(challenge(str(req, "challenge_id")), w);
            return null;
        });
    }

    /**
     * The user's AI creations, as the gallery's path (the AI part's, personal/works/v1) lists them
     * to the same signed-in user; none when no part answers it.
     */
    private List<JsonObject> creations(Call call, String uid) throws Exception {
        java.net.http.HttpRequest.Builder get = java.net.http.HttpRequest.newBuilder(
                java.net.URI.create(s.baseUrl() + "api/aigc/community/personal/works/v1/" + uid + "?size=100&nextId=&postStatus=0&worksType=0"));
        for (String auth : call.headers("Authorization")) get.header("Authorization", auth);
        String body = java.net.http.HttpClient.newHttpClient().send(get.build(), java.net.http.HttpResponse.BodyHandlers.ofString()).body();
        List<JsonObject> list = new ArrayList<>();
        try {
            JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
            for (JsonElement e : array(data, "works")) list.add(e.getAsJsonObject());
        } catch (RuntimeException notAnswered) {
            // no AI part on this server
        }
        return list;
    }

    private boolean posted(String taskId) {
        for (JsonObject w : snapshot(works)) if (taskId.equals(str(w, "task_id"))) return true;
        return false;
    }

    private JsonArray tags(JsonObject req) {
        JsonArray tags = new JsonArray();
        for (String key : new String[] {"popular_tags", "challenge_tags"}) {
            for (JsonElement t : array(req, key)) if (!tags.contains(t)) tags.add(t);
        }
        return tags;
    }

    // ---- challenges

    private void challenges() {
        s.route("GET", C + "challenges/v1", call -> {
            JsonObject data = new JsonObject();
            data.add("ongoing", challengeGroup(true));
            data.add("history", challengeGroup(false));
            return data;
        });
        s.route("GET", C + "challenges", call -> {
            String status = call.param("status");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : array(content, "challenges")) {
                JsonObject ch = c.getAsJsonObject();
                boolean finished = "finished".equals(str(ch, "status"));
                if (status == null || status.isEmpty() || ("history".equals(status) ? finished : status.contains(str(ch, "status")))) {
                    list.add(challengeView(ch));
                }
            }
            int no = Math.max(1, (int) parseLong(call.param("pageNo")));
            int size = Math.max(1, (int) parseLong(call.param("pageSize")));
            JsonObject data = new JsonObject();
            JsonArray items = new JsonArray();
            for (int i = (no - 1) * size; i < Math.min(list.size(), no * size); i++) items.add(list.get(i));
            data.add("list", items);
            data.addProperty("pageNo", no);
            data.addProperty("pageSize", size);
            data.addProperty("total", list.size());
            data.addProperty("totalPage", (list.size() + size - 1) / size);
            data.addProperty("hasNextPage", no * size < list.size());
            data.addProperty("lastPage", no * size >= list.size());
            return data;
        });
        s.route("GET", C + "challenges/award-works", call -> {
            JsonObject data = new JsonObject();
            data.add("list", new JsonArray());
            return data;
        });
        s.route("GET", "/api/aigc/community/challenges/{id}", call -> challengeView(challenge(call.path("id"))));
        s.route("GET", "/api/aigc/community/challenges/{id}/works", call -> {
            JsonObject ch = challenge(call.path("id"));
            String me = uid(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : all()) if (str(ch, "id").equals(str(w, "challenge_id"))) list.add(0, view(w, me));
            if ("hot".equals(call.param("sort"))) list.sort((a, b) -> b.get("like_num").getAsInt() - a.get("like_num").getAsInt());
            return pageToEnd(call, list);
        });
        s.route("GET", "/api/aigc/community/challenges/{id}/user-works", call -> {
            JsonObject ch = challenge(call.path("id"));
            String me = meOrRefuse(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : all()) if (me.equals(str(w, "uid")) && str(ch, "id").equals(str(w, "challenge_id"))) list.add(0, view(w, me));
            return pageToEnd(call, list);
        });
        s.route("GET", "/api/aigc/community/challenges/{id}/award-works", call -> {
            challenge(call.path("id"));
            return new JsonArray();
        });
        s.route("POST", "/api/aigc/community/challenges/{id}/works", call -> {
            String me = meOrRefuse(call);
            JsonObject ch = challenge(call.path("id"));
            JsonObject w = live(call.param("workId"));
            if (!me.equals(str(w, "uid"))) throw new StandInServer.Refusal("2013", "not your work");
            if (call.param("brief") != null) w.addProperty("brief", call.param("brief"));
            enter(ch, w);
            JsonObject data = new JsonObject();
            data.add("work", view(w, me));
            return data;
        });
        s.route("DELETE", "/api/aigc/community/challenges/{id}/works/{workId}", call -> {
            String me = meOrRefuse(call);
            JsonObject w = live(call.path("workId"));
            if (!me.equals(str(w, "uid"))) throw new StandInServer.Refusal("2013", "not your work");
            w.remove("challenge_id");
            return null;
        });
        s.route("POST", "/api/aigc/community/challenges/{id}/share", call -> null);
        s.route("POST", "/api/aigc/community/challenges/{id}/works/{workId}/share", call -> null);
        s.route("GET", C + "works/can_challenge", call -> {
            String me = meOrRefuse(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : all()) if (me.equals(str(w, "uid")) && !w.has("challenge_id")) list.add(0, view(w, me));
            return page(call, list, "nextId", "size", "works", "next_id");
        });
        s.route("GET", C + "works/choice", call -> {
            JsonObject data = new JsonObject();
            data.add("works", new JsonArray());
            return data;
        });
    }

    private JsonObject challengeGroup(boolean ongoing) {
        JsonArray list = new JsonArray();
        for (JsonElement c : array(content, "challenges")) {
            JsonObject ch = c.getAsJsonObject();
            if (ongoing == !"finished".equals(str(ch, "status"))) list.add(challengeView(ch));
        }
        JsonObject group = new JsonObject();
        group.addProperty("num", list.size());
        group.add("challengeRs", list);
        return group;
    }

    private JsonObject challenge(String id) {
        for (JsonElement c : array(content, "challenges")) {
            if (str(c.getAsJsonObject(), "id").equals(id)) return c.getAsJsonObject();
        }
        throw new StandInServer.Refusal("2011", "no such challenge");
    }

    private JsonObject challengeView(JsonObject ch) {
        JsonObject v = ch.deepCopy();
        JsonObject info = v.getAsJsonObject("info");
        if (info != null && !str(info, "cover_image").startsWith("http")) {
            info.addProperty("cover_image", s.baseUrl() + "community/img/" + str(ch, "id") + ".png");
        }
        long now = System.currentTimeMillis();
        boolean done = "finished".equals(str(ch, "status"));
        v.addProperty("start_time", now - 86_400_000L * 3);
        v.addProperty("contribute_last_time", done ? now - 86_400_000L : now + 86_400_000L * 4);
        v.addProperty("review_start_time", done ? now - 86_400_000L : now + 86_400_000L * 4);
        v.addProperty("review_last_time", done ? now - 3_600_000L : now + 86_400_000L * 5);
        v.addProperty("end_time", done ? now - 3_600_000L : now + 86_400_000L * 5);
        return v;
    }

    private void enter(JsonObject ch, JsonObject w) {
        if ("finished".equals(str(ch, "status"))) throw new StandInServer.Refusal("733", "challenge finished");
        w.addProperty("challenge_id", str(ch, "id"));
        JsonArray tags = w.has("tags") ? w.getAsJsonArray("tags") : new JsonArray();
        for (JsonElement t : array(ch, "tag")) if (!tags.contains(t)) tags.add(t);
        w.add("tags", tags);
    }

    // ---- search

    private void search() {
        s.route("GET", C + "immediate-operation/list", call -> new JsonObject());
        s.route("GET", C + "hot-search-word/list", call -> {
            JsonArray words = new JsonArray();
            int i = 0;
            for (JsonElement t : array(content, "hot_words")) {
                JsonObject word = new JsonObject();
                word.addProperty("id", String.valueOf(++i));
                word.addProperty("content", t.getAsString());
                words.add(word);
            }
            JsonObject data = new JsonObject();
            data.add("wordList", words);
            return data;
        });
        s.route("GET", C + "search", call -> {
            String word = call.param("search");
            JsonObject data = new JsonObject();
            data.add("works", toArray(found(word, uid(call))));
            data.add("users", toArray(foundUsers(word, uid(call))));
            data.add("tags", toArray(foundTags(word)));
            data.add("tools", toArray(foundTools(word)));
            data.add("templates", StoreRoutes.found(call, "10", word));
            data.add("stickers", StoreRoutes.found(call, "3", word));
            return data;
        });
        s.route("GET", "/api/v1/operation/app/mobile/fotor/tools", call -> toArray(foundTools(call.param("search"))));
        s.route("GET", C + "search/works", call -> {
            List<JsonObject> list = found(call.param("keyword"), uid(call));
            int no = Math.max(1, (int) parseLong(call.param("pageNo")));
            int size = Math.max(1, (int) parseLong(call.param("size")));
            return toArray(list.subList(Math.min(list.size(), (no - 1) * size), Math.min(list.size(), no * size)));
        });
        s.route("GET", C + "search/users", call -> {
            JsonObject data = page(call, foundUsers(call.param("keyword"), uid(call)), "nextId", "size", "users", "nextId");
            return data;
        });
        s.route("GET", C + "search/tags", call -> page(call, foundTags(call.param("keyword")), "nextId", "size", "tags", "nextId"));
        s.route("GET", C + "search/envision", call -> {
            JsonArray list = new JsonArray();
            String word = lower(call.param("keyword"));
            for (JsonObject t : foundTags(word)) {
                JsonObject e = new JsonObject();
                e.addProperty("content", str(t, "tag"));
                e.addProperty("origin", "tag");
                list.add(e);
            }
            return list;
        });
        s.route("GET", C + "search/tagsWorks", call -> {
            String tag = lower(call.param("tagName"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : all()) {
                for (JsonElement t : array(w, "tags")) if (lower(t.getAsString()).equals(tag)) list.add(0, view(w, uid(call)));
            }
            if ("hot".equals(call.param("order"))) list.sort((a, b) -> b.get("like_num").getAsInt() - a.get("like_num").getAsInt());
            int no = Math.max(1, (int) parseLong(call.param("pageNo")));
            int size = Math.max(1, (int) parseLong(call.param("size")));
            return toArray(list.subList(Math.min(list.size(), (no - 1) * size), Math.min(list.size(), no * size)));
        });
        s.route("GET", C + "search/tagsWorks-num", call -> {
            String tag = lower(call.param("tagName"));
            int n = 0;
            for (JsonObject w : all()) {
                for (JsonElement t : array(w, "tags")) if (lower(t.getAsString()).equals(tag)) n++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("num", n);
            return data;
        });
    }

    private List<JsonObject> found(String word, String me) {
        String q = lower(word);
        List<JsonObject> list = new ArrayList<>();
        if (q.isEmpty()) return list;
        for (JsonObject w : all()) {
            boolean hit = lower(str(w, "brief")).contains(q);
            for (JsonElement t : array(w, "tags")) hit |= lower(t.getAsString()).contains(q);
            if (hit) list.add(0, view(w, me));
        }
        return list;
    }

    private List<JsonObject> foundUsers(String word, String me) {
        String q = lower(word);
        List<JsonObject> list = new ArrayList<>();
        if (q.isEmpty()) return list;
        for (String uid : authors()) {
            JsonObject u = user(uid);
            if (!lower(str(u, "nickname")).contains(q)) continue;
            JsonObject r = new JsonObject();
            r.addProperty("uid", uid);
            r.addProperty("id", uid);
            r.addProperty("nickName", str(u, "nickname"));
            r.addProperty("avatar", str(u, "avatar_url"));
            r.addProperty("desc", str(u, "desc"));
            r.addProperty("followersNum", followers(uid).size());
            r.addProperty("isFollowed", me != null && followees(me).contains(uid));
            r.addProperty("otherIsFollowed", me != null && followees(uid).contains(me));
            list.add(r);
        }
        return list;
    }

    /**
     * The tools of Home and the AI tools tab (data.json's "home" section) whose name holds the word,
     * each once, by the id the app knows it by (the section's "tool_ids", by its link).
     */
    private List<JsonObject> foundTools(String word) {
        String q = lower(word);
        List<JsonObject> list = new ArrayList<>();
        for (String page : new String[] {"home", "aitools", "aiPhoto", "aiVideo"}) {
            for (JsonElement floor : array(s.data("home"), page)) {
                for (JsonElement e : array(floor.getAsJsonObject(), "list")) {
                    JsonObject tool = new JsonObject();
                    tool.addProperty("id", str(content.getAsJsonObject("tool_ids"), str(e.getAsJsonObject(), "scheme")));
                    boolean hit = lower(str(e.getAsJsonObject().getAsJsonObject("text"), "entranceName")).contains(q);
                    if (!q.isEmpty() && hit && !str(tool, "id").isEmpty() && !list.contains(tool)) list.add(tool);
                }
            }
        }
        return list;
    }

    private List<JsonObject> foundTags(String word) {
        String q = lower(word);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject w : all()) {
            for (JsonElement t : array(w, "tags")) {
                if (!q.isEmpty() && lower(t.getAsString()).contains(q)) counts.merge(t.getAsString(), 1, Integer::sum);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("id", e.getKey());
            t.addProperty("tag", e.getKey());
            t.addProperty("worksNum", e.getValue());
            list.add(t);
        }
        return list;
    }

    // ---- creator rewards and the message center

    private void rewards() {
        s.route("GET", "/api/message/station-letter/fotor/list", call -> {
            String me = meOrRefuse(call);
            List<JsonObject> mine;
            synchronized (letters) {
                mine = new ArrayList<>(letters.getOrDefault(me, new ArrayList<>()));
            }
            Collections.reverse(mine);
            List<JsonObject> list = new ArrayList<>();
            String last = call.param("last_id");
            boolean after = last == null || last.isEmpty();
            for (JsonObject m : mine) {
                if (after && list.size() < Math.max(1, (int) parseLong(call.param("limit")))) list.add(m);
                if (str(m, "id").equals(last)) after = true;
            }
            return toArray(list);
        });
        s.route("GET", "/api/message/station-letter/list", call -> {
            meOrRefuse(call);
            return new JsonArray();
        });
        s.route("GET", C + "block/author/info/{id}", call -> {
            JsonObject w = live(call.path("id"));
            JsonArray list = new JsonArray();
            list.add(rewardInfo("publish-" + str(w, "work_id"), str(w, "uid"), "publish", reward("publish"), w.get("create_time").getAsLong()));
            for (String uid : new ArrayList<>(likers(str(w, "work_id")))) {
                list.add(rewardInfo("like-" + uid, uid, "hot", reward("like"), System.currentTimeMillis()));
            }
            return list;
        });
        s.route("GET", C + "block/operation/info/{id}", call -> {
            live(call.path("id"));
            return new JsonArray();
        });
        s.route("GET", C + "block/user/account", call -> {
            String me = meOrRefuse(call);
            double sum = 0;
            for (JsonObject w : all()) if (me.equals(str(w, "uid"))) sum += award(w)[0];
            JsonObject data = new JsonObject();
            data.addProperty("uid", me);
            data.addProperty("account", coins(balance(me)));
            data.addProperty("un_settlement_award", coins(sum));
            data.addProperty("exchange_rate", "1");
            return data;
        });
        s.route("GET", C + "block/withdraw", call -> {
            meOrRefuse(call);
            return new JsonArray();
        });
        s.route("GET", C + "block/top", call -> new JsonObject());
        s.route("GET", C + "block/{id}", call -> {
            JsonObject w = live(call.path("id"));
            double[] a = award(w);
            JsonObject total = new JsonObject();
            total.addProperty("total", coins(a[0]));
            total.addProperty("total_basic", coins(a[1]));
            total.addProperty("total_hot", coins(a[2]));
            total.addProperty("total_challenge", coins(a[3]));
            total.addProperty("total_work_type", coins(0));
            JsonObject author = new JsonObject();
            author.addProperty("total", coins(a[0]));
            JsonArray infos = new JsonArray();
            String[] types = {"publish", "hot", "challenge"};
            for (int i = 0; i < types.length; i++) {
                JsonObject info = new JsonObject();
                info.addProperty("type", types[i]);
                info.addProperty("total", coins(a[i + 1]));
                info.addProperty("operation_time", w.get("create_time").getAsLong());
                infos.add(info);
            }
            author.add("author_award_info", infos);
            JsonArray users = new JsonArray();
            users.add(rewardUser(str(w, "uid")));
            author.add("user_info", users);
            JsonObject operation = new JsonObject();
            operation.addProperty("total", coins(0));
            operation.addProperty("uid_count", 0);
            operation.add("user_info", new JsonArray());
            JsonObject data = new JsonObject();
            data.add("author_award", author);
            data.add("operation_award", operation);
            data.add("total_award", total);
            data.addProperty("settlement_status", 0);
            return data;
        });
        s.route("GET", C + "user/active-top", call -> new JsonObject());
        s.route("GET", C + "fc_order", call -> new JsonObject());
        // paying coins to download a work or see its prompt: the price and the creator's share are
        // data.json's display_config (as the post editor shows them), taken from the buyer's coins
        s.route("GET", C + "fc_order/{workId}", call -> {
            String me = meOrRefuse(call);
            JsonObject data = new JsonObject();
            data.addProperty("account", coins(balance(me)));
            data.addProperty("award", coins(price(payable(call.path("workId"), call.param("order_type")), call.param("order_type"))[0]));
            return data;
        });
        s.route("POST", C + "fc_order/create", call -> {
            String me = meOrRefuse(call);
            String type = call.param("order_type");
            JsonObject w = payable(call.param("work_id"), type);
            double[] price = price(w, type);
            synchronized (orders) {
                if (!coins(price[0]).equals(call.param("award"))) throw new StandInServer.Refusal("2039", "price changed");
                if (balance(me) < price[0]) throw new StandInServer.Refusal("2023", "not enough coins");
                JsonObject o = new JsonObject();
                o.addProperty("uid", me);
                o.addProperty("author", str(w, "uid"));
                o.addProperty("price", price[0]);
                o.addProperty("share", price[1]);
                orders.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("aigc_prompt", str(w, "prompt"));
            data.addProperty("negative_prompt", "");
            data.addProperty("image_url", imageOf(w));
            data.addProperty("downloadUrl", imageOf(w));
            return data;
        });
    }

    /** A work that may be paid for: a download only where its creator allows downloads. */
    private JsonObject payable(String workId, String type) {
        JsonObject w = live(workId);
        if ("unlock_download".equals(type) && !(w.has("download_status") && w.get("download_status").getAsBoolean())) {
            throw new StandInServer.Refusal("2037", "download forbidden");
        }
        return w;
    }

    /** The price of an order and the creator's share. */
    private double[] price(JsonObject w, String type) {
        JsonObject config = content.getAsJsonObject("display_config");
        String kind = "unlock_prompt".equals(type) ? "unlock_prompt" : "unlock_download";
        return new double[] {config.get(kind + "_fc").getAsDouble(), config.get(kind + "_divide_fc").getAsDouble()};
    }

    /** A user's coins: what their works earned and their works' sales brought, less what they paid. */
    private double balance(String uid) {
        double sum = 0;
        for (JsonObject w : all()) if (uid.equals(str(w, "uid"))) sum += award(w)[0];
        synchronized (orders) {
            for (JsonObject o : orders) {
                if (uid.equals(str(o, "author"))) sum += o.get("share").getAsDouble();
                if (uid.equals(str(o, "uid"))) sum -= o.get("price").getAsDouble();
            }
        }
        return sum;
    }

    /** A letter in the user's message center: another user liked or commented on their work. */
    private void notify(String to, String from, String kind, JsonObject w, String text) {
        if (to == null || to.equals(from)) return;
        JsonObject u = user(from);
        JsonObject m = new JsonObject();
        String title = str(u, "nickname") + ("like".equals(kind) ? " liked your work" : " commented on your work");
        m.addProperty("createTime", System.currentTimeMillis());
        m.addProperty("sourceType", str(w, "creative_type"));
        m.addProperty("taskId", str(w, "work_id"));
        m.addProperty("pictureUrl", imageOf(w));
        m.addProperty("iconUrl", str(u, "avatar_url"));
        m.addProperty("jumpUrl", "fotor://workDetail?workId=" + str(w, "work_id") + ("like".equals(kind) ? "" : "&isScrollComments=1"));
        for (String key : new String[] {"title", "titleBlack"}) m.addProperty(key, title);
        for (String key : new String[] {"subTitle", "subTitleBlack"}) m.addProperty(key, str(w, "brief"));
        for (String key : new String[] {"content", "contentBlack"}) m.addProperty(key, text == null ? "" : text);
        JsonObject op = new JsonObject();
        op.addProperty("uid", from);
        op.addProperty("nickname", str(u, "nickname"));
        op.addProperty("avatarUrl", str(u, "avatar_url"));
        JsonObject one = m.deepCopy();
        one.add("operator", op);
        JsonArray aggregations = new JsonArray();
        aggregations.add(one);
        m.add("aggregations", aggregations);
        m.addProperty("id", "m" + ids.incrementAndGet());
        synchronized (letters) {
            letters.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
        }
    }

    /** A work's creator rewards: total, publish, likes (hot) and challenge, from data.json's "rewards" rates. */
    private double[] award(JsonObject w) {
        double publish = reward("publish");
        double hot = likers(str(w, "work_id")).size() * reward("like");
        double challenge = w.has("challenge_id") ? reward("challenge") : 0;
        return new double[] {publish + hot + challenge, publish, hot, challenge};
    }

    private double reward(String kind) {
        JsonObject rates = content.getAsJsonObject("rewards");
        return rates != null && rates.has(kind) ? rates.get(kind).getAsDouble() : 0;
    }

    private static String coins(double n) {
        return String.format(Locale.ROOT, "%.3f", n);
    }

    private JsonObject rewardUser(String uid) {
        JsonObject u = user(uid);
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("nick_name", str(u, "nickname"));
        r.addProperty("avatar", str(u, "avatar_url"));
        r.addProperty("user_num", uid);
        return r;
    }

    private JsonObject rewardInfo(String id, String uid, String type, double total, long time) {
        JsonObject r = rewardUser(uid);
        r.addProperty("id", id);
        r.addProperty("type", type);
        r.addProperty("total", coins(total));
        r.addProperty("operation_time", time);
        return r;
    }

    // ---- what a work, a comment and a user look like to the viewer

    private JsonObject view(JsonObject w, String me) {
        String id = str(w, "work_id");
        String author = str(w, "uid");
        JsonObject v = new JsonObject();
        v.addProperty("work_id", id);
        v.add("account_info", accountInfo(author, me));
        v.addProperty("brief", str(w, "brief"));
        v.add("tags", array(w, "tags"));
        v.addProperty("creative_type", str(w, "creative_type"));
        v.addProperty("create_time", w.get("create_time").getAsLong());
        v.addProperty("like_num", likers(id).size());
        v.addProperty("is_liked", me != null && likers(id).contains(me));
        int comment = 0;
        int replies = 0;
        for (JsonObject c : snapshot(comments)) {
            if (id.equals(str(c, "work_id"))) {
                if (c.has("comment_id")) replies++;
                else comment++;
            }
        }
        v.addProperty("comment_num", comment);
        v.addProperty("replies_num", replies);
        v.addProperty("follow_status", me != null && followees(me).contains(author));
        v.addProperty("follower_status", me != null && followees(author).contains(me));
        v.addProperty("display_prompts", w.has("display_prompts") && w.get("display_prompts").getAsBoolean());
        v.addProperty("reposted_num", members(reposts, id).size());
        v.addProperty("is_reposted", me != null && members(reposts, id).contains(me));
        v.addProperty("download_status", w.has("download_status") && w.get("download_status").getAsBoolean());
        v.addProperty("total_award", coins(award(w)[0]));
        v.addProperty("basic_award", coins(award(w)[1]));
        JsonArray images = new JsonArray();
        images.add(image("effect", imageOf(w), w));
        if (w.has("original")) images.add(image("original", str(w, "original"), w));
        v.add("images", images);
        if (w.has("video")) {
            JsonObject video = new JsonObject();
            video.addProperty("convert", str(w, "video"));
            v.add("video_info", video);
        }
        if (w.has("challenge_id")) {
            JsonObject ch = challenge(str(w, "challenge_id"));
            JsonObject c = new JsonObject();
            c.addProperty("id", str(ch, "id"));
            c.addProperty("status", str(ch, "status"));
            c.addProperty("bread_crumb", str(ch.getAsJsonObject("info"), "bread_crumb"));
            c.add("tag", array(ch, "tag"));
            v.add("challenge", c);
        } else {
            v.add("challenge", new JsonObject());
        }
        return v;
    }

    private JsonObject image(String type, String url, JsonObject w) {
        JsonObject i = new JsonObject();
        i.addProperty("type", type);
        i.addProperty("image_url", url);
        i.addProperty("preview_url", url);
        i.addProperty("thumbnail_url", url);
        i.addProperty("width", w.has("width") && w.get("width").getAsInt() > 0 ? w.get("width").getAsInt() : 512);
        i.addProperty("height", w.has("height") && w.get("height").getAsInt() > 0 ? w.get("height").getAsInt() : 512);
        return i;
    }

    private String imageOf(JsonObject w) {
        String url = str(w, "image");
        if (url.isEmpty()) url = "community/img/" + str(w, "work_id") + ".png";
        return url.startsWith("http") ? url : s.baseUrl() + url;
    }

    /** The address an uploaded key is read back from. */
    private String upload(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) return key;
        return s.baseUrl() + "upload/" + key;
    }

    private JsonObject comment(JsonObject c, String me) {
        JsonObject v = new JsonObject();
        for (String k : new String[] {"id", "content", "work_id", "comment_id", "replies_id"}) {
            if (c.has(k)) v.addProperty(k, str(c, k));
        }
        v.addProperty("create_time", c.get("create_time").getAsLong());
        v.addProperty("like_num", likers(str(c, "id")).size());
        v.addProperty("is_liked", me != null && likers(str(c, "id")).contains(me));
        int replies = 0;
        // a comment comes with its first three replies, as the work page expands them before it asks for more
        JsonArray first = new JsonArray();
        for (JsonObject r : snapshot(comments)) {
            if (!str(c, "id").equals(str(r, "comment_id"))) continue;
            if (replies++ < 3) first.add(comment(r, me));
        }
        v.addProperty("replies_num", replies);
        if (!c.has("comment_id")) v.add("replies", first);
        v.add("account_info", commentAccount(str(c, "uid")));
        if (c.has("comment_id")) {
            // both name the account answered, as the app fills them for a reply it sends
            v.add("replies_account_info", commentAccount(str(c, "to_uid")));
            v.add("comment_account_info", commentAccount(str(c, "to_uid")));
        }
        return v;
    }

    private JsonObject commentAccount(String uid) {
        JsonObject u = user(uid);
        JsonObject a = new JsonObject();
        a.addProperty("uid", uid);
        a.addProperty("nickname", str(u, "nickname"));
        a.addProperty("avatar_url", str(u, "avatar_url"));
        return a;
    }

    private JsonObject accountInfo(String uid, String me) {
        JsonObject a = commentAccount(uid);
        a.addProperty("follow_status", me != null && followees(me).contains(uid));
        a.addProperty("follower_status", me != null && followees(uid).contains(me));
        a.addProperty("user_num", uid);
        return a;
    }

    private JsonObject likeUser(String uid, String me) {
        JsonObject a = accountInfo(uid, me);
        a.addProperty("id", uid);
        a.addProperty("create_time", System.currentTimeMillis());
        return a;
    }

    private JsonObject recommendUser(String uid, String me) {
        JsonObject u = user(uid);
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("nick_name", str(u, "nickname"));
        r.addProperty("avatar", str(u, "avatar_url"));
        r.addProperty("user_desc", str(u, "desc"));
        r.addProperty("fans_num", followers(uid).size());
        int n = 0;
        for (JsonObject w : all()) if (uid.equals(str(w, "uid"))) n++;
        r.addProperty("works_num", n);
        r.addProperty("follow", me != null && followees(me).contains(uid));
        return r;
    }

    /** A user as {uid, nickname, avatar_url, desc}: an account of the api part, else one of data.json's. */
    private JsonObject user(String uid) {
        if (uid == null) return null;
        JsonObject a = s.accounts.byId(uid);
        if (a != null) {
            JsonObject u = new JsonObject();
            u.addProperty("uid", uid);
            u.addProperty("nickname", first(a, "nickname", "nickName", "name", "email"));
            u.addProperty("avatar_url", first(a, "avatar_url", "headerUrl", "avatar"));
            u.addProperty("desc", first(a, "user_desc", "desc"));
            return u;
        }
        for (JsonElement e : array(content, "users")) {
            if (uid.equals(str(e.getAsJsonObject(), "uid"))) {
                JsonObject u = e.getAsJsonObject().deepCopy();
                if (!str(u, "avatar_url").startsWith("http")) u.addProperty("avatar_url", s.baseUrl() + "community/img/" + uid + ".png");
                return u;
            }
        }
        return null;
    }

    private String uid(Call call) {
        JsonObject a = s.accounts.signedIn(call);
        return a == null ? null : first(a, "uid", "id");
    }

    /** The signed-in user's uid; a request without one is refused as the app's expired login. */
    private String meOrRefuse(Call call) {
        String me = uid(call);
        if (me == null) throw new StandInServer.Refusal("114", "not signed in");
        return me;
    }

    private Set<String> authors() {
        Set<String> uids = new LinkedHashSet<>();
        for (JsonElement e : array(content, "users")) uids.add(str(e.getAsJsonObject(), "uid"));
        for (JsonObject w : all()) uids.add(str(w, "uid"));
        return uids;
    }

    /** A work that stands; a deleted or unknown one is refused with 2007. */
    private JsonObject live(String id) {
        JsonObject w = id == null ? null : works.get(id);
        if (w == null || w.has("deleted")) throw new StandInServer.Refusal("2007", "work deleted");
        return w;
    }

    private List<JsonObject> all() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : snapshot(works)) if (!w.has("deleted")) list.add(w);
        return list;
    }

    private List<JsonObject> sorted(Call call, boolean hot, String tag) {
        String me = uid(call);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : all()) {
            boolean hit = tag == null;
            for (JsonElement t : array(w, "tags")) hit |= t.getAsString().equalsIgnoreCase(tag);
            if (hit && (me == null || !members(blocks, me).contains(str(w, "uid")))) list.add(0, view(w, me));
        }
        if (hot) list.sort((a, b) -> b.get("like_num").getAsInt() - a.get("like_num").getAsInt());
        return list;
    }

    private JsonObject worksPage(Call call, List<JsonObject> list, String cursor, String size) {
        JsonObject data = page(call, list, cursor, size, "works", "next_id");
        // the Discover lists keep the cursor they are given and end at an empty page, where an
        // empty next_id would start them over: the last page names the list's end
        if (str(data, "next_id").isEmpty()) data.addProperty("next_id", String.valueOf(list.size()));
        data.addProperty("total_record", list.size());
        return data;
    }

    /** One page of a list: items after the cursor (an index), with the next cursor. */
    private static JsonObject page(Call call, List<JsonObject> list, String cursor, String size, String key, String nextKey) {
        int from = Math.min(list.size(), (int) parseLong(call.param(cursor)));
        int n = (int) parseLong(call.param(size));
        int to = Math.min(list.size(), from + (n <= 0 ? 20 : n));
        JsonObject data = new JsonObject();
        data.add(key, toArray(list.subList(from, to)));
        data.addProperty(nextKey, to < list.size() ? String.valueOf(to) : "");
        return data;
    }

    /**
     * A page of a challenge's works after the work lastId names, whose next_id names its last work
     * (an empty page keeps the cursor): the challenge's lists keep asking until a page comes back
     * empty, and an empty next_id would restart them.
     */
    private static JsonObject pageToEnd(Call call, List<JsonObject> list) {
        List<JsonObject> works = after(list, "work_id", call.param("lastId"), call.param("limit"));
        JsonObject data = new JsonObject();
        data.add("works", toArray(works));
        data.addProperty("next_id", works.isEmpty() ? call.param("lastId") : str(works.get(works.size() - 1), "work_id"));
        return data;
    }

    /** At most size items (20 if none) after the one whose key is the cursor: from the start without one, none for an unknown one. */
    private static List<JsonObject> after(List<JsonObject> list, String key, String cursor, String size) {
        int from = cursor == null || cursor.isEmpty() ? 0 : list.size();
        for (int i = 0; i < list.size(); i++) if (str(list.get(i), key).equals(cursor)) from = i + 1;
        int n = (int) parseLong(size);
        return list.subList(from, Math.min(list.size(), from + (n <= 0 ? 20 : n)));
    }

    private Set<String> likers(String id) {
        synchronized (likes) {
            return likes.computeIfAbsent(id, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        }
    }

    private static Set<String> members(Map<String, Set<String>> map, String key) {
        synchronized (map) {
            return map.computeIfAbsent(key, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        }
    }

    private Set<String> followees(String uid) {
        synchronized (follows) {
            return follows.computeIfAbsent(uid, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        }
    }

    private Set<String> followers(String uid) {
        Set<String> who = new LinkedHashSet<>();
        synchronized (follows) {
            for (Map.Entry<String, Set<String>> e : follows.entrySet()) if (e.getValue().contains(uid)) who.add(e.getKey());
        }
        return who;
    }

    private JsonArray badWords(String text) {
        JsonArray bad = new JsonArray();
        for (JsonElement word : array(content, "sensitive_words")) {
            if (lower(text).contains(word.getAsString())) bad.add(word.getAsString());
        }
        return bad;
    }

    /** A refusal whose data the app reads (the envelope of StandInServer with a data object). */
    private static StandInServer.Raw refusal(String code, String msg, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.addProperty("status", false);
        body.add("data", data);
        return new StandInServer.Raw(200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A placeholder picture: one solid colour, told apart by the name. */
    static Object image(Call call) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((call.path("name").hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StandInServer.Raw(200, "image/png", out.toByteArray());
    }

    private static <T> List<T> snapshot(Map<String, T> map) {
        synchronized (map) {
            return new ArrayList<>(map.values());
        }
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!str(o, k).isEmpty()) return str(o, k);
        return "";
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

    private static long parseLong(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
