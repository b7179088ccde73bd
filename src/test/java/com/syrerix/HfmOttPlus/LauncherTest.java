// The start: the launcher activity plays the splash clip and hands on to the login form. Prints what each screen shows.
package com.syrerix.HfmOttPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Follows the launch path under Robolectric: the package's launcher intent must name
 * SplashActivity, and the intent the splash starts is then used to build LoginActivity.
 */
public class LauncherTest extends AppTestBase {
    @Test
    public void launcherPlaysSplashThenShowsLoginForm() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager's launcher entry, so this checks which
        // activity is declared as the entry point, not only that the class exists.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The video URI must end with the raw resource id, and reading one byte shows that
        // resource can be opened and is not empty, since read() returns -1 only at end of stream.
        assertTrue(shadowOf(splash.videoView).getVideoURIString().endsWith("/2131820544"));
        assertTrue(context.getResources().openRawResource(2131820544).read() >= 0);
        System.out.println("== Splash ==\nVideoView: " + shadowOf(splash.videoView).getVideoURIString());

        // Robolectric plays no video, so the end of the clip is simulated by calling the
        // completion listener that the splash registered.
        shadowOf(splash.videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The intent the splash started is reused to build the login screen, so any extras it
        // carries reach LoginActivity as they would on a device.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, login.loginForm.getVisibility());
        assertEquals(View.GONE, login.loginStatusView.getVisibility());
        System.out.println("== Login ==\n" + shown(login.getWindow().getDecorView()));
    }
}
