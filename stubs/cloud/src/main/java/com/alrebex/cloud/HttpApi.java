package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static com.alrebex.cloud.Methods.obj;

/**
 * Stand-in for the app's cloud: the user centre's HTTP API and the agreement and customer
 * service lists, at the paths the app's request builders name (relative to the base URL, host
 * ignored). Request values are read from the query string and from a JSON or form body; the
 * token from the "Authorization" header or an "access_token" value. Every reply is HTTP 200 with
 * JSON {"code":"0"|error,"msg":..,"message":..,"result":..}; the codes are the app's
 * ResponseCodeEnum values.
 *
 * <ul>
 * <li>POST v1/user/get_verify_code {phone, type}: makes a 6-digit SMS code for the phone, valid
 * 5 minutes, prints it to stdout ({@link CloudServer#lastSmsCode}).</li>
 * <li>POST v1/user/check_verify_code {phone, code, type}: checks a code without using it up;
 * result {secret} for reset_pwd.</li>
 * <li>POST v1/user/auto_register {phone, code, ...}: SMS login, registering a new phone; result
 * is LoginUserInfo {access_token, refresh_token, union_id, user_id, type 0, is_register,
 * phoneNumber, expires_in}. Wrong code -17017, expired -17022.</li>
 * <li>POST v1/user/login_pwd {phone, pwd, os_type}: result {access_token, union_id}; unknown
 * phone -17005, wrong password -17026 (pwd compared as sent with the stored "pwd").</li>
 * <li>POST v1/user/reset_pwd {pwd, secret}.</li>
 * <li>POST v1/user/refresh_token {access_token, union_id}: result LoginUserInfo with a new
 * token (the old one ends); unknown token, or a union_id not the token's user, -17009.</li>
 * <li>POST v1/user/logout {access_token}; POST v1/user/unregister {access_token}.</li>
 * <li>POST v1/user/get_profile {access_token}: result {is_tourist, name, nickname, phone, email,
 * auth_status, wechat_code, head_icon, gender}; POST v1/user/modify_profile {access_token,
 * nickname, head_icon, gender, name, email}.</li>
 * <li>POST v1/user/check_upgrade {phone, country}: result CheckUpdateResult.</li>
 * <li>POST api/upgrade_app {app_id, app_version, app_uuid}: result {upgrade 0, version} when no
 * release a seed holds (catalogues.app_releases) is newer, else that release {upgrade 1, version,
 * name, description, force, download_url}, its package served under release/; no app_version
 * -8003.</li>
 * <li>POST api/agreement/lists: result [{id, name, url, version}], pages served under
 * agreement/.</li>
 * <li>GET api/ext/h5api/customer-service/list: {"code":"0","msg":..,"data":[{name,url}]}.</li>
 * <li>GET music/cover/{album_id}.png, music/lyrics/{song_id}.lrc: the music catalogue's covers
 * and lyrics ({@link MusicMethods}), 404 for what it doesn't hold.</li>
 * <li>POST cgi-bin/test1 (iot.router.host): the stand-in is no router: code -84002.</li>
 * </ul>
 * The account service's calls (the shell's XLLoginManager), answered {"code":200,"data":..,
 * "message":..}, or another code with the reason in "message":
 * <ul>
 * <li>GET xl/privacy/list: the agreements, as api/agreement/lists lists them.</li>
 * <li>GET xl/captcha: the url of a new slider-captcha picture, served as xl/captcha.png.</li>
 * <li>POST xl/logout {accessToken}: ends that login.</li>
 * <li>POST xl/login/onekey {token}: there is no operator to check a one-key token: code 500.</li>
 * </ul>
 */
final class HttpApi {


    private final CloudState state;
    private final HttpServer server;

    HttpApi(CloudState state) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        state.httpBase = "http://127.0.0.1:" + port() + "/";
    }

    int port() {
        return server.getAddress().getPort();
    }

    void close() {
        server.stop(0);
    }

    String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSms.get(phone);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        if (path.startsWith("agreement/")) {
            String n = path.substring("agreement/".length()).replace(".html", "");
            send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>" + agreementName(n) + "</h1></body></html>");
            return;
        }
        if (path.startsWith("music/")) {
            byte[] file;
            synchronized (state) {
                file = MusicMethods.file(state, path.substring("music/".length()));
            }
            if (file == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            } else {
                sendBytes(ex, path.endsWith(".png") ? "image/png" : "text/plain; charset=utf-8", file);
            }
            return;
        }
        if (path.startsWith("release/")) {
            byte[] apk = releaseFile(path.substring("release/".length()).replace(".apk", ""));
            if (apk != null) {
                sendBytes(ex, "application/vnd.android.package-archive", apk);
                return;
            }
        }
        if (path.equals("xl/captcha.png")) {
            sendBytes(ex, "image/png", captchaPicture());
            return;
        }
        if (PluginMethods.serve(state, port(), ex)) {
            return;
        }
        JsonObject in = readParams(ex);
        if (path.startsWith("xl/")) {
            JsonObject out;
            synchronized (state) {
                out = routeAccount(path, in);
            }
            send(ex, 200, "application/json; charset=utf-8", out.toString());
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (!in.has("access_token") && auth != null) {
            in.addProperty("access_token", auth.replaceFirst("^(?i)bearer\\s+", ""));
        }
        JsonObject out;
        synchronized (state) {
            out = route(path, in);
        }
        send(ex, 200, "application/json; charset=utf-8", out.toString());
    }

    private JsonObject route(String path, JsonObject in) {
        String phone = CloudState.str(in, "phone");
        switch (path) {
            case "v1/user/get_verify_code": {
                if (phone == null || !phone.matches("\\+?\\d{5,15}")) {
                    return fail("-17020", "验证码发送失败");
                }
                state.sendSms(phone);
                return ok(new JsonObject());
            }
            case "v1/user/check_verify_code": {
                JsonObject err = checkCode(phone, CloudState.str(in, "code"));
                if (err != null) {
                    return err;
                }
                JsonObject u = state.userByPhone(phone);
                if (u == null) {
                    return fail("-17005", "手机号未注册");
                }
                String secret = CloudState.token();
                state.secrets.put(secret, phone);
                return ok(obj("secret", secret));
            }
            case "v1/user/auto_register": {
                JsonObject err = checkCode(phone, CloudState.str(in, "code"));
                if (err != null) {
                    return err;
                }
                state.smsCodes.remove(phone);
                JsonObject u = state.userByPhone(phone);
                boolean registered = u == null;
                if (u == null) {
                    u = state.addUser(phone);
                }
                return ok(session(u, registered));
            }
            case "v1/user/login_pwd": {
                JsonObject u = state.userByPhone(phone);
                if (u == null) {
                    return fail("-17005", "手机号未注册");
                }
                String pwd = CloudState.str(u, "pwd");
                if (pwd == null || !pwd.equals(CloudState.str(in, "pwd"))) {
                    return fail("-17026", "密码错误");
                }
                JsonObject s = session(u, false);
                return ok(obj("access_token", CloudState.str(s, "access_token"), "union_id", CloudState.str(s, "union_id")));
            }
            case "v1/user/reset_pwd": {
                JsonObject u = state.userByPhone(state.secrets.remove(String.valueOf(CloudState.str(in, "secret"))));
                if (u == null) {
                    return fail("-17013", "密钥错误");
                }
                u.addProperty("pwd", CloudState.str(in, "pwd"));
                return ok(new JsonObject());
            }
            case "v1/user/refresh_token": {
                JsonObject u = userOf(in);
                if (u == null || in.has("union_id") && !CloudState.str(in, "union_id").equals(CloudState.str(u, "union_id"))) {
                    return fail("-17009", "token无效");
                }
                state.accessTokens.remove(CloudState.str(in, "access_token"));
                return ok(session(u, false));
            }
            case "v1/user/logout": {
                if (userOf(in) == null) {
                    return fail("-17009", "token无效");
                }
                state.accessTokens.remove(CloudState.str(in, "access_token"));
                return ok(new JsonObject());
            }
            case "v1/user/unregister": {
                JsonObject u = userOf(in);
                if (u == null) {
                    return fail("-17009", "token无效");
                }
                long uid = u.get("user_id").getAsLong();
                state.accessTokens.values().removeIf(v -> v == uid);
                state.homeTokens.remove(uid);
                for (Map<Long, JsonObject> m : state.members.values()) {
                    m.remove(uid);
                }
                state.users.remove(uid);
                return ok(new JsonObject());
            }
            case "v1/user/get_profile": {
                JsonObject u = userOf(in);
                if (u == null) {
                    return fail("-17009", "token无效");
                }
                return ok(obj("is_tourist", 0, "name", CloudState.str(u, "name"), "nickname", CloudState.str(u, "nick"),
                        "phone", CloudState.str(u, "phone"), "email", u.has("email") ? CloudState.str(u, "email") : "",
                        "auth_status", 0, "wechat_code", "", "head_icon", CloudState.str(u, "avatar"),
                        "gender", u.get("gender").getAsInt()));
            }
            case "v1/user/modify_profile": {
                JsonObject u = userOf(in);
                if (u == null) {
                    return fail("-17009", "token无效");
                }
                String[][] map = {{"nickname", "nick"}, {"head_icon", "avatar"}, {"gender", "gender"}, {"name", "name"},
                        {"email", "email"}, {"birthday", "birthday"}};
                for (String[] kv : map) {
                    if (in.has(kv[0])) {
                        u.add(kv[1], in.get(kv[0]).deepCopy());
                    }
                }
                return ok(new JsonObject());
            }
            case "v1/user/check_upgrade": {
                JsonObject u = state.userByPhone(phone);
                return ok(obj("is_upgrade", 0, "union_id", u == null ? "" : CloudState.str(u, "union_id"),
                        "upgrade_appid", "", "reg_appid", "", "pwd_state", u != null && u.has("pwd") ? 1 : 0));
            }
            case "api/upgrade_app": {
                // the app's version check (iot.api.upgrade_url): the newest release a seed holds
                // (catalogues.app_releases) when it is above the version the app sends
                String version = CloudState.str(in, "app_version");
                if (version == null || version.isEmpty()) {
                    return fail(String.valueOf(Methods.ERR_PARAM), "参数非法");
                }
                JsonObject release = newestRelease();
                JsonObject result = obj("upgrade", 0, "force", 0, "version", version);
                if (release != null && compareVersions(CloudState.str(release, "version"), version) > 0) {
                    result = release.deepCopy();
                    result.addProperty("upgrade", 1);
                    result.addProperty("download_url", "http://127.0.0.1:" + port() + "/release/" + CloudState.str(release, "version") + ".apk");
                }
                JsonObject r = ok(result);
                r.addProperty("timestamp", System.currentTimeMillis());
                return r;
            }
            case "api/agreement/lists":
                return ok(agreements());
            case "api/ext/h5api/customer-service/list": {
                JsonArray list = new JsonArray();
                list.add(obj("name", "在线客服", "url", "http://127.0.0.1:" + port() + "/agreement/service.html"));
                JsonObject r = obj("code", "0", "msg", "OK");
                r.add("data", list);
                return r;
            }
            case "cgi-bin/test1": {
                JsonObject r = obj("code", Methods.ERR_COMMAND, "msg", "无效的命令");
                r.addProperty("req_id", in.has("req_id") ? in.get("req_id").getAsInt() : 0);
                return r;
            }
            default:
                return fail("404", "no such path: " + path);
        }
    }

    private JsonArray agreements() {
        JsonArray list = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            list.add(obj("id", i, "name", agreementName(String.valueOf(i)), "version", "1.0",
                    "url", "http://127.0.0.1:" + port() + "/agreement/" + i + ".html"));
        }
        return list;
    }

    /** The app's releases a seed gives: catalogues.app_releases [{version, name, description, force}]. */
    private JsonArray releases() {
        synchronized (state) {
            JsonElement list = state.catalogues.get("app_releases");
            return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
        }
    }

    private JsonObject newestRelease() {
        JsonObject newest = null;
        for (JsonElement e : releases()) {
            if (newest == null || compareVersions(CloudState.str(e.getAsJsonObject(), "version"), CloudState.str(newest, "version")) > 0) {
                newest = e.getAsJsonObject();
            }
        }
        return newest;
    }

    /** "7.10.0" against "7.3.0": by number, part by part. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt("0" + x[i].replaceAll("\\D", "")) : 0,
                    i < y.length ? Integer.parseInt("0" + y[i].replaceAll("\\D", "")) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** A held release's package: a zip naming its version (null for a version no seed gives). */
    private byte[] releaseFile(String version) throws IOException {
        JsonObject release = null;
        for (JsonElement e : releases()) {
            if (version.equals(CloudState.str(e.getAsJsonObject(), "version"))) {
                release = e.getAsJsonObject();
            }
        }
        if (release == null) {
            return null;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("release.json"));
            zip.write(release.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** The account service (XLLoginManager): its own {"code":200,"data":..} answers. */
    private JsonObject routeAccount(String path, JsonObject in) {
        switch (path) {
            case "xl/privacy/list":
                return account(200, "OK", agreements());
            case "xl/captcha":
                return account(200, "OK", new com.google.gson.JsonPrimitive("http://127.0.0.1:" + port() + "/xl/captcha.png"));
            case "xl/logout":
                state.accessTokens.remove(CloudState.str(in, "accessToken"));
                return account(200, "OK", new com.google.gson.JsonPrimitive(true));
            case "xl/login/onekey":
                return account(500, "一键登录不可用", null);
            default:
                return account(404, "no such path: " + path, null);
        }
    }

    private static JsonObject account(int code, String message, JsonElement data) {
        JsonObject r = obj("code", code, "message", message);
        r.add("data", data == null ? com.google.gson.JsonNull.INSTANCE : data);
        return r;
    }

    /** A new picture for the slider captcha: colour bands of a random hue, 300 x 160. */
    private static byte[] captchaPicture() throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        float hue = new java.util.Random().nextFloat();
        for (int x = 0; x < image.getWidth(); x++) {
            int rgb = java.awt.Color.HSBtoRGB(hue + x / 600f, 0.5f, 0.9f);
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, (y / 20) % 2 == 0 ? rgb : rgb & 0xFFDDDDDD);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void sendBytes(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String agreementName(String n) {
        switch (n) {
            case "1":
                return "用户协议";
            case "2":
                return "隐私政策";
            case "3":
                return "注销协议";
            default:
                return "客服";
        }
    }

    private JsonObject checkCode(String phone, String code) {
        String bad = state.checkSms(phone, code);
        if (bad == null) {
            return null;
        }
        return bad.equals("expired") ? fail("-17022", "验证码已过期") : fail("-17017", "验证码错误");
    }

    private JsonObject userOf(JsonObject in) {
        Long uid = state.accessTokens.get(String.valueOf(CloudState.str(in, "access_token")));
        return uid == null ? null : state.users.get(uid);
    }

    /** A new access token for the user: LoginUserInfo as the app stores it. */
    private JsonObject session(JsonObject u, boolean registered) {
        String token = CloudState.token();
        long uid = u.get("user_id").getAsLong();
        state.accessTokens.put(token, uid);
        return obj("access_token", token, "refresh_token", CloudState.token(), "union_id", CloudState.str(u, "union_id"),
                "user_id", uid, "type", 0, "is_register", registered ? 1 : 0, "phoneNumber", CloudState.str(u, "phone"),
                "expires_in", 7 * 24 * 3600);
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject r = obj("code", "0", "msg", "OK", "message", "OK");
        r.add("result", result);
        return r;
    }

    private static JsonObject fail(String code, String msg) {
        return obj("code", code, "msg", msg, "message", msg);
    }

    private static JsonObject readParams(HttpExchange ex) throws IOException {
        JsonObject in = new JsonObject();
        addForm(in, ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> kv : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    in.add(kv.getKey(), kv.getValue());
                }
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        } else if (!body.isEmpty()) {
            addForm(in, body);
        }
        return in;
    }

    private static void addForm(JsonObject in, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                in.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
