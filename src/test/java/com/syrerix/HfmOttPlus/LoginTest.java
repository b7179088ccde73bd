// Splash to login; the code goes to the panel stand-in, its refusal shown.
package com.syrerix.HfmOttPlus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.PanelStub;

public class LoginTest extends AppTestBase {
    /**
     * The status line that login results and prompts are written to.
     */
    static String m(LoginActivity a) {
        return a.messageView.getText().toString();
    }

    /**
     * Waits until PanelStub's refusal text appears, checks that the retry button shows and that no
     * activity was started, and returns the last request path the stub recorded, so callers can
     * check the query that was sent.
     */
    static String refused(LoginActivity a) {
        waitFor(() -> m(a).equals(PanelStub.REFUSAL));
        assertEquals(View.VISIBLE, a.retryButton.getVisibility());
        assertNull(started(a));
        return PanelStub.requests.get(PanelStub.requests.size() - 1);
    }

    @Test
    public void splashCentreOrTouchOpensLogin() {
        // t == 0 tries the centre key and t == 1 a touch, each on a newly built splash.
        for (int t = 0; t < 2; t++) {
            SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
            if (t == 0)
                s.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            else
                s.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
            assertEquals(LoginActivity.class.getName(), started(s));
            assertTrue(s.isFinishing());
        }
    }

    @Test
    public void shortCodeNoNetworkAndRetry() {
        LoginActivity a = login();
        // The surrounding spaces are trimmed before the code is stored; "ab1" is rejected as
        // invalid, and the final check on PanelStub.requests shows it is never sent.
        a.codeInput.setText(" ab1 ");
        a.okButton.performClick();
        assertEquals("ab1", Global.code);
        assertEquals(a.getString(R.string.invalid_code), m(a));

        // Retry brings the form back with the activation prompt and puts focus in the code field.
        a.retryButton.performClick();
        assertEquals(View.VISIBLE, a.loginForm.getVisibility());
        assertEquals(a.getString(R.string.login_activation_code), m(a));
        assertTrue(a.codeInput.hasFocus());

        // No active network means offline, so both the OK and restore buttons show the connection
        // message.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        a.okButton.performClick();
        a.restoreButton.performClick();
        assertEquals(a.getString(R.string.check_internet_connection), m(a));
        // Runs once more before checking that no request of the whole test ever reached the panel.
        waitFor(() -> true);
        assertTrue(PanelStub.requests.isEmpty());
    }

    @Test
    public void codeAndRestoreGoToPanel() {
        LoginActivity a = login();
        a.codeInput.setText(" code4711 ");
        a.okButton.performClick();
        // The login query carries the trimmed code and the device serial.
        assertTrue(refused(a).startsWith("/panel/login?code=code4711&sn=" + Global.sn));
        a.retryButton.performClick();
        a.restoreButton.performClick();
        // Restore sends an empty code in its query.
        assertTrue(refused(a).startsWith("/panel/restore?code=&"));
    }

    @Test
    public void savedCodeLogsInByItself() {
        login();
        // With a saved code and serial, the next login screen fills in the code and sends it by
        // itself, using the saved serial SN-1 in place of Global.sn.
        Global.edGlobal.putString("active_code", "saved99").putString("device_serial", "SN-1").commit();
        LoginActivity a = login();
        assertEquals("saved99", a.codeInput.getText().toString());
        assertTrue(refused(a).startsWith("/panel/login?code=saved99&sn=SN-1&"));
    }
}
