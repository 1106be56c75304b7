// Stand-in paths of the cloud API for the account part (register, passwords, profile, settings,
// feedback, WeChat binding). Not the product's code: the same in-memory accounts and SMS codes as
// CloudStub, with this part's own state kept here.
package cloud;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class AccountPaths implements CloudStub.Paths {

    /** Codes of SecondExistResponse. */
    static final String SECOND_UNEXIST = "7205";
    static final String SECOND_EXIST = "7206";

    private final CloudStub stub;
    /** The security (second) password of each account, in the form the client sends it. */
    private final Map<CloudStub.Account, String> secondPasswords = new HashMap<>();

    AccountPaths(CloudStub stub) {
        this.stub = stub;
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        switch (path) {
            case "/m/updatep":
                return updatePassword(p, account);
            case "/m/sc/exist":
            case "/m/sc/add":
            case "/m/sc/modifiy":
                if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
                break;
            default:
                return null;
        }
        String second = secondPasswords.get(account);
        switch (path) {
            case "/m/sc/exist":
                return second == null ? CloudStub.envelope(SECOND_UNEXIST, "安全密码不存在")
                        : CloudStub.envelope(SECOND_EXIST, "安全密码已存在");
            case "/m/sc/add":
                if (second != null) return CloudStub.envelope(CloudStub.FAIL, "安全密码已存在");
                if (!p.getOrDefault("userpass", "").equals(account.password)) return CloudStub.envelope(CloudStub.FAIL, "账号密码错误");
                if (CloudStub.isEmpty(p.get("pass"))) return CloudStub.envelope(CloudStub.FAIL, "安全密码不能为空");
                secondPasswords.put(account, p.get("pass"));
                return CloudStub.envelope(CloudStub.OK, "添加成功");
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
}
