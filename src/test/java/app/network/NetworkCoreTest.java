/*
 * Covers the network layer's helpers: the preferences store, the Gson setup, ID card and phone or
 * email checks, the login gate, and signing out on a 401 from the in-process API server.
 * AppTest.start resets the server and the store before the tests that rely on them.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elmevo.fskn.AppTest;
import com.elmevo.fskn.bean.LoginBodyBean;
import com.elmevo.fskn.bean.UserBean;
import com.elmevo.fskn.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.Map;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

    @Test
    public void prefsStoreKeepsStringsAndStoresObjectsAsJson() {
        AppTest.start(null);
        // A missing key reads as an empty string, not null.
        assertEquals("", PrefsStore.getValue("Token"));
        PrefsStore.putValue("Token", "Bearer t");
        assertEquals("Bearer t", PrefsStore.getValue("Token"));
        // Non-string values are stored as JSON text, and nulls inside a list are kept.
        PrefsStore.putValue("BuyUserInfo", Arrays.asList("a", null));
        assertEquals("[\"a\",null]", PrefsStore.getValue("BuyUserInfo"));
        // Only strings come back: a stored boolean reads as the empty default.
        PrefsStore.putValue("flag", true);
        assertEquals("", PrefsStore.getValue("flag"));
    }

    @Test
    public void gsonReadsNullStringsAsEmptyAndWritesThemAsNull() {
        // A JSON null for a string field reads as "", while setting the field to null again writes
        // an explicit null.
        LoginBodyBean bean = GsonConfig.gson.fromJson("{\"code\":null,\"mobile\":\"138\"}", LoginBodyBean.class);
        assertEquals("", bean.code);
        assertEquals("138", bean.mobile);
        bean.code = null;
        assertTrue(GsonConfig.gson.toJson(bean).contains("\"code\":null"));
    }

    @Test
    public void idCardsOf18And15Digits() {
        // An 18-digit number passes with its check character X in either case. It fails with a
        // different last digit, or when its month part is 13.
        assertTrue(IdCardValidator.isValid("11010519491231002X"));
        assertTrue(IdCardValidator.isValid("11010519491231002x"));
        assertFalse(IdCardValidator.isValid("110105194912310021"));
        assertFalse(IdCardValidator.isValid("110105194913310028"));
        // 15-digit numbers are accepted and checked for an impossible month too. 14 digits and
        // null are rejected.
        assertTrue(IdCardValidator.isValid("110105491231002"));
        assertFalse(IdCardValidator.isValid("110105491331002"));
        assertFalse(IdCardValidator.isValid("11010549123100"));
        assertFalse(IdCardValidator.isValid(null));
    }

    @Test
    public void toastUtilsChecksAndIdCardInfo() {
        // A phone number must have 11 digits and start with 1; an email needs a dotted domain.
        assertTrue(ToastUtils.isPhone("13800000001"));
        assertFalse(ToastUtils.isPhone("23800000001"));
        assertFalse(ToastUtils.isPhone("1380000000"));
        assertTrue(ToastUtils.isEmail("business@example.com"));
        assertFalse(ToastUtils.isEmail("business@example"));
        // The expected age is worked out from the birth date on the day the test runs, so the test
        // does not go stale.
        Map<String, String> info = ToastUtils.getIdCardInfo("440304199003071539");
        assertEquals("1", info.get("sex"));
        assertEquals(String.valueOf(Period.between(LocalDate.of(1990, 3, 7), LocalDate.now()).getYears()), info.get("age"));
        // The 15-digit form also gives a sex value, "2" for this number.
        assertEquals("2", ToastUtils.getIdCard15Info("110105491231002").get("sex"));
    }

    @Test
    public void needLoginOpensLoginOnlyWithoutToken() {
        Application app = RuntimeEnvironment.getApplication();
        // With no token, needLogin returns true and starts LoginActivity.
        AppTest.start(null);
        assertTrue(ToastUtils.needLogin(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Once a token is stored, it returns false and starts nothing.
        PrefsStore.putValue("Token", "Bearer t");
        assertFalse(ToastUtils.needLogin(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unauthorizedAnswerSignsOutAndOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server does not know this token, so the user call is answered with 401.
        AppTest.start("Bearer unknown");
        PrefsStore.putValue("USER", "{}");
        ApiService service = ApiClient.getInstance().createService();
        Response<UserBean> response = service.getUser("Bearer unknown").execute();
        assertEquals(401, response.code());
        // The 401 clears both the token and the stored user, then opens LoginActivity with the
        // LoginInfo flag set to true.
        assertEquals("", PrefsStore.getValue("Token"));
        assertEquals("", PrefsStore.getValue("USER"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("LoginInfo", false));
        // The login call itself is left alone.
        AppTest.start("Bearer t");
        // The login request gets a 400 here, yet the stored token is unchanged.
        assertEquals(400, service.login(new LoginBodyBean()).execute().code());
        assertEquals("Bearer t", PrefsStore.getValue("Token"));
    }
}
