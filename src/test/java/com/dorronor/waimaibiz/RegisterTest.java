/*
 * Tests the merchant sign-up screen: the agreement checkbox, field checks, the SMS code flow and
 * the image code asked for on a repeat request. The activity is built in a field initializer, and
 * JUnit makes a new test instance for each test, so every test starts from a fresh screen. fill
 * types all three fields. server.state holds the SMS and image codes the server issued, and tests
 * read them back to answer correctly or deliberately wrong.
 */
package com.dorronor.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.RegisterActivity;
import com.dorronor.waimaibiz.model.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RegisterTest extends AppTest {
    private static final String MOBILE = "13912345678";
    private final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

    private void fill(String mobile, String sms, String password) {
        type(activity, R.id.et_mobile, mobile);
        type(activity, R.id.et_verify_code, sms);
        type(activity, R.id.et_password, password);
    }

    @Test
    public void registersWithTheSmsCodeAndOpensTheIdentityPage() {
        assertEquals("外卖商家入驻", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        // The agreement must be checked, or commit does nothing.
        click(activity.findViewById(R.id.ll_register));
        fill(MOBILE, "", "secret1");
        click(activity.findViewById(R.id.bt_obtain_code));
        waitForToast("请稍等");
        // Once a code is sent, the button stays disabled for the countdown.
        assertFalse(activity.findViewById(R.id.bt_obtain_code).isEnabled());

        type(activity, R.id.et_verify_code, server.state.smsCodes.get(MOBILE));
        click(activity.findViewById(R.id.bt_commit));
        waitForToast("注册成功");
        // The server ties the new token to the mobile number and the app keeps the same token;
        // then the identity page opens and the screen closes.
        assertEquals(MOBILE, server.state.tokens.get(Api.TOKEN));
        assertEquals(Api.TOKEN, App.getInstance().getTOKEN());
        Intent identify = shadowOf(activity).getNextStartedActivity();
        assertEquals(IdentifyWebViewActivity.class.getName(), identify.getComponent().getClassName());
        assertEquals(Api.IDENTIFY, identify.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementTogglesTheCommitButtonAndUncheckedCommitDoesNothing() {
        fill(MOBILE, "123456", "secret1");
        click(activity.findViewById(R.id.bt_commit));
        // While the agreement is unchecked, commit shows no toast at all and keeps its gray
        // background.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(R.drawable.bg_common_gray, shadowOf(activity.findViewById(R.id.bt_commit).getBackground()).getCreatedFromResId());

        click(activity.findViewById(R.id.ll_register));
        assertEquals(R.mipmap.checkbox_on_bg, shadowOf(activity.findViewById(R.id.iv_register).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_common_blu, shadowOf(activity.findViewById(R.id.bt_commit).getBackground()).getCreatedFromResId());
        click(activity.findViewById(R.id.ll_register));
        assertEquals(R.mipmap.checkbox_off_bg, shadowOf(activity.findViewById(R.id.iv_register).getBackground()).getCreatedFromResId());

        click(activity.findViewById(R.id.tv_protocol));
        assertEquals("http://" + Api.BASE_URL_NOHTTP + "/page/protocol", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void emptyOrShortFieldsAndAWrongSmsCodeAreRefused() {
        click(activity.findViewById(R.id.ll_register));
        // In the third case the trailing space makes the password six characters, yet it is still
        // refused as too short.
        String[][] cases = {{"", "1", "secret1", "手机号为空"}, {MOBILE, "", "secret1", "验证码为空"},
                {MOBILE, "1", "12345 ", "密码不小于6位"}};
        for (String[] c : cases) {
            fill(c[0], c[1], c[2]);
            click(activity.findViewById(R.id.bt_commit));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // The mobile's length is checked on the device before any code is requested.
        fill("1391234", "", "");
        click(activity.findViewById(R.id.bt_obtain_code));
        assertEquals("手机号长度为11位", ShadowToast.getTextOfLatestToast());

        // The server refuses a wrong SMS code and the screen stays open.
        fill(MOBILE, "000000", "secret1");
        click(activity.findViewById(R.id.bt_commit));
        waitForToast("短信验证码错误");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSecondSmsWithinTheIntervalGoesThroughTheImageCode() {
        fill(MOBILE, "", "");
        click(activity.findViewById(R.id.bt_obtain_code));
        waitForToast("请稍等");
        // Advancing the main looper 61 seconds runs out the countdown and enables the button
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Button obtain = activity.findViewById(R.id.bt_obtain_code);
        assertTrue(obtain.isEnabled());

        click(obtain);
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        // A repeat request opens a popup for the image code. The answer is 1111 if the stored code
        // is 0000 and 0000 otherwise, so it is sure to be wrong.
        answerImageCode("0000".equals(server.state.captchas.values().iterator().next()) ? "1111" : "0000");
        waitForToast("图形验证码错误");

        String sms = server.state.smsCodes.get(MOBILE);
        click(obtain);
        waitFor(() -> latestPopup().isShowing());
        // The right image code gets a new SMS code, different from the first.
        answerImageCode(server.state.captchas.values().iterator().next());
        waitForToast("请稍等");
        assertNotEquals(sms, server.state.smsCodes.get(MOBILE));
    }

    /**
     * Fills the code field of the latest popup and taps its confirm button.
     */
    private void answerImageCode(String code) {
        PopupWindow popup = latestPopup();
        ((TextView) popup.getContentView().findViewById(R.id.et_image_code)).setText(code);
        click(popup.getContentView().findViewById(R.id.bt_image_code));
    }
}
