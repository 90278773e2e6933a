/*
 * Starts the app from its launcher with no token and follows it through the login screen: a wrong
 * password is refused with a toast, and the right one stores the token the server issued and opens
 * the main screen.
 */
package com.dorronor.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.NewLoginActivity;
import com.dorronor.waimaibiz.model.Api;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

    @Test
    public void launcherWithoutTokenLogsInThroughTheLoginScreen() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a token the launcher finishes at once and starts the login screen.
        assertTrue(launcher.isFinishing());
        NewLoginActivity login = next(launcher, NewLoginActivity.class);

        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "wrong1");
        click(login.findViewById(R.id.bt_login));
        waitForToast("手机号或密码错误");

        type(login, R.id.et_password, "123456");
        click(login.findViewById(R.id.bt_login));
        waitFor(login::isFinishing);
        // The app's stored token, Api.TOKEN and the server's token table must all agree.
        assertEquals(Api.TOKEN, App.getInstance().getTOKEN());
        assertTrue(server.state.tokens.containsKey(Api.TOKEN));
        MainActivity main = next(login, MainActivity.class);
        assertTrue(!main.isFinishing());
    }
}
