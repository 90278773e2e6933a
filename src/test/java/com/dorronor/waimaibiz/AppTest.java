/*
 * Base class for Robolectric tests of the app. One stub merchant server is started on a free port
 * for the whole run, its address is handed to the app through a system property, and it is reset
 * before each test. The helpers drive the main looper by hand: they wait for replies that arrive
 * from other threads, follow started activities, and read the latest toast, dialog or popup.
 */
package com.dorronor.waimaibiz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.model.Api;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.MerchantServer;

/** Runs the app's screens under Robolectric against the stub merchant server, started once per run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static MerchantServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The static field outlives each test class, so later classes reuse the first server
        // instead of starting another.
        if (server == null) {
            // Port 0 lets the server pick a free port, which port() reads back.
            server = new MerchantServer(0);
            System.setProperty("waimaibiz.server", "127.0.0.1:" + server.port());
        }
    }

    @Before
    public void resetServer() {
        // Runs before each test so that tests do not share server state.
        server.reset();
    }

    /** Runs the main thread's tasks until the condition holds (replies come from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 seconds from the first call and is checked after each round.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Callbacks posted to the paused main looper, such as replies handed over from network
            // threads, run only when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test once the deadline has passed without the condition holding; otherwise
            // it sleeps 10 ms so other threads can deliver.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Compares with the latest toast only, so an earlier toast with the same text does not
        // count once a newer one shows.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen that the activity started last, itself started. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent from the activity's shadow queue, so each intent can be
        // followed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(type.getName()));
        // Builds the target with that intent and runs it through create, start and resume by
        // calling setup.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs the seed account in, as the login screen would have. */
    protected static void loggedIn() {
        // The server maps the token to the seed account's number, and the app gets the same token
        // in both places it keeps it.
        server.state.tokens.put("test-token", "13800000001");
        Api.TOKEN = "test-token";
        App.getInstance().setTOKEN(Api.TOKEN);
    }

    /** The last dialog with buttons or rows (progress dialogs left out), or null. */
    protected static AlertDialog latestDialog() {
        // A ProgressDialog is not an androidx AlertDialog, so while one is the latest dialog this
        // returns null.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static void click(View view) {
        // Fails if the view had no click listener, then runs whatever the click posted to the main
        // looper.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly without focus or key events, so only the text watchers see the
     * change.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
