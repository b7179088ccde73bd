// Shared set-up of the screen tests: the panel stand-in on this machine, Global as a fresh start leaves it, and helpers.
package com.syrerix.HfmOttPlus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubs.PanelStub;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void freshStart() {
        PanelStub.start(Integer.getInteger("panel.port", 8089), null);
        PanelStub.requests.clear();
        Global.liveList.clear();
        Global.movieList.clear();
        Global.serieList.clear();
        Global.player_live = Global.player_movies = Global.player_series = 0;
        Global.movies_grid_size = Global.series_grid_size = 6;
    }

    /** The login screen, which opens the database and the preferences as every start does. */
    public static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Passes the login screen, then loads the categories of one TYPE from the stand-in as the carousel does. */
    public static MenuActivity menu(int type) {
        login();
        MenuActivity menu = open(MenuActivity.class, "TYPE", type);
        waitFor(() -> !menu.categories.isEmpty());
        return menu;
    }

    /** A screen started by intent with int extras given as name, value pairs. */
    public static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, while background tasks wait for the stand-in. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger on the window, as a device routes it: DOWN at x, fromY, four MOVEs to toY, UP; shares of the screen. */
    public static void swipe(Activity activity, float x, float fromY, float toY) {
        DisplayMetrics m = activity.getResources().getDisplayMetrics();
        for (int i = 0; i < 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float y = fromY + (toY - fromY) * Math.min(i, 4) / 4;
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 20 * i, action, x * m.widthPixels, y * m.heightPixels, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class of the screen that activity started last, or null. */
    public static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The texts that a screen shows, one visible view a line. */
    public static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(shown(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
