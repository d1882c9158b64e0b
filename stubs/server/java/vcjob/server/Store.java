package vcjob.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The server stand-in's state, in memory, and its endpoints. */
class Store {
    /** A file the server holds and serves under /files/. */
    static class Stored {
        final String type;
        final byte[] data;

        Stored(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    static class User {
        String uid;
        String mobile;
        String pwd;
        String imei;
        String icon = "";
    }

    final JsonObject seed;
    final Map<String, Stored> files = new ConcurrentHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    /** Captcha codes by mobile + "/" + type. */
    private final Map<String, String> captchas = new HashMap<>();
    /** Numbers whose reset code was checked, so their password may be reset. */
    private final Map<String, Boolean> resetAllowed = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001;
    final Jobs jobs = new Jobs(this);
    final Resumes resumes = new Resumes(this);
    final Notices notices = new Notices(this);
    final Exports exports = new Exports(this);

    Store() {
        seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject version = seed.getAsJsonObject("version");
        files.put("vcjob.apk", new Stored("application/vnd.android.package-archive",
                ("vcjob " + version.get("version").getAsString()).getBytes(StandardCharsets.UTF_8)));
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "");
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", message);
        return o;
    }

    /** Lower-case hex MD5 of the value plus "VC201508", as the app sends DLogin's values. */
    static String md5v(String value) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest((value + "VC201508").getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized JsonObject handle(ApiServer.Call c) {
        switch (c.cmd) {
            case "DCheckMobile":
                return checkMobile(c);
            case "DGetCaptcha":
                return getCaptcha(c);
            case "DRegister":
                return register(c);
            case "DCheckCaptcha":
                return checkCaptcha(c);
            case "DLogin":
                return login(c);
            case "DResetPwd":
                return resetPwd(c);
            case "GVersion":
                return version(c);
        }
        User user = sessions.get(c.pin);
        if (user == null) {
            JsonObject o = fail("请先登录");
            o.addProperty("code", 3);
            return o;
        }
        switch (c.cmd) {
            case "DChangePwd":
                return changePwd(c, user);
            case "RSync":
                return "1".equals(c.get("sort")) ? notices.handle(c, user) : jobs.handle(c, user);
            case "MIndex":
            case "WRecommend":
            case "WCheck":
            case "WCollect":
            case "WApply":
            case "WMyPosition":
                return jobs.handle(c, user);
            case "RGetInfo":
            case "RSaveInfo":
            case "RUploadMedia":
                return resumes.handle(c, user);
            case "MTipList":
            case "MView":
                return notices.handle(c, user);
            case "ExportToPDF/index.php":
                return exports.handle(c, user);
        }
        return fail("unknown command " + c.cmd);
    }

    private JsonObject checkMobile(ApiServer.Call c) {
        JsonObject o = ok();
        o.addProperty("flag", users.containsKey(c.get("mobile")) ? 1 : 0);
        return o;
    }

    private JsonObject getCaptcha(ApiServer.Call c) {
        String mobile = c.get("mobile");
        if (mobile.length() != 11) {
            return fail("手机号码不正确");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        captchas.put(mobile + "/" + c.get("type"), code);
        ApiServer.log("SMS to " + mobile + ": 验证码 " + code);
        JsonObject o = ok();
        o.addProperty("max", 60);
        return o;
    }

    private boolean captchaMatches(ApiServer.Call c) {
        String code = captchas.get(c.get("mobile") + "/" + c.get("type"));
        return code != null && code.equals(c.get("captcha").trim());
    }

    private JsonObject register(ApiServer.Call c) {
        String mobile = c.get("mobile");
        if (users.containsKey(mobile)) {
            return fail("该手机号已被注册");
        }
        if (!captchaMatches(c)) {
            return fail("验证码错误");
        }
        if (c.get("pwd").getBytes(StandardCharsets.UTF_8).length < 6) {
            return fail("密码格式不正确");
        }
        captchas.remove(mobile + "/" + c.get("type"));
        addUser(mobile, c.get("pwd"), c.get("imei"));
        return ok();
    }

    synchronized User addUser(String mobile, String pwd, String imei) {
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        user.mobile = mobile;
        user.pwd = pwd;
        user.imei = imei;
        users.put(mobile, user);
        return user;
    }

    synchronized String captcha(String mobile, String type) {
        return captchas.get(mobile + "/" + type);
    }

    private JsonObject checkCaptcha(ApiServer.Call c) {
        if (!captchaMatches(c)) {
            return fail("验证码错误");
        }
        resetAllowed.put(c.get("mobile"), true);
        return ok();
    }

    private JsonObject login(ApiServer.Call c) {
        for (User user : users.values()) {
            if (md5v(user.mobile).equals(c.get("mobile"))) {
                if (!md5v(user.pwd).equals(c.get("pwd"))) {
                    return fail("密码错误");
                }
                String pin = new BigInteger(128, random).toString(16);
                sessions.put(pin, user);
                JsonObject o = ok();
                o.addProperty("uid", user.uid);
                o.addProperty("pin", pin);
                o.addProperty("icon", user.icon);
                return o;
            }
        }
        return fail("该手机号未注册");
    }

    private JsonObject resetPwd(ApiServer.Call c) {
        User user = users.get(c.get("mobile"));
        if (user == null || resetAllowed.remove(c.get("mobile")) == null) {
            return fail("请先验证手机号");
        }
        user.pwd = c.get("pwd");
        return ok();
    }

    private JsonObject changePwd(ApiServer.Call c, User user) {
        if (!user.pwd.equals(c.get("oldPwd"))) {
            return fail("当前密码错误");
        }
        user.pwd = c.get("newPwd");
        return ok();
    }

    synchronized void release(String version) {
        seed.getAsJsonObject("version").addProperty("version", version);
    }

    private JsonObject version(ApiServer.Call c) {
        JsonObject version = seed.getAsJsonObject("version");
        JsonObject o = ok();
        o.addProperty("version", version.get("version").getAsString());
        o.addProperty("content", version.get("content").getAsString());
        o.addProperty("downloadUrl", c.fileUrl("vcjob.apk"));
        return o;
    }
}
