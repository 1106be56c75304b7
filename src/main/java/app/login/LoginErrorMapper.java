/*
 * Singleton that maps a server error text to a numeric code and a display message.
 * resolveErrorCode compares the text against fixed server strings, picks the code, and stores
 * either a rewritten message or the original text. getMessage then returns that stored message, so
 * callers must read it right after resolving, before another resolve overwrites it.
 */
package app.login;

/**
 * 错误映射
 */

public class LoginErrorMapper {

    /**
     * Shared by all callers of the single instance and replaced on each resolve.
     */
    private String message;

    private LoginErrorMapper() {
        //不允许实例化
    }

    /**
     * Codes group the texts: 1 for account or phone-number problems, 2 for most password problems,
     * 3 for verification-code problems, and 0 for the rest. For example "账号未注册" returns 1 with
     * message "该手机号尚未注册", while "用户名或密码错误" returns 2 and keeps the server text. A null argument
     * throws at the first equals call.
     */
    public int resolveErrorCode(String respResultMsg) {
        // Reset first so the empty check below can tell whether a branch set a rewritten message.
        message = "";
        int resultCode;
        if (respResultMsg.equals("账号密码不匹配或者被管理员限制登陆")) {
            resultCode = 2;
        } else if (respResultMsg.equals("账号未注册")) {
            message = "该手机号尚未注册";
            resultCode = 1;
        } else if (respResultMsg.equals("账号不能为空")) {
            message = "请输入手机号";
            resultCode = 1;
        } else if (respResultMsg.equals("账号太长(超过50)")) {
            message = "手机号码格式错误";
            resultCode = 1;
        } else if(respResultMsg.equals("密码不能为空")) {
            message = "请输入密码";
            resultCode = 2;
        } else if (respResultMsg.equals("校验码不正确")) {
            message = "校验码错误";
            resultCode = 3;
        }else if (respResultMsg.equals("密码长度不正确(6-20位)") || respResultMsg.equals("用户名或密码错误")) {
            resultCode = 2;
        } else if(respResultMsg.equals("此号码已经注册")) {
            resultCode = 1;
        } else if (respResultMsg.equals("注册异常") || respResultMsg.equals("昵称不能为空")
                || respResultMsg.equals("昵称太长(超过50)")) {
            resultCode = 0;
        } else if (respResultMsg.equals("手机号码不正确")) {
            message = "手机号码格式错误";
            resultCode = 1;
        } else if (respResultMsg.equals("短信验证码不正确")) {
            message = "验证码错误";
            resultCode = 3;
        } else if (respResultMsg.equals("原密码有误") || respResultMsg.equals("非法访问")) {
            resultCode = 0;
        } else if (respResultMsg.equals("该账号被管理员限制登录")) {
            resultCode = 1;
        } else if (respResultMsg.equals("手机号码未注册")) {
            message = "该手机号尚未注册";
            resultCode = 1;
        } else if (respResultMsg.equals("新密码不能为空")) {
            message = "密码不能为空";
            resultCode = 2;
        } else if (respResultMsg.equals("原密码和短信验证码不能全部为空")) {
            message = "密码不能为空";
            resultCode = 2;
        } else {
            resultCode = 0;
        }
        // the stored message falls back to the original server text when no mapped text was set
        if (message.isEmpty()) {
            message = respResultMsg;
        }
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Holder class: the instance is created when getInstance first loads this class.
     */
    private static class SingletonHolder {
        static private LoginErrorMapper INSTANCE = new LoginErrorMapper();

        static LoginErrorMapper get() {
            return INSTANCE;
        }
    }

    public static LoginErrorMapper getInstance() {
        return LoginErrorMapper.SingletonHolder.get();
    }
}
