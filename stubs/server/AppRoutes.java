// Stand-in server (see StandInServer): the app's own pages and settings paths. Web pages (the
// addresses of app.pages: privacy policy, terms, FAQ) are served with their data.json titles. Feedback is kept in
// memory (feedback()); redeem codes come from data.json's "app" section: a code listed there is
// checked as its entry says, a used one is refused with 814, any other with 817 (the codes the
// redeem page tells apart). The subscribe pages' plans: data.json's app.plans. Ads: data.json's app.ads (no advertisements), no diversion ads.
// The message settings' push switches, the auto-clear switch of AI history and the first time a
// user was seen (first-sight) are kept a user in memory. No subscription is given here: a redeem
// code's exchange is refused as a wrong code (817), and the Uninstall shortcut's gift has nothing to claim.
package server;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppRoutes {
    private final StandInServer s;
    private final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    private final java.util.Map<String, Integer> pushSwitches = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Map<String, Boolean> autoClear = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Map<String, Long> firstSight = new java.util.concurrent.ConcurrentHashMap<>();

    AppRoutes(StandInServer s) {
        this.s = s;
        s.route("POST", "/api/app/feedback", this::feedback);
        // where the feedback's pictures (one zip) are put: an upload address on this server
        s.route("GET", "/api/app/desktop/log/sign", call -> s.uploads.url(java.util.UUID.randomUUID() + "-" + call.param("productName")));
        s.route("GET", "/pay/service/en/payment/check/code", this::checkCode);
        for (String page : s.data("app").getAsJsonObject("pages").keySet()) {
            s.route("GET", page, this::page);
        }
        s.route("GET", "/api/promote/products", this::promotion);
        s.route("GET", "/api/v2/product-info", call -> s.data("app").get("plans"));
        // the store's Pro tab: the Pro plans of the same list
        s.route("GET", "/productInfo", call -> {
            JsonObject pro = new JsonObject();
            pro.add("products", s.data("app").getAsJsonObject("plans").getAsJsonObject("vip").get("products"));
            return pro;
        });
        // no ads to place: an empty ad list for every slot, no diversion ads; push switch reports are taken
        s.route("GET", "/api/ad", call -> s.data("app").get("ads"));
        s.route("GET", "/ad/diversion", call -> new com.google.gson.JsonArray());
        s.route("POST", "/api/push/push-switch", call -> null);
        // the message settings' push switches: one mask a user, a bit a switch, all on (1023) at first
        s.route("GET", "/msg/remote-push-switch", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("msgValue", pushSwitches.getOrDefault(me(call), 1023));
            return data;
        });
        s.route("PUT", "/msg/remote-push-switch", call -> {
            pushSwitches.put(me(call), Integer.parseInt(call.param("msgValue")));
            return null;
        });
        // the settings' auto-clear switch of AI history, off at first
        s.route("GET", "/api/create/auto_clear/user_clear_info", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("autoClearStatus", autoClear(uid(call)));
            return data;
        });
        s.route("POST", "/api/create/auto_clear/manage", call -> {
            autoClear.put(me(call), Boolean.parseBoolean(call.param("autoClearStatus")));
            return true;
        });
        s.route("POST", "/pay/service/en/payment/exchange/subscribe", call -> {
            throw new StandInServer.Refusal("817", "invalid code");
        });
        s.route("GET", "/api/vip/check-exchange", call -> {
            throw new StandInServer.Refusal("304", "no gift to claim");
        });
        s.route("GET", "/api/vip/exchange", call -> {
            throw new StandInServer.Refusal("304", "no gift to claim");
        });
        // the first time the user was seen on a page type (sign-up's launch page, the subscribe page)
        s.route("GET", "/api/user-profile/first-sight", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("type", call.param("type"));
            data.addProperty("firstSightTime", firstSight.computeIfAbsent(uid(call) + "/" + call.param("type"), k -> System.currentTimeMillis()));
            return data;
        });
    }

    /** The signed-in user's id (Accounts refuses a request without one as the app's expired login). */
    private String me(Call call) {
        return s.accounts.user(call).get("id").getAsString();
    }

    /** The signed-in user's id, or "" for a user not signed in. */
    private String uid(Call call) {
        JsonObject user = s.accounts.signedIn(call);
        return user == null ? "" : user.get("id").getAsString();
    }

    /** Whether the user turned on the auto-clear of AI history. */
    public boolean autoClear(String uid) {
        return autoClear.getOrDefault(uid, false);
    }

    /** The feedback the app has sent, in order. */
    public List<JsonObject> feedback() {
        return feedback;
    }

    private Object feedback(Call call) {
        JsonObject sent = new JsonObject();
        for (String field : new String[] {"email", "feedback", "fileUrl", "type", "platform"}) {
            sent.addProperty(field, call.param(field));
        }
        if (sent.get("feedback").isJsonNull() || sent.get("feedback").getAsString().isEmpty()) {
            throw new StandInServer.Refusal("400", "empty feedback");
        }
        feedback.add(sent);
        return null;
    }

    /** A web page the app opens in its web view: data.json's app.pages gives each page's path and title. */
    private Object page(Call call) {
        com.google.gson.JsonElement title = s.data("app").getAsJsonObject("pages").get(call.path);
        String html = "<html><head><title>" + title.getAsString() + "</title></head><body><h1>"
                + title.getAsString() + "</h1></body></html>";
        return new StandInServer.Raw(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A promotion by its id (associatedPromotion), as data.json's app.promotions holds it, dated now. */
    private Object promotion(Call call) {
        JsonObject promotion = s.data("app").getAsJsonObject("promotions").getAsJsonObject(String.valueOf(call.param("associatedPromotion")));
        if (promotion == null) {
            return null;
        }
        JsonObject answer = promotion.deepCopy();
        long now = System.currentTimeMillis();
        answer.addProperty("currentDate", now);
        answer.addProperty("startTime", now - 86_400_000L);
        answer.addProperty("endTime", now + 7 * 86_400_000L);
        return answer;
    }

    private Object checkCode(Call call) {
        JsonObject code = s.data("app").getAsJsonObject("redeemCodes").getAsJsonObject(String.valueOf(call.param("code")));
        if (code == null) {
            throw new StandInServer.Refusal("817", "invalid code");
        }
        if (code.has("used") && code.get("used").getAsBoolean()) {
            throw new StandInServer.Refusal("814", "code used");
        }
        return code.get("check");
    }
}
