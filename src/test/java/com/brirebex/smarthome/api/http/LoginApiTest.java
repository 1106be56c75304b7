/*
 * Runs the account endpoints end to end against a CloudStub started on a free port: request a
 * register code, register with the code the stub recorded, log in with the right and a wrong
 * password, then check a token before and after logout. setUp sets the base-url system property
 * first and only then builds the service chain from ApiConfig.getBaseUrl(false). The test
 * registers itself on RxBus, so TokenInValidEvent posts tagged "app" collect in events. The main
 * looper is idled before each look at that list, so work posted to the main thread has run.
 */
package com.brirebex.smarthome.api.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.entity.http.LoginResponse;
import com.brirebex.smarthome.base.entity.http.RegisterRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeRequest;
import com.brirebex.smarthome.base.event.TokenInValidEvent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.json.Md5Util;
import cloud.CloudStub;
import utils.PasswordEncryptor;

/**
 * The account path of the api against the cloud stand-in: the form body and md5 check fields the
 * requests write, the password form shared by register and login, and the token-invalid event of
 * the call adapter, through the service ApiServiceModule provides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginApiTest {

    /**
     * Every call in the test uses this number, so the account that is registered is the same one
     * that logs in.
     */
    private static final String PHONE = "13800000001";

    private CloudStub cloud;
    private RxFromCachedApiService api;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time; only onEvent
     * adds to it.
     */
    private final List<TokenInValidEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and cloud.port() reads back the one it chose
        // for the base url.
        cloud = CloudStub.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + cloud.port());
        // This line must come after the property is set, because the base url is read here and
        // fixed into the module.
        ApiServiceModule module = new ApiServiceModule(ApiConfig.getBaseUrl(false));
        // The chain is wired by hand: logging interceptor into the non-cached OkHttp client, that
        // client into the adapter, the adapter into the service.
        api = module.provideRxFromCachedApiService(module.provideFromRxCachedRestAdapter(
                module.provideNonCachedOkHttpClient(module.provideHttpLoggingInterceptor())));
        // Without this registration onEvent never runs. It is undone in tearDown so later tests
        // receive nothing.
        RxBusUtils.register(this);
    }

    @After
    public void tearDown() {
        RxBusUtils.unregister(this);
        // Clearing the property keeps this stub's port from leaking into other tests in the same
        // JVM.
        System.clearProperty("api.base.url");
        cloud.stop();
    }

    /**
     * Only events posted under the "app" tag arrive here.
     */
    @Subscribe(tags = {@Tag("app")})
    public void onEvent(TokenInValidEvent event) {
        events.add(event);
    }

    /**
     * Login sends the password only in encrypted form. The check field is the md5 of the login
     * name joined to that encrypted text, so for "secret1" it is md5("13800000001" +
     * encrypt("secret1")).
     */
    private LoginResponse login(String password) {
        LoginRequest request = new LoginRequest();
        request.setLoginname(PHONE);
        String encryptPwd = PasswordEncryptor.encrypt(password);
        request.setPassword(encryptPwd);
        request.setCheck(Md5Util.md5String(request.getLoginname() + encryptPwd));
        // toBlocking().single() waits for exactly one emitted response and fails if there are none
        // or more than one.
        return api.login(request).toBlocking().single();
    }

    @Test
    public void registeredUserLogsInAndALostTokenPostsTheEvent() {
        // The stub must hold a code for PHONE before register, which reads it back through
        // CloudStub.lastCode.
        assertTrue(api.sendVerifyCode(new SendVerifyCodeRequest(PHONE, SendVerifyCodeRequest.TYPE_REGISTER))
                .toBlocking().single().isSuccess());
        // Register is given the plain "secret1", while login sends it encrypted. The login passing
        // shows that both forms reach the same stored password.
        BaseResponse registered = api.register(new RegisterRequest("Li", PHONE, "secret1", CloudStub.lastCode(PHONE)))
                .toBlocking().single();
        assertTrue(registered.msg, registered.isSuccess());

        LoginResponse ok = login("secret1");
        assertTrue(ok.msg, ok.isSuccess());
        assertNotNull(ok.token);
        assertEquals(PHONE, ok.user.getLoginname());

        // A wrong password still arrives as a normal response with failure set, not as an error.
        LoginResponse wrong = login("secret2");
        assertFalse(wrong.isSuccess());
        assertEquals("账号密码不匹配或者被管理员限制登陆", wrong.msg);

        assertTrue(api.checkToken(ok.token).toBlocking().single().isSuccess());
        // The events are checked only after idling, so an event a valid token wrongly posted would
        // already be in the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());

        // After logout the same token must fail checkToken with the token-invalid code, and the
        // call adapter must post exactly one event that carries that response.
        api.logout(ok.token).toBlocking().single();
        BaseResponse lost = api.checkToken(ok.token).toBlocking().single();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lost.tokenInValid());
        assertEquals(1, events.size());
        assertEquals(BaseResponse.RESUT_TOKEN_INVALID, events.get(0).baseResponse.code);
    }
}
