// Stand-in server (see StandInServer): the photo contests of the Profile tab's "Photo contests"
// community (the Volley calls of FotorApi/ApiRequests). Contests, their photos, winners, editor's
// choices, topics, recommended users and a user's page come from the "contests" section of
// data.json; comments and their likes, follows, forwards, favourites, entries and deletions live in
// memory, made from what the app sends. Pictures are CommunityRoutes' one-colour pictures; an
// entry's picture is the one the app uploaded to this server (s.uploads).
package server;

import static server.CommunityRoutes.array;
import static server.CommunityRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ContestRoutes {
    /** The app reads the contests' and photos' times in seconds. */
    private static final long DAY = 24 * 3600L;
    private final StandInServer s;
    private final JsonObject content;
    private final Map<Integer, JsonObject> contests = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> photos = Collections.synchronizedMap(new LinkedHashMap<>());
    private final AtomicInteger ids = new AtomicInteger(9000);
    private final Map<Integer, JsonObject> comments = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<Integer, Map<String, Long>> commentLikes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Long>> follows = new ConcurrentHashMap<>();
    private final Map<String, Map<Integer, Long>> favourites = new ConcurrentHashMap<>();
    private final Map<String, Map<Integer, Long>> forwards = new ConcurrentHashMap<>();

    public static ContestRoutes register(StandInServer s) {
        return new ContestRoutes(s);
    }

    private ContestRoutes(StandInServer s) {
        this.s = s;
        JsonObject section = s.data("contests");
        content = section == null ? new JsonObject() : section;
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : array(content, "contests")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonArray days = c.getAsJsonArray("days");
            c.remove("days");
            c.addProperty("startTime", now + days.get(0).getAsLong() * DAY);
            c.addProperty("endTime", now + days.get(1).getAsLong() * DAY);
            c.addProperty("contestBanner", picture("contest-" + c.get("id").getAsInt()));
            c.addProperty("detailBanner", picture("contest-" + c.get("id").getAsInt()));
            contests.put(c.get("id").getAsInt(), c);
        }
        for (JsonElement e : array(content, "photos")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("uploadTime", now - photos.size() * 3600L);
            p.addProperty("photoUri", picture("photo-" + p.get("id").getAsInt()));
            photos.put(p.get("id").getAsInt(), p);
        }
        contestPaths();
        feedPaths();
        commentPaths();
        peoplePaths();
        myPaths();
    }

    // ---- the Contests tab: the list, a contest's page, its photos, winners and editor's choices

    private void contestPaths() {
        // the Contests tab's fixed banner (MissionsFragment), a plain picture
        s.route("GET", "/assets/img/{name}", CommunityRoutes::image);
        s.route("POST", "/contest/list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : contests.values()) {
                if (str(c, "contestType").equals(call.param("contestType"))) list.add(contest(c));
            }
            return page(call, list, "page", "pageSize");
        });
        s.route("POST", "/contest/detail", call -> contest(contestOf(call.param("id"))));
        s.route("POST", "/contest/photo/list", call -> {
            int id = contestOf(call.param("id")).get("id").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : live()) if (in(p, id)) list.add(photo(p));
            if ("true".equals(call.param("hot"))) list.sort((a, b) -> b.get("favoriteTimes").getAsInt() - a.get("favoriteTimes").getAsInt());
            return page(call, list, "page", "pageSize");
        });
        s.route("POST", "/contest/photo/winners", call -> {
            int id = contestOf(call.param("id")).get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject p : live()) if (in(p, id) && p.has("reward")) list.add(photo(p));
            return list;
        });
        // a long-term contest's picks by round (section): its one round, 1, comes first (section 0
        // asks for the newest); no round lies before it
        s.route("POST", "/contest/editorChoice", call -> {
            int id = contestOf(call.param("id")).get("id").getAsInt();
            JsonObject data = new JsonObject();
            JsonArray hot = new JsonArray();
            JsonArray winner = new JsonArray();
            for (JsonObject p : live()) {
                if (!in(p, id) || parseLong(call.param("section")) >= 1) continue;
                JsonObject v = photo(p);
                v.addProperty("contestSection", 1);
                if (p.has("editorChoice")) hot.add(v);
                if (p.has("reward")) winner.add(v);
            }
            data.add("hot", hot);
            data.add("winner", winner);
            return data;
        });
        s.route("POST", "/contest/editorChoice/more", call -> {
            int id = contestOf(call.param("id")).get("id").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : live()) if (in(p, id) && p.has("editorChoice")) list.add(photo(p));
            return page(call, list, "page", "pageSize");
        });
    }

    // ---- the Community tab: the feeds, recommended users, topics, inspirations

    private void feedPaths() {
        // the discover feed shows every photo, the follow feed those of the users one follows
        s.route("*", "/feeds/personal", call -> feed(live()));
        s.route("*", "/feeds/img", call -> {
            Set<String> followed = followees(me(call)).keySet();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : live()) if (followed.contains(str(p, "uid"))) list.add(p);
            return feed(list);
        });
        s.route("*", "/recommend/users", call -> {
            String me = uid(call);
            JsonArray list = new JsonArray();
            for (JsonElement e : array(content, "recommend")) {
                String uid = e.getAsString();
                if (uid.equals(me)) continue;
                JsonObject item = new JsonObject();
                item.add("user", author(uid, me));
                JsonArray ps = new JsonArray();
                for (JsonObject p : live()) if (uid.equals(str(p, "uid")) && ps.size() < 3) ps.add(photo(p));
                item.add("photos", ps);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        s.route("*", "/feeds/image/topics", call -> {
            String tag = "";
            for (JsonElement t : array(content, "topics")) {
                if (str(t.getAsJsonObject(), "id").equals(call.param("topicId"))) tag = str(t.getAsJsonObject(), "name");
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : live()) if (array(p, "tags").contains(new com.google.gson.JsonPrimitive(tag))) list.add(photo(p));
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("hasMore", false);
            return data;
        });
        // a tag's photos (a photo's tag opens them)
        s.route("*", "/api/fotor/search/images", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : live()) if (array(p, "tags").contains(new com.google.gson.JsonPrimitive(String.valueOf(call.param("searchTerm"))))) list.add(photo(p));
            JsonObject data = page(call, list, "page", "pageSize");
            data.addProperty("totalRecord", list.size());
            return data;
        });
        s.route("*", "/image/inspires", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : live()) if (p.has("editorChoice")) list.add(photo(p));
            return list;
        });
        s.route("*", "/contestAndInspire/redPoint", call -> {
            long latest = 0;
            for (JsonObject c : contests.values()) latest = Math.max(latest, c.get("startTime").getAsLong());
            JsonObject data = new JsonObject();
            data.addProperty("contestTime", latest);
            return data;
        });
    }

    /** The feed's page: one photo item (content type 103, a photo with its actions) for each photo, newest first. */
    private JsonObject feed(List<JsonObject> photos) {
        JsonArray list = new JsonArray();
        List<JsonObject> newest = new ArrayList<>(photos);
        Collections.reverse(newest);
        for (JsonObject p : newest) {
            JsonObject author = user(str(p, "uid"));
            author.add("nickname", author.get("nickname"));
            JsonObject c = new JsonObject();
            c.addProperty("type", 103);
            c.add("title", p.get("title"));
            c.add("author", author);
            JsonArray ps = new JsonArray();
            ps.add(photo(p));
            c.add("photos", ps);
            JsonObject item = new JsonObject();
            item.addProperty("id", "photo-" + p.get("id").getAsInt());
            item.addProperty("type", "feed");
            item.add("createdTime", p.get("uploadTime"));
            item.add("content", c);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("pageFlag", "");
        return data;
    }

    // ---- a photo's comments and their likes, favourites, forwards, reports and status

    private void commentPaths() {
        s.route("*", "/res/comment/user-comment-ids", call -> {
            String me = meOrRefuse(call);
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, Map<String, Long>> e : commentLikes.entrySet()) {
                if (e.getValue().containsKey(me)) list.add(commentLike(me, e.getKey(), e.getValue().get(me), 1));
            }
            return list;
        });
        s.route("*", "/res/comment/favorite", call -> {
            String me = meOrRefuse(call);
            JsonArray success = new JsonArray();
            for (JsonElement e : com.google.gson.JsonParser.parseString(call.param("content")).getAsJsonArray()) {
                int id = e.getAsJsonObject().get("commentId").getAsInt();
                boolean like = "favorite".equals(str(e.getAsJsonObject(), "action"));
                Map<String, Long> who = commentLikes.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
                if (like) who.put(me, System.currentTimeMillis());
                else who.remove(me);
                success.add(commentLike(me, id, System.currentTimeMillis(), like ? 1 : 0));
            }
            JsonObject data = new JsonObject();
            data.add("success", success);
            data.add("failure", new JsonArray());
            return data;
        });
        s.route("*", "/res/comment/favorite/{id}", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : commentLikes.getOrDefault((int) parseLong(call.path("id")), Map.of()).entrySet()) {
                JsonObject u = user(e.getKey());
                u.addProperty("favoriteTimestamp", e.getValue());
                list.add(u);
            }
            return page(call, list, "page", "pageSize");
        });
        s.route("*", "/res/comment/{photoId}/{kind}", call -> {
            int photoId = (int) parseLong(call.path("photoId"));
            String me = uid(call);
            if ("1".equals(call.path("kind"))) {
                JsonObject data = new JsonObject();
                data.add("firstComment", comment(comments.get((int) parseLong(call.param("parentId"))), me));
                data.add("secondComment", replies((int) parseLong(call.param("parentId")), me));
                return data;
            }
            JsonArray items = new JsonArray();
            for (JsonObject c : snapshot(comments)) {
                if (c.get("photoId").getAsInt() != photoId || c.get("parentId").getAsInt() != 0) continue;
                JsonObject item = new JsonObject();
                item.add("firstComment", comment(c, me));
                item.add("secondComment", replies(c.get("id").getAsInt(), me));
                items.add(item);
            }
            JsonObject list = new JsonObject();
            list.add("data", items);
            list.addProperty("total", items.size());
            list.addProperty("nextId", -1);
            JsonObject data = new JsonObject();
            data.add("comment", list);
            data.add("hotComment", new JsonArray());
            data.add("photoInfo", photo(photoOf(call.path("photoId"))));
            return data;
        });
        s.route("POST", "/res/comment/{photoId}", call -> {
            String me = meOrRefuse(call);
            JsonObject p = photoOf(call.path("photoId"));
            JsonObject c = new JsonObject();
            c.addProperty("id", ids.incrementAndGet());
            c.addProperty("photoId", p.get("id").getAsInt());
            c.addProperty("fromUid", me);
            c.addProperty("toUid", call.param("toUid") == null ? str(p, "uid") : call.param("toUid"));
            c.addProperty("content", call.param("content"));
            c.addProperty("commentUnique", call.param("commentUnique"));
            c.addProperty("commentType", (int) parseLong(call.param("commentType")));
            c.addProperty("replyId", (int) parseLong(call.param("replyId")));
            c.addProperty("parentId", (int) parseLong(call.param("parentId")));
            c.addProperty("createTime", System.currentTimeMillis());
            comments.put(c.get("id").getAsInt(), c);
            return comment(c, me);
        });
        s.route("*", "/res/photo/getFavoriteImgIds", call -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, Long> e : favouritesOf(meOrRefuse(call)).entrySet()) list.add(imageModel(e.getKey(), e.getValue()));
            return list;
        });
        s.route("*", "/res/photo/favorite", call -> {
            Map<Integer, Long> mine = favouritesOf(meOrRefuse(call));
            JsonArray success = new JsonArray();
            for (JsonElement e : com.google.gson.JsonParser.parseString(call.param("json")).getAsJsonArray()) {
                int id = e.getAsJsonObject().get("imgId").getAsInt();
                if ("favorite".equals(str(e.getAsJsonObject(), "operation"))) mine.put(id, System.currentTimeMillis());
                else mine.remove(id);
                success.add(imageModel(id, System.currentTimeMillis()));
            }
            JsonObject data = new JsonObject();
            data.add("success", success);
            data.add("failure", new JsonArray());
            return data;
        });
        s.route("*", "/res/photo/getFavoriteImgs", call -> photosOf(call.param("imgIds")));
        s.route("*", "/image/detailById", call -> photosOf(call.param("ids")));
        s.route("*", "/user/getFavoriteImgsByPage", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (Integer id : favouritesOf(call.param("uid")).keySet()) {
                JsonObject p = photos.get(id);
                if (p != null && !p.has("deleted")) list.add(0, photo(p));
            }
            return page(call, list, "page", "pageSize");
        });
        s.route("*", "/image/getFavoriteUsersByImgId", call -> {
            int id = (int) parseLong(call.param("imgId"));
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, Map<Integer, Long>> e : favourites.entrySet()) {
                if (!e.getValue().containsKey(id)) continue;
                JsonObject u = user(e.getKey());
                u.addProperty("favoriteTimestamp", e.getValue().get(id));
                list.add(u);
            }
            return page(call, list, "page", "pageSize");
        });
        s.route("*", "/res/forward", call -> {
            forwards.computeIfAbsent(meOrRefuse(call), k -> new ConcurrentHashMap<>())
                    .put(photoOf(call.param("photoId")).get("id").getAsInt(), System.currentTimeMillis());
            return null;
        });
        s.route("*", "/res/forward-list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (Integer id : forwards.getOrDefault(call.param("uid"), Map.of()).keySet()) {
                JsonObject p = photos.get(id);
                if (p != null && !p.has("deleted")) list.add(photo(p));
            }
            return page(call, list, "page", "pageSize");
        });
        s.route("*", "/image/report", call -> null);
        s.route("*", "/image/reason", call -> new JsonArray());
        s.route("*", "/res/photo/pxbee/photo-status", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("status", photoOf(call.param("photoId")).has("deleted") ? 0 : 1);
            return data;
        });
    }

    private JsonObject replies(int parentId, String me) {
        JsonArray items = new JsonArray();
        for (JsonObject c : snapshot(comments)) if (c.get("parentId").getAsInt() == parentId && parentId != 0) items.add(comment(c, me));
        JsonObject data = new JsonObject();
        data.add("data", items);
        data.addProperty("total", items.size());
        data.addProperty("nextId", -1);
        return data;
    }

    /** A comment as the app reads it (CommentInfo): its authors and its count of likes. */
    private JsonObject comment(JsonObject c, String me) {
        if (c == null) return null;
        JsonObject v = c.deepCopy();
        v.add("fromAuthor", commentAuthor(str(c, "fromUid")));
        v.add("toAuthor", commentAuthor(str(c, "toUid")));
        v.addProperty("likedCount", commentLikes.getOrDefault(c.get("id").getAsInt(), Map.of()).size());
        return v;
    }

    private JsonObject commentAuthor(String uid) {
        JsonObject u = user(uid);
        u.add("nickName", u.get("nickname"));
        return u;
    }

    private static JsonObject commentLike(String uid, int commentId, long time, int status) {
        JsonObject l = new JsonObject();
        l.addProperty("uid", uid);
        l.addProperty("commentId", commentId);
        l.addProperty("time", time);
        l.addProperty("likeStatus", status);
        l.addProperty("likeFromSource", 1);
        return l;
    }

    private static JsonObject imageModel(int id, long time) {
        JsonObject m = new JsonObject();
        m.addProperty("imgId", id);
        m.addProperty("time", time);
        return m;
    }

    private Map<Integer, Long> favouritesOf(String uid) {
        return favourites.computeIfAbsent(String.valueOf(uid), k -> new ConcurrentHashMap<>());
    }

    /** The photos of a list of ids ("1,2" or "[1,2]"). */
    private JsonArray photosOf(String ids) {
        JsonArray list = new JsonArray();
        for (String id : String.valueOf(ids).replaceAll("[\\[\\]\" ]", "").split(",")) {
            JsonObject p = photos.get((int) parseLong(id));
            if (p != null && !p.has("deleted")) list.add(photo(p));
        }
        return list;
    }

    // ---- following people

    private void peoplePaths() {
        s.route("*", "/res/follow", call -> {
            String me = meOrRefuse(call);
            if ("1".equals(call.param("type"))) followees(me).put(call.param("uid"), System.currentTimeMillis());
            else followees(me).remove(call.param("uid"));
            return null;
        });
        s.route("*", "/res/{uid}/follows/uids", call -> {
            JsonArray list = new JsonArray();
            for (String uid : followees(call.path("uid")).keySet()) list.add(uid);
            return list;
        });
        s.route("*", "/res/follow/myfollows", call -> {
            String me = meOrRefuse(call);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Long> e : followees(me).entrySet()) list.add(followUser(e.getKey(), e.getValue(), me));
            return list;
        });
        s.route("*", "/res/follow/myfans", call -> {
            String me = meOrRefuse(call);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Map<String, Long>> e : follows.entrySet()) {
                if (e.getValue().containsKey(me)) list.add(followUser(e.getKey(), e.getValue().get(me), me));
            }
            return list;
        });
    }

    private JsonObject followUser(String uid, long time, String me) {
        JsonObject u = user(uid);
        u.add("avatar", u.get("headerUrl"));
        u.addProperty("follow", followees(me).containsKey(uid));
        u.addProperty("time", time);
        return u;
    }

    /** A user as the feeds' UserBean: with followers and whether the signed-in user follows them. */
    private JsonObject author(String uid, String me) {
        JsonObject u = user(uid);
        int fans = 0;
        for (Map<String, Long> f : follows.values()) if (f.containsKey(uid)) fans++;
        u.addProperty("fansCount", fans);
        u.addProperty("follow", me != null && followees(me).containsKey(uid));
        return u;
    }

    private Map<String, Long> followees(String uid) {
        return follows.computeIfAbsent(String.valueOf(uid), k -> new ConcurrentHashMap<>());
    }

    // ---- the Me tab: one's photos and contest photos, deleting one, the honour wall

    private void myPaths() {
        s.route("*", "/res/user/myphoto", call -> page(call, mine(meOrRefuse(call), false), "page", "pageSize"));
        s.route("*", "/res/user/filter-myphotos", call -> page(call, mine(meOrRefuse(call), false), "page", "pageSize"));
        s.route("*", "/res/contest/myphotos", call -> {
            List<JsonObject> list = mine(meOrRefuse(call), true);
            JsonObject data = new JsonObject();
            JsonArray items = new JsonArray();
            for (JsonObject p : list) items.add(p);
            data.add("data", items);
            data.addProperty("nextId", -1);
            data.addProperty("total", list.size());
            return data;
        });
        s.route("*", "/res/image/delete", call -> {
            String me = meOrRefuse(call);
            JsonObject p = photoOf(call.param("id"));
            if (!me.equals(str(p, "uid"))) throw new StandInServer.Refusal("403", "not your photo");
            p.addProperty("deleted", true);
            return null;
        });
        // entering a photo: the contest's terms, the upload tokens, the callback that makes the uploaded
        // picture (its address on this server, s.uploads) a photo, and entering photos already made
        s.route("*", "/contest/getTerm", call -> {
            JsonObject c = contestOf(call.param("contestId"));
            JsonObject term = new JsonObject();
            term.addProperty("key", "own");
            term.addProperty("content", "I took this photo myself and own its copyright.");
            term.addProperty("required", true);
            JsonArray items = new JsonArray();
            items.add(term);
            JsonObject data = new JsonObject();
            data.add("contestId", c.get("id"));
            data.add("title", c.get("contestName"));
            data.add("items", items);
            return data;
        });
        s.route("*", "/image/qnyToken", call -> {
            meOrRefuse(call);
            return java.util.UUID.randomUUID().toString();
        });
        s.route("*", "/res/cogtoken", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("identityId", "stand-in:" + meOrRefuse(call));
            data.addProperty("token", java.util.UUID.randomUUID().toString());
            return data;
        });
        // Contest entries post to res/uploadcallback, the other uploads to res/upload-photo-callback.
        for (String path : new String[] {"/res/upload-photo-callback", "/res/uploadcallback"}) s.route("*", path, call -> {
            String me = meOrRefuse(call);
            JsonObject p = new JsonObject();
            p.addProperty("id", ids.incrementAndGet());
            p.addProperty("uid", me);
            int contest = (int) parseLong(call.param("id"));
            if (contests.containsKey(contest)) p.addProperty("contestId", contest);
            p.addProperty("title", call.param("title") == null ? "" : call.param("title"));
            p.addProperty("describe", call.param("describe"));
            JsonArray tags = new JsonArray();
            for (String t : String.valueOf(call.param("tags")).split(",")) if (!t.isBlank() && !"null".equals(t)) tags.add(t.trim());
            p.add("tags", tags);
            String url = call.param("url");
            p.addProperty("photoUri", url.startsWith("http") ? url : s.uploads.url(url.substring(url.lastIndexOf('/') + 1)));
            p.addProperty("uploadTime", System.currentTimeMillis() / 1000);
            photos.put(p.get("id").getAsInt(), p);
            return photo(p);
        });
        s.route("*", "/res/add-photos-to-contest", call -> {
            String me = meOrRefuse(call);
            int contest = contestOf(call.param("contestId")).get("id").getAsInt();
            for (String id : String.valueOf(call.param("photoIds")).split(",")) {
                JsonObject p = photoOf(id.trim());
                if (!me.equals(str(p, "uid"))) throw new StandInServer.Refusal("403", "not your photo");
                p.addProperty("contestId", contest);
            }
            return null;
        });
        s.route("*", "/contest/userRelatedStatistics", call -> {
            String uid = String.valueOf(call.param("uid"));
            int fans = 0;
            for (Map<String, Long> f : follows.values()) if (f.containsKey(uid)) fans++;
            int hearts = 0;
            List<JsonObject> own = mine(uid, false);
            for (JsonObject p : own) hearts += p.get("favoriteTimes").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("follows", followees(uid).size());
            data.addProperty("fans", fans);
            data.addProperty("photoCount", own.size());
            data.addProperty("forwardCount", forwards.getOrDefault(uid, Map.of()).size());
            data.addProperty("favoritecount", favouritesOf(uid).size());
            data.addProperty("befavoritedcount", hearts);
            return data;
        });
        // a user's page: their profile (GuestUserInfo's info) with the first page of their photos
        s.route("POST", "/homepage", call -> {
            String uid = String.valueOf(call.param("uid"));
            JsonObject profile = author(uid, uid(call));
            profile.add("id", profile.remove("uid"));
            JsonObject data = new JsonObject();
            data.add("info", profile);
            data.add("photos", photosOf(uid, call));
            return data;
        });
        s.route("*", "/api/user/honor-wall", call -> {
            JsonObject data = new JsonObject();
            data.add("sellPhotoList", new JsonArray());
            data.addProperty("sellPhotoCount", 0);
            return data;
        });
    }

    /** A page of a user's photos, as a user's page (UserInfo.photos) holds them. */
    JsonObject photosOf(String uid, Call call) {
        return page(call, mine(uid, false), "page", "pageSize");
    }

    /** The user's own photos, newest first: all of them, or those entered in a contest. */
    private List<JsonObject> mine(String me, boolean entered) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : live()) {
            if (me.equals(str(p, "uid")) && (!entered || p.has("contestId"))) list.add(0, photo(p));
        }
        return list;
    }

    private JsonObject photoOf(String id) {
        JsonObject p = id == null ? null : photos.get((int) parseLong(id));
        if (p == null) throw new StandInServer.Refusal("404", "no such photo");
        return p;
    }

    private String uid(Call call) {
        JsonObject a = s.accounts.signedIn(call);
        return a == null ? null : str(a, "id");
    }

    private String me(Call call) {
        return String.valueOf(uid(call));
    }

    private String meOrRefuse(Call call) {
        return str(s.accounts.user(call), "id");
    }

    private static <T> List<T> snapshot(Map<Integer, T> map) {
        synchronized (map) {
            return new ArrayList<>(map.values());
        }
    }

    /** A contest as the app reads it (ContestData), with its count of photos. */
    private JsonObject contest(JsonObject c) {
        JsonObject v = c.deepCopy();
        int n = 0;
        for (JsonObject p : live()) if (in(p, c.get("id").getAsInt())) n++;
        v.addProperty("totalPhotoCount", n);
        // the description as the page builds it (ext: titled items of HTML text with their colours)
        JsonObject about = new JsonObject();
        about.addProperty("title", "About");
        about.addProperty("tcolor", "#222222");
        about.addProperty("val", str(c, "detail"));
        about.addProperty("vcolor", "#444444");
        JsonArray ext = new JsonArray();
        ext.add(about);
        v.add("ext", ext);
        return v;
    }

    private static boolean in(JsonObject photo, int contestId) {
        return photo.has("contestId") && photo.get("contestId").getAsInt() == contestId;
    }

    private JsonObject contestOf(String id) {
        JsonObject c = id == null ? null : contests.get((int) parseLong(id));
        if (c == null) throw new StandInServer.Refusal("400", "no such contest");
        return c;
    }

    /** A photo as the app reads it (ContestPhotoData, a winner's reward and remark with it). */
    private JsonObject photo(JsonObject p) {
        JsonObject v = new JsonObject();
        for (String k : new String[] {"id", "uid", "title", "describe", "tags", "reward", "remark", "uploadTime", "photoUri"}) {
            if (p.has(k)) v.add(k, p.get(k));
        }
        v.addProperty("photoMedium", str(p, "photoUri"));
        v.addProperty("photo480", str(p, "photoUri"));
        v.addProperty("photo640", str(p, "photoUri"));
        v.addProperty("photoWidth", 640);
        v.addProperty("closeSellStatus", -1); // no stop-selling request (0: one under way)
        v.addProperty("photoHeight", 640);
        JsonObject u = user(str(p, "uid"));
        v.addProperty("nickname", str(u, "nickname"));
        v.addProperty("headerUrl", str(u, "headerUrl"));
        int id = p.get("id").getAsInt();
        int hearts = 0;
        for (Map<Integer, Long> f : favourites.values()) if (f.containsKey(id)) hearts++;
        v.addProperty("favoriteTimes", hearts);
        int n = 0;
        JsonArray said = new JsonArray(); // the comments themselves, as the count's preview (the app drops its own kept copies that these hold)
        for (JsonObject c : snapshot(comments)) if (c.get("photoId").getAsInt() == id) { n++; said.add(comment(c, null)); }
        v.addProperty("commentCount", n);
        v.add("comments", said);
        JsonObject c = p.has("contestId") ? contests.get(p.get("contestId").getAsInt()) : null;
        if (c != null) {
            v.addProperty("contestName", str(c, "contestName"));
            JsonObject in = new JsonObject();
            in.add("contestId", c.get("id"));
            in.add("contestName", c.get("contestName"));
            JsonArray list = new JsonArray();
            list.add(in);
            v.add("contests", list);
        }
        return v;
    }

    /** A user as {uid, nickname, headerUrl}: an account of the api part, else one of data.json's. */
    private JsonObject user(String uid) {
        JsonObject a = s.accounts.byId(uid);
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        if (a != null) {
            u.addProperty("nickname", str(a, "nickname"));
            u.addProperty("headerUrl", str(a, "headerUrl"));
            return u;
        }
        for (JsonElement e : array(content, "users")) {
            if (uid.equals(str(e.getAsJsonObject(), "uid"))) u.add("nickname", e.getAsJsonObject().get("nickname"));
        }
        u.addProperty("headerUrl", picture(uid));
        return u;
    }

    private List<JsonObject> live() {
        List<JsonObject> list = new ArrayList<>();
        synchronized (photos) {
            for (JsonObject p : photos.values()) if (!p.has("deleted")) list.add(p);
        }
        return list;
    }

    private String picture(String name) {
        return s.baseUrl() + "community/img/" + name + ".png";
    }

    /** One page (from 1) of a list as {currentPage, totalPage, data}. */
    private static JsonObject page(Call call, List<JsonObject> list, String pageKey, String sizeKey) {
        int page = Math.max(1, (int) parseLong(call.param(pageKey)));
        int size = (int) parseLong(call.param(sizeKey));
        if (size <= 0) size = 20;
        int from = Math.min(list.size(), (page - 1) * size);
        JsonObject data = new JsonObject();
        data.addProperty("currentPage", page);
        data.addProperty("totalPage", (list.size() + size - 1) / size);
        JsonArray items = new JsonArray();
        for (JsonObject o : list.subList(from, Math.min(list.size(), from + size))) items.add(o);
        data.add("data", items);
        return data;
    }

    private static long parseLong(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
