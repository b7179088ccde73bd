/*
 * Plays the bundled splash clip full screen and then moves to the login screen. The video starts
 * in onCreate and is drawn on top of the window, with layout, completion and touch listeners
 * attached. Pressing the D-pad centre key skips it by pausing the video, starting LoginActivity
 * and finishing.
 */
package com.syrerix.HfmOttPlus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.CompletionListener;
import unnamed.LayoutChangeListener;
import unnamed.PlayerTouchListener;

public class SplashActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        videoView = findViewById(R.id.videoView);
        // The splash clip is a raw resource in this package, addressed by its resource id.
        videoView.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.splash));
        // Puts the video surface above the window so the activity's own views do not cover it.
        videoView.setZOrderOnTop(true);
        videoView.start();
        videoView.addOnLayoutChangeListener(new LayoutChangeListener());
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnTouchListener(new PlayerTouchListener(this, 3));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                videoView.pause();
                // finish() takes the splash off the back stack, so going back from login does not
                // return here.
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
