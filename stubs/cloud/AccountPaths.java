// Stand-in paths of the cloud API for the account part (register, passwords, profile, settings,
// feedback, WeChat binding, published app versions and their packages). Not the product's code:
// the same in-memory accounts and SMS codes as CloudStub, with this part's own state kept here.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Also the WeChat sign-in stand-in: weChatAuth gives the code that WeChat hands the app after the
 * user agreed, and /wx/wxopen/accesstoken answers that WeChat user's openid and nickname.
 */
public class AccountPaths implements CloudStub.Paths {

    private static volatile AccountPaths lastStarted;

    /** Codes of SecondExistResponse. */
    static final String SECOND_UNEXIST = "7205";
    static final String SECOND_EXIST = "7206";

    private final CloudStub stub;
    /** The security (second) password of each account, in the form the client sends it. */
    private final Map<CloudStub.Account, String> secondPasswords = new HashMap<>();
    /** E-mail, address and icon of each account, as /m/update last set them. */
    private final Map<CloudStub.Account, JsonObject> profiles = new HashMap<>();
    /** Feedback by phone, oldest first: content, category, version, email, and reply once answered. */
    private final Map<String, JsonArray> suggestions = new HashMap<>();
    /** Phones with a reply not yet read through /c/suggest/replylist. */
    private final Set<String> newReplies = new HashSet<>();
    private int nextFile = 1;
    /** WeChat auth codes not yet used: code -> {openid, nickname}. */
    private final Map<String, String[]> weChatCodes = new HashMap<>();
    /** Published app packages by the path they download from. */
    private final Map<String, byte[]> packages = new HashMap<>();

    AccountPaths(CloudStub stub) {
        this.stub = stub;
        lastStarted = this;
    }

    /** Support's answer to this phone's latest feedback, as the service desk writes it. */
    public static void reply(String phone, String text) {
        AccountPaths paths = lastStarted;
        synchronized (paths.stub) {
            JsonArray list = paths.suggestions.get(phone);
            JsonObject item = list.get(list.size() - 1).getAsJsonObject();
            item.addProperty("reply", text);
            item.addProperty("reply_date", String.valueOf(new Timestamp(System.currentTimeMillis())));
            item.addProperty("state", 1);
            paths.newReplies.add(phone);
        }
    }

    /**
     * Publishes a new app version for the client the app says it is (ostype 1, category 31), as the
     * release desk does: /app/version then offers it, and its package downloads from this stand-in.
     */
    public static void publishApp(int versionCode, String versionName, String remark, byte[] apk) {
        AccountPaths paths = lastStarted;
        synchronized (paths.stub) {
            String path = "/app/package/" + versionCode + ".apk";
            paths.packages.put(path, apk);
            JsonObject version = new JsonObject();
            version.addProperty("versioncode", String.valueOf(versionCode));
            version.addProperty("versionname", versionName);
            version.addProperty("remark", remark);
            version.addProperty("necessary", 2);
            version.addProperty("appsize", (apk.length + 1023) / 1024 + "KB");
            version.addProperty("resourceurl", "http://127.0.0.1:" + paths.stub.port() + path);
            version.addProperty("originalname", versionCode + ".apk");
            version.addProperty("ostype", "1");
            version.addProperty("category", "31");
            paths.stub.appVersions.add(version);
        }
    }

    /** A published package's bytes, or null when nothing downloads from this path. */
    static byte[] appPackage(String path) {
        AccountPaths paths = lastStarted;
        synchronized (paths.stub) {
            return paths.packages.get(path);
        }
    }

    /** The auth code WeChat gives the app once the user agreed: one code a sign-in, for this WeChat user. */
    public static String weChatAuth(String openid, String nickname) {
        AccountPaths paths = lastStarted;
        synchronized (paths.stub) {
            String code = String.format("%016x", new BigInteger(64, paths.stub.random));
            paths.weChatCodes.put(code, new String[]{openid, nickname});
            return code;
        }
    }

    /** An uploaded file's own kind: its name's extension, else its type's (".amr" for audio/amr), else none. */
    private static String kind(String name, String type) {
        if (name.matches(".*\\.[A-Za-z0-9]+")) return name.substring(name.lastIndexOf('.')).toLowerCase();
        String sub = type.contains("/") ? type.substring(type.indexOf('/') + 1).replaceAll(";.*", "").trim() : "";
        return sub.matches("[A-Za-z0-9]+") ? "." + sub.toLowerCase() : "";
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        switch (path) {
            case "/m/updatep":
                return updatePassword(p, account);
            case "/wx/wxopen/accesstoken":
                return weChatAccessToken(p);
            case "/m/open/login":
                return openLogin(p);
            case "/m/quicklogin":
                return quickLogin(p);
            case "/file/upload":
                JsonObject file = CloudStub.envelope(CloudStub.OK, "上传成功");
                file.addProperty("fileurl", "/upload/" + (nextFile++) + kind(p.getOrDefault("filename", ""), p.getOrDefault("filetype", "")));
                return file;
            case "/c/suggest":
                return suggest(p);
            case "/c/suggest/isnewreply":
                JsonObject isNew = CloudStub.envelope(CloudStub.OK, "成功");
                isNew.addProperty("isNewReply", String.valueOf(newReplies.contains(p.getOrDefault("phone", ""))));
                return isNew;
            case "/c/suggest/replylist":
                newReplies.remove(p.getOrDefault("phone", ""));
                JsonObject replies = CloudStub.envelope(CloudStub.OK, "成功");
                replies.add("replyList", suggestions.getOrDefault(p.getOrDefault("phone", ""), new JsonArray()).deepCopy());
                return replies;
            case "/m/update":
            case "/m/blank":
            case "/m/change":
            case "/memberext/update":
            case "/m/binds":
            case "/m/disbind":
            case "/m/sc/exist":
            case "/m/sc/add":
            case "/m/sc/modifiy":
            case "/m/sc/check":
                if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
                break;
            default:
                return null;
        }
        String second = secondPasswords.get(account);
        switch (path) {
            case "/m/update":
                return updateProfile(p, account);
            case "/m/blank":
                if (CloudStub.isEmpty(p.get("phone"))) return CloudStub.envelope(CloudStub.FAIL, "手机号码不正确");
                if (stub.accounts.containsKey(p.get("phone"))) return CloudStub.envelope(CloudStub.FAIL, "此号码已经注册");
                return CloudStub.envelope(CloudStub.OK, "成功");
            case "/m/change":
                String phone = p.getOrDefault("phone", "");
                if (phone.isEmpty() || stub.accounts.containsKey(phone)) return CloudStub.envelope(CloudStub.FAIL, "此号码已经注册");
                if (!p.getOrDefault("vcode", "").equals(stub.codes.get(phone))) return CloudStub.envelope(CloudStub.FAIL, "短信验证码不正确");
                stub.codes.remove(phone);
                stub.accounts.remove(account.phone);
                account.phone = phone;
                stub.accounts.put(phone, account);
                return CloudStub.envelope(CloudStub.OK, "更换成功");
            case "/memberext/update":
                for (String key : new String[]{"isreceivepushmsg", "issound", "noticesound", "isshock"}) {
                    if (p.containsKey(key)) account.ext.addProperty(key, p.get(key));
                }
                JsonObject ext = CloudStub.envelope(CloudStub.OK, "成功");
                ext.add("ext", account.ext.deepCopy());
                return ext;
            case "/m/binds":
                JsonObject binds = CloudStub.envelope(CloudStub.OK, "成功");
                binds.add("resultlist", bindings(account));
                return binds;
            case "/m/disbind":
                if (account.openids.remove(p.getOrDefault("type", "")) == null) return CloudStub.envelope(CloudStub.FAIL, "未绑定");
                return CloudStub.envelope(CloudStub.OK, "解除绑定成功");
            case "/m/sc/exist":
                return second == null ? CloudStub.envelope(SECOND_UNEXIST, "安全密码不存在")
                        : CloudStub.envelope(SECOND_EXIST, "安全密码已存在");
            case "/m/sc/add":
                if (second != null) return CloudStub.envelope(CloudStub.FAIL, "安全密码已存在");
                if (!p.getOrDefault("userpass", "").equals(account.password)) return CloudStub.envelope(CloudStub.FAIL, "账号密码错误");
                if (CloudStub.isEmpty(p.get("pass"))) return CloudStub.envelope(CloudStub.FAIL, "安全密码不能为空");
                secondPasswords.put(account, p.get("pass"));
                return CloudStub.envelope(CloudStub.OK, "添加成功");
            case "/m/sc/check":
                if (second == null) return CloudStub.envelope(SECOND_UNEXIST, "安全密码不存在");
                try {
                    // pass is the security password with the request's timestamp after it, in the app's cipher
                    String sent = utils.PasswordEncryptor.decrypt(p.getOrDefault("pass", ""));
                    if (sent.equals(utils.PasswordEncryptor.decrypt(second) + p.getOrDefault("timestamp", ""))) {
                        return CloudStub.envelope(CloudStub.OK, "验证成功");
                    }
                } catch (IllegalStateException ignored) {
                }
                return CloudStub.envelope(CloudStub.FAIL, "安全密码错误");
            default:
                if (second == null) return CloudStub.envelope(SECOND_UNEXIST, "安全密码不存在");
                String old = "1".equals(p.get("type")) ? second : account.password;
                if (!p.getOrDefault("opass", "").equals(old)) return CloudStub.envelope(CloudStub.FAIL, "原密码有误");
                if (CloudStub.isEmpty(p.get("npass"))) return CloudStub.envelope(CloudStub.FAIL, "新密码不能为空");
                secondPasswords.put(account, p.get("npass"));
                return CloudStub.envelope(CloudStub.OK, "修改成功");
        }
    }

    /** The new password with the SMS code (forgotten), or with the old password (logged in). */
    private JsonObject updatePassword(Map<String, String> p, CloudStub.Account account) {
        String phone = p.getOrDefault("phone", "");
        String op = p.getOrDefault("op", "");
        String np = p.getOrDefault("np", "");
        String vcode = p.getOrDefault("vcode", "");
        CloudStub.Account a = stub.accounts.get(phone);
        if (a == null) return CloudStub.envelope(CloudStub.FAIL, "手机号码未注册");
        if (np.isEmpty()) return CloudStub.envelope(CloudStub.FAIL, "新密码不能为空");
        if (op.isEmpty() && vcode.isEmpty()) return CloudStub.envelope(CloudStub.FAIL, "原密码和短信验证码不能全部为空");
        if (!vcode.isEmpty()) {
            if (!vcode.equals(stub.codes.get(phone))) return CloudStub.envelope(CloudStub.FAIL, "短信验证码不正确");
            stub.codes.remove(phone);
        } else if (!op.equals(a.password)) {
            return CloudStub.envelope(CloudStub.FAIL, "原密码有误");
        }
        a.password = np;
        return CloudStub.envelope(CloudStub.OK, "修改成功");
    }

    private JsonObject weChatAccessToken(Map<String, String> p) {
        String code = p.getOrDefault("code", "");
        if (!CloudStub.md5(code + p.getOrDefault("timestamp", "") + p.getOrDefault("type", "")).equalsIgnoreCase(p.getOrDefault("sign", ""))) {
            return CloudStub.envelope(CloudStub.FAIL, "签名错误");
        }
        String[] user = weChatCodes.remove(code);
        if (user == null) return CloudStub.envelope(CloudStub.FAIL, "微信授权码无效");
        JsonObject result = new JsonObject();
        result.addProperty("access_token", String.format("%032x", new BigInteger(128, stub.random)));
        result.addProperty("expires_in", 7200);
        result.addProperty("openid", user[0]);
        result.addProperty("nickname", user[1]);
        result.addProperty("headimgurl", "");
        result.addProperty("bound", bound(p.getOrDefault("type", ""), user[0]) != null);
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("result", result);
        return r;
    }

    private JsonObject openLogin(Map<String, String> p) {
        String openid = p.getOrDefault("openid", "");
        String type = p.getOrDefault("type", "");
        if (!CloudStub.md5(openid + p.getOrDefault("timestamp", "") + type).equalsIgnoreCase(p.getOrDefault("sign", ""))) {
            return CloudStub.envelope(CloudStub.FAIL, "签名错误");
        }
        CloudStub.Account a = bound(type, openid);
        if (a == null) return CloudStub.envelope(CloudStub.FAIL, "账号未注册");
        return session(a);
    }

    /** Log in by phone and SMS code (the code sent with type 3). */
    private JsonObject quickLogin(Map<String, String> p) {
        String phone = p.getOrDefault("mobilephone", "");
        String vcode = p.getOrDefault("vcode", "");
        if (!CloudStub.md5(phone + vcode).equalsIgnoreCase(p.getOrDefault("sign", ""))) {
            return CloudStub.envelope(CloudStub.FAIL, "校验码不正确");
        }
        CloudStub.Account a = stub.accounts.get(phone);
        if (a == null) return CloudStub.envelope(CloudStub.FAIL, "账号未注册");
        if (vcode.isEmpty() || !vcode.equals(stub.codes.get(phone))) return CloudStub.envelope(CloudStub.FAIL, "短信验证码不正确");
        stub.codes.remove(phone);
        return session(a);
    }

    private CloudStub.Account bound(String type, String openid) {
        for (CloudStub.Account a : stub.accounts.values()) {
            if (!openid.isEmpty() && openid.equals(a.openids.get(type))) return a;
        }
        return null;
    }

    private static JsonArray bindings(CloudStub.Account a) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : a.openids.entrySet()) {
            JsonObject b = new JsonObject();
            b.addProperty("openid", e.getValue());
            b.addProperty("type", e.getKey());
            list.add(b);
        }
        return list;
    }

    /** A new token for the account, answered as /m/login answers. */
    private JsonObject session(CloudStub.Account a) {
        String token = String.format("%032x", new BigInteger(128, stub.random));
        stub.tokens.put(token, a);
        JsonObject user = new JsonObject();
        user.addProperty("id", a.id);
        user.addProperty("loginname", a.phone);
        user.addProperty("realname", a.realname);
        user.addProperty("mobilephone", a.phone);
        user.add("binds", bindings(a));
        profile(a, user);
        JsonObject r = CloudStub.envelope(CloudStub.OK, "登录成功");
        r.addProperty("token", token);
        r.add("user", user);
        return r;
    }

    /** What /m/update last set (e-mail, address, icon), in the user that a log-in answers. */
    static void profile(CloudStub.Account a, JsonObject user) {
        JsonObject profile = lastStarted.profiles.get(a);
        if (profile != null) for (String key : profile.keySet()) user.add(key, profile.get(key));
    }

    /** The fields the client sends replace the stored ones (an empty name is kept as it was). */
    private JsonObject updateProfile(Map<String, String> p, CloudStub.Account a) {
        if (p.containsKey("realname") && !CloudStub.isEmpty(p.get("realname"))) a.realname = p.get("realname");
        JsonObject profile = profiles.computeIfAbsent(a, k -> new JsonObject());
        for (String key : new String[]{"email", "address", "icon"}) {
            if (p.containsKey(key)) profile.addProperty(key, p.get(key));
        }
        return CloudStub.envelope(CloudStub.OK, "修改成功");
    }

    private JsonObject suggest(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (CloudStub.isEmpty(p.get("content"))) return CloudStub.envelope(CloudStub.FAIL, "内容不能为空");
        JsonArray list = suggestions.computeIfAbsent(phone, k -> new JsonArray());
        JsonObject item = new JsonObject();
        item.addProperty("id", list.size() + 1);
        item.addProperty("phone", phone);
        for (String key : new String[]{"email", "category", "version", "content"}) item.addProperty(key, p.getOrDefault(key, ""));
        item.addProperty("create_date", String.valueOf(new Timestamp(System.currentTimeMillis())));
        item.addProperty("state", 0);
        item.addProperty("sysid", 1);
        list.add(item);
        return CloudStub.envelope(CloudStub.OK, "提交成功");
    }
}
