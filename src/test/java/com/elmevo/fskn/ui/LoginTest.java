/*
 * Robolectric tests of phone-code and WeChat sign-in against the in-process ApiServer, which
 * records in smsCodes the code it sends to each number. codeScreen types a number and follows the
 * login screen's next button into VerificationCodeActivity, waiting for the sent-code toast so the
 * server already holds the code. logIn enters a code and waits for that screen to finish. Per the
 * assertions, a successful login stores the token under Token in PrefsStore and also finishes the
 * login screen. A WeChat user the server does not know is carried through phone login, so the new
 * account gets its openid bound.
 */
package com.elmevo.fskn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elmevo.fskn.AppTest;
import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.WXUserInfo;
import com.elmevo.fskn.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.network.PrefsStore;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Idling the main looper after the click runs any work the click posted, such as toasts and
     * started activities, before the caller checks them.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the phone number into login and opens the code screen as "next" does. */
    static VerificationCodeActivity codeScreen(LoginActivity login, String phone) {
        login.et_login_phone.setText(phone);
        click(login.findViewById(R.id.bt_login_next));
        // The code screen is built from the exact intent login started, so extras such as the
        // WeChat user info carry over.
        Intent intent = shadowOf(login).getNextStartedActivity();
        VerificationCodeActivity screen = Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup().get();
        // The toast only appears after the server answered the send request, so by then smsCodes
        // holds this number's code.
        AppTest.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return screen;
    }

    static void logIn(VerificationCodeActivity screen, String code) {
        screen.et_verification_code.setText(code);
        click(screen.bt_login_into);
        // The code screen finishes on success; a wrong code leaves it open.
        AppTest.await(screen::isFinishing);
    }

    @Test
    public void phoneLoginWithTheCodeTheServerSent() {
        ApiServer server = AppTest.start(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        VerificationCodeActivity screen = codeScreen(login, "13800000009");
        assertEquals(View.VISIBLE, screen.tv_timer_verification_code.getVisibility());

        logIn(screen, server.smsCodes.get("13800000009"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        String token = (String) PrefsStore.getValue("Token");
        assertEquals("13800000009", server.user(token).mobile);
        assertTrue("the TokenEvent closes login", login.isFinishing());
    }

    @Test
    public void codeScreenRulesEmptyOrWrongCodeCountdownAndTerms() {
        AppTest.start(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty phone number is rejected before any screen opens.
        click(login.findViewById(R.id.bt_login_next));
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        VerificationCodeActivity screen = codeScreen(login, "13800000001");

        click(screen.bt_login_into);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code certain to differ from the one sent: if the server sent 000000, 111111 is
        // typed instead.
        screen.et_verification_code.setText("000000".equals(AppTest.server.smsCodes.get("13800000001")) ? "111111" : "000000");
        click(screen.bt_login_into);
        AppTest.await(() -> "登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // A failed login leaves the stored token as the empty string.
        assertEquals("", PrefsStore.getValue("Token"));

        // After 60 s the code can be asked for again.
        assertEquals(View.GONE, screen.bt_get_verification_code.getVisibility());
        // 61 s of looper time carries the clock past the 60 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, screen.bt_get_verification_code.getVisibility());

        click(screen.tv_terms_of_service);
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("app-terms-of-service", terms.getStringExtra("tag"));
    }

    @Test
    public void wechatLoginOfAKnownUser() {
        AppTest.start(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The entry screen is started directly with a code that the server maps to the plain
        // user's token.
        Intent intent = new Intent(login, WXEntryActivity.class).putExtra("code", "wx-code-seed");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        AppTest.await(entry::isFinishing);
        assertEquals(ApiServer.PLAIN_TOKEN, PrefsStore.getValue("Token"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wechatLoginOfAnUnknownUserGoesOnToPhoneLoginAndBindsIt() {
        ApiServer server = AppTest.start(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.bt_login_wechat));
        // The WeChat button starts the entry screen from the application, so its intent is read
        // there and not from the login activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        AppTest.await(entry::isFinishing);
        assertEquals("未找到用户，请先注册绑定", ShadowToast.getTextOfLatestToast());
        assertEquals("", PrefsStore.getValue("Token"));
        assertFalse(login.isFinishing());

        VerificationCodeActivity screen = codeScreen(login, "13800000008");
        WXUserInfo info = (WXUserInfo) screen.getIntent().getSerializableExtra("user_info");
        // The server derives the openid by putting o- in front of the WeChat code.
        assertEquals("o-" + intent.getStringExtra("code"), info.openid);
        logIn(screen, server.smsCodes.get("13800000008"));
        ApiServer.User user = server.user((String) PrefsStore.getValue("Token"));
        assertEquals(info.openid, user.wx_openid);
        assertEquals("微信用户", user.name);

        // Signed out, the next WeChat sign-in finds the bound user.
        PrefsStore.putValue("Token", "");
        // A new login screen is needed, since the first one finished after the bound login.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again.findViewById(R.id.bt_login_wechat));
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXEntryActivity second = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        AppTest.await(second::isFinishing);
        assertEquals(user.token, PrefsStore.getValue("Token"));
    }
}
