/*
 * Starts the launcher activity under Robolectric against the stub merchant server from AppTest. If
 * the launcher finishes at once, it follows to the login screen. It then prints the visible view
 * tree of the resulting screen, with each text view's id, text and hint, and prints rather than
 * asserts.
 */
package com.dorronor.waimaibiz;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.NewLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start (README): the stub merchant server, then the launcher under Robolectric; prints
 * the texts of the screen it leads to. Not a test: surefire runs it only when named.
 */
public class AppStart extends AppTest {

    @Test
    public void start() {
        // The port is the free one the server picked, read back after AppTest started it.
        System.out.println("merchant server on 127.0.0.1:" + server.port());
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A launcher that finishes during setup is taken to have started the login screen; next
        // asserts that and builds it.
        Activity screen = launcher.isFinishing() ? next(launcher, NewLoginActivity.class) : launcher;
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden view prunes its whole subtree, since its children cannot be seen either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id (id 0 or -1) print an empty name instead of looking up a resource
        // entry.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + " \"" + text.getText() + "\""
                    + (text.getHint() != null ? " (" + text.getHint() + ")" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children of a TextView subclass keep its indent, while other groups indent their
                // children one level deeper.
                print(((ViewGroup) view).getChildAt(i), view instanceof TextView ? indent : indent + "  ");
            }
        }
    }
}
