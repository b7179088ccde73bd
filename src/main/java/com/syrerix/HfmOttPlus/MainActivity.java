/*
 * Shows the home screen: the clock, an optional background image from Global.bg_main, the message
 * from Global.msg and four menu buttons. The TV, movies and series buttons are sized to squares
 * from the screen width, and each of the four buttons gets a MainMenuClickListener with its own
 * index, 0 to 3. TV starts checked and focused.
 */
package com.syrerix.HfmOttPlus;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import unnamed.MainMenuClickListener;

public class MainActivity extends AppCompatActivity {

    public ImageView backgroundView;

    public TextClock clockView;

    public RadioButton tvButton;
    public RadioButton moviesButton;
    public RadioButton seriesButton;
    public ImageView configButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        clockView = findViewById(R.id.time_id);

        TextClock dateView = findViewById(R.id.date_id);

        clockView.setFormat24Hour("HH:mm");
        // Clearing the 12-hour pattern is meant to make the clock use the HH:mm pattern even when
        // the system is set to 12-hour time.
        clockView.setFormat12Hour(null);

        backgroundView = findViewById(R.id.background);

        // Without a background URL, the layout's own background stays.
        if(Global.bg_main != null && !Global.bg_main.isEmpty())
            Glide.with(this).load(Global.bg_main).into(backgroundView);

        ((TextView)findViewById(R.id.main_message)).setText(Global.msg);

        tvButton = findViewById(R.id.btn_tv);
        tvButton.setChecked(true);

        moviesButton = findViewById(R.id.btn_movies);
        seriesButton = findViewById(R.id.btn_series);

        configButton = findViewById(R.id.btn_config);

        DisplayMetrics disp = getResources().getDisplayMetrics();

        // Each square is two-sevenths of the screen width in pixels, truncated: a 1920-pixel
        // screen gives 3840/7 = 548.
        int size = (2 * disp.widthPixels) / 7;

        ViewGroup.LayoutParams lpl;

        lpl = tvButton.getLayoutParams();
        lpl.width = size;
        lpl.height = size;
        tvButton.setLayoutParams(lpl);

        lpl = moviesButton.getLayoutParams();
        lpl.width = size;
        lpl.height = size;
        moviesButton.setLayoutParams(lpl);

        lpl = seriesButton.getLayoutParams();
        lpl.width = size;
        lpl.height = size;
        seriesButton.setLayoutParams(lpl);

        tvButton.setOnClickListener(new MainMenuClickListener(MainActivity.this, 0));
        moviesButton.setOnClickListener(new MainMenuClickListener(MainActivity.this, 1));
        seriesButton.setOnClickListener(new MainMenuClickListener(MainActivity.this, 2));
        // The config button keeps its layout size and is not resized like the three main buttons.
        configButton.setOnClickListener(new MainMenuClickListener(MainActivity.this, 3));

        tvButton.requestFocus();

    }
}
