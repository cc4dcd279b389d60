// Stand-in server (see StandInServer): the accounts of the app's web API, in memory. Sign up with a
// code sent to the email (the server's log and codeSentTo show it, as a mail box would), sign in
// with a password, swop the token for a web session, the own profile, refresh and sign out; the
// settings change the nickname and home page, the avatar (a multipart upload) and the password;
// a forgotten password is reset from the mailed link's page with its code; account management lists
// the bound e-mail and changes it with a code; the profile page keeps a bio, social links and a
// custom link on the profile.
package server;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

public class Accounts {
    /** Seconds a token lasts. */
    static final long EXPIRES_IN = 30L * 24 * 3600;

    private final AtomicInteger lastId = new AtomicInteger(100000);
    private final Map<String, JsonObject> byId = new ConcurrentHashMap<>();
    private final Map<String, String> idByEmail = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> idByToken = new ConcurrentHashMap<>();
    private final Map<String, String> idByRefreshToken = new ConcurrentHashMap<>();

    Accounts(StandInServer s) {
        s.route("GET", "/account/emailCode", this::sendCode);
        s.route("POST", "/account/register", this::register);
        s.route("POST", "/account/fotorLogin", this::login);
        s.route("GET", "/api/user/token/swop-session", this::swopSession);
        s.route("*", "/res/user/home", this::home);
        s.route("*", "/res/user/refreshToken", this::refresh);
        s.route("POST", "/account/logout", this::logout);
        // the settings' account items: token check before sign-out, nickname and home page, avatar, password
        s.route("POST", "/account/verifyToken", call -> {
            user(call);
            return null;
        });
        s.route("*", "/res/user/editInfo", this::editInfo);
        s.route("POST", "/res/user/uploadImg", call -> avatar(s, call));
        s.route("*", "/res/user/editpwd", this::changePassword);
        // forgot password: a code mailed in a link to a page where a new password is set
        s.route("POST", "/user/forgetPwd", call -> forgetPassword(s, call));
        s.route("*", "/user/resetPwd", this::resetPassword);
        // account management: the bound e-mail (the only binding here), the password check, a new e-mail
        s.route("GET", "/account/bindList", call -> {
            JsonObject email = new JsonObject();
            email.addProperty("identityType", "email");
            email.add("contactInfo", user(call).get("email"));
            JsonObject data = new JsonObject();
            data.add("bindList", StandInServer.GSON.toJsonTree(new JsonObject[] {email}));
            return data;
        });
        s.route("POST", "/account/validatePassword", call -> passwords.get(user(call).get("id").getAsString()).equals(call.param("password")));
        s.route("GET", "/account/emailVerify", this::sendCode);
        s.route("POST", "/account/updateEmail", this::changeEmail);
        // the profile page: bio, social links, custom link
        s.route("POST", "/api/user/personal/describe", call -> {
            user(call).addProperty("user_desc", call.param("content"));
            return null;
        });
        s.route("POST", "/api/user/personal/social-media", this::addLink);
        s.route("PUT", "/api/user/personal/social-media/{id}", call -> {
            JsonObject link = link(call);
            link.addProperty("link", call.param("link"));
            return link;
        });
        s.route("DELETE", "/api/user/personal/social-media/{id}", call -> {
            user(call).getAsJsonArray("meta_urls").remove(link(call));
            return null;
        });
        s.route("PUT", "/api/aigc/community/personal/customLink", this::customLink);
    }

    /** The profile of the user whose token the request carries (Authorization bearer, a token header or parameter), or null. */
    public JsonObject signedIn(Call call) {
        for (String auth : call.headers("Authorization")) {
            String id = idByToken.get(auth.replaceFirst("(?i)^bearer[ +]", ""));
            if (id != null) return byId.get(id);
        }
        String token = call.header("token") != null ? call.header("token") : call.param("token");
        String id = token == null ? null : idByToken.get(token);
        return id == null ? null : byId.get(id);
    }

    /** The profile {id, nickname, email, headerUrl, ...} of a user, or null. */
    public JsonObject byId(String uid) {
        return uid == null ? null : byId.get(uid);
    }

    /** The last code sent to an email for signing up, a new e-mail or a password reset, or null. */
    public String codeSentTo(String email) {
        return codes.get(email);
    }

    private Object sendCode(Call call) {
        String email = call.param("email");
        if (email == null || !email.contains("@")) throw new StandInServer.Refusal("101", "no email");
        if (idByEmail.containsKey(email)) throw new StandInServer.Refusal("102", "the email has an account");
        String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
        codes.put(email, code);
        System.out.println("stand-in server: code for " + email + " is " + code);
        return null;
    }

    /** Uses up the code sent to an email, refusing a wrong one. */
    private void takeCode(String email, String code) {
        if (email == null || !codes.remove(email, code)) throw new StandInServer.Refusal("100", "wrong code");
    }

    /** Mails (prints) the link to the reset page with a code, as the sign-up code is; codeSentTo shows the code. */
    private Object forgetPassword(StandInServer s, Call call) {
        String email = call.param("email");
        if (!idByEmail.containsKey(String.valueOf(email))) throw new StandInServer.Refusal("051", "no such account");
        String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
        codes.put(email, code);
        System.out.println("stand-in server: password reset link for " + email + " is " + s.baseUrl() + "user/resetPwd?email="
                + java.net.URLEncoder.encode(email, StandardCharsets.UTF_8) + "&code=" + code);
        return null;
    }

    /** The mailed link's page: a form for the new password; the form sent with the right code sets it. */
    private Object resetPassword(Call call) {
        String email = call.param("email");
        if (email == null || !String.valueOf(codes.get(email)).equals(call.param("code"))) throw new StandInServer.Refusal("100", "wrong code");
        String page = "<html><body><form method=\"post\"><input type=\"hidden\" name=\"email\" value=\"" + email
                + "\"><input type=\"hidden\" name=\"code\" value=\"" + call.param("code")
                + "\">New password <input type=\"password\" name=\"password\"><input type=\"submit\"></form></body></html>";
        if (call.method.equals("POST")) {
            if (call.param("password") == null || call.param("password").isEmpty()) throw new StandInServer.Refusal("101", "password wanted");
            takeCode(email, call.param("code"));
            passwords.put(idByEmail.get(email), call.param("password"));
            page = "<html><body>Your password is changed.</body></html>";
        }
        return new StandInServer.Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The signed-in user's e-mail becomes the one the code was sent to. */
    private Object changeEmail(Call call) {
        JsonObject user = user(call);
        String email = call.param("email");
        takeCode(email, call.param("code"));
        idByEmail.remove(user.get("email").getAsString());
        idByEmail.put(email, user.get("id").getAsString());
        user.addProperty("email", email);
        return null;
    }

    /** A social link added to the profile (at most one of each), with an id. */
    private Object addLink(Call call) {
        JsonObject user = user(call);
        if (!user.has("meta_urls")) user.add("meta_urls", new com.google.gson.JsonArray());
        for (com.google.gson.JsonElement e : user.getAsJsonArray("meta_urls")) {
            if (e.getAsJsonObject().get("link").getAsString().equals(call.param("link"))) throw new StandInServer.Refusal("130", "link exists");
        }
        JsonObject link = new JsonObject();
        link.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        link.addProperty("link", call.param("link"));
        link.addProperty("icon", java.net.URI.create(call.param("link")).getHost());
        user.getAsJsonArray("meta_urls").add(link);
        return link;
    }

    /** The signed-in user's social link of the path's id. */
    private JsonObject link(Call call) {
        JsonObject user = user(call);
        if (user.has("meta_urls")) {
            for (com.google.gson.JsonElement e : user.getAsJsonArray("meta_urls")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(call.path("id"))) return e.getAsJsonObject();
            }
        }
        throw new StandInServer.Refusal("404", "no such link");
    }

    /** The profile's custom link name, unless another user has it. */
    private Object customLink(Call call) {
        JsonObject user = user(call);
        String link = call.param("customerLink");
        for (JsonObject other : byId.values()) {
            if (other != user && other.has("customerLink") && other.get("customerLink").getAsString().equals(link)) {
                throw new StandInServer.Refusal("2035", "link taken");
            }
        }
        user.addProperty("customerLink", link);
        return null;
    }

    private Object register(Call call) {
        String email = call.param("email");
        String password = call.param("password");
        if (email == null || password == null || password.isEmpty()) throw new StandInServer.Refusal("101", "email and password wanted");
        if (idByEmail.containsKey(email)) throw new StandInServer.Refusal("104", "the email has an account");
        takeCode(email, call.param("code"));
        String id = String.valueOf(lastId.incrementAndGet());
        JsonObject profile = new JsonObject();
        profile.addProperty("id", id);
        profile.addProperty("nickname", email.substring(0, email.indexOf('@')));
        profile.addProperty("email", email);
        profile.addProperty("headerUrl", "no_avatar.jpg");
        profile.addProperty("role", 0);
        byId.put(id, profile);
        idByEmail.put(email, id);
        passwords.put(id, password);
        JsonObject token = newToken(id);
        token.addProperty("registerState", true);
        return token;
    }

    private Object login(Call call) {
        String id = idByEmail.get(String.valueOf(call.param("username")));
        if (id == null) throw new StandInServer.Refusal("051", "no such account");
        if (!passwords.get(id).equals(call.param("password"))) throw new StandInServer.Refusal("052", "wrong password");
        JsonObject body = newToken(id);
        body.addProperty("code", "000");
        body.addProperty("msg", "success");
        body.addProperty("status", true);
        body.addProperty("registerState", false);
        return new StandInServer.Raw(200, "application/json; charset=utf-8",
                StandInServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject newToken(String id) {
        JsonObject token = new JsonObject();
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        idByToken.put(access, id);
        idByRefreshToken.put(refresh, id);
        token.addProperty("uid", id);
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", EXPIRES_IN);
        token.addProperty("scope", "all");
        token.addProperty("registerTime", System.currentTimeMillis());
        return token;
    }

    JsonObject user(Call call) {
        JsonObject user = signedIn(call);
        if (user == null) throw new StandInServer.Refusal("114", "not signed in");
        return user;
    }

    private Object swopSession(Call call) {
        user(call);
        return UUID.randomUUID().toString().replace("-", "");
    }

    private Object home(Call call) {
        JsonObject data = new JsonObject();
        data.add("profile", user(call));
        data.add("photos", call.server.contests.photosOf(user(call).get("id").getAsString(), call));
        return data;
    }

    private Object refresh(Call call) {
        String id = idByRefreshToken.remove(String.valueOf(call.param("refreshToken")));
        if (id == null) id = user(call).get("id").getAsString();
        JsonObject fresh = newToken(id);
        JsonObject data = new JsonObject();
        data.add("token", fresh.get("access_token"));
        data.add("refresh_token", fresh.get("refresh_token"));
        data.addProperty("expires", EXPIRES_IN);
        return data;
    }

    private Object editInfo(Call call) {
        JsonObject user = user(call);
        if (call.param("nickname") != null) user.addProperty("nickname", call.param("nickname"));
        if (call.param("uri") != null) user.addProperty("homePage", call.param("uri"));
        return null;
    }

    /** The picture of the multipart form's file part becomes the user's avatar, stored with the uploads. */
    private Object avatar(StandInServer s, Call call) {
        JsonObject user = user(call);
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + call.header("Content-Type").replaceFirst(".*boundary=", "");
        int part = body.indexOf("filename=");
        if (part < 0) throw new StandInServer.Refusal("1000", "no file");
        int from = body.indexOf("\r\n\r\n", part) + 4;
        byte[] picture = body.substring(from, body.indexOf("\r\n" + boundary, from)).getBytes(StandardCharsets.ISO_8859_1);
        String url = s.uploads.store(UUID.randomUUID().toString().replace("-", "") + ".jpg", picture);
        user.addProperty("headerUrl", url);
        return url;
    }

    private Object changePassword(Call call) {
        String id = user(call).get("id").getAsString();
        if (!passwords.get(id).equals(call.param("oldPwd"))) throw new StandInServer.Refusal("996", "wrong old password");
        passwords.put(id, call.param("newPwd"));
        return null;
    }

    private Object logout(Call call) {
        for (String auth : call.headers("Authorization")) {
            idByToken.remove(auth.replaceFirst("(?i)^bearer[ +]", ""));
        }
        return null;
    }
}
