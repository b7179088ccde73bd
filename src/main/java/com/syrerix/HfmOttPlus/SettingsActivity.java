/*
 * Shows the settings screen, with a single-choice list of four setting names and a
 * SettingsFragment in fragment_content. The list starts with its first item selected, checked and
 * focused, so remote navigation begins there, and item clicks go to a ChannelClickListener.
 */
package com.syrerix.HfmOttPlus;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import unnamed.ChannelClickListener;
import unnamed.SettingsFragment;

public class SettingsActivity extends AppCompatActivity {
    public ImageView backgroundView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        backgroundView = findViewById(R.id.background);

        if(Global.bg_settings != null && !Global.bg_settings.isEmpty())
            Glide.with(this).load(Global.bg_settings).into(backgroundView);

        // The order of these entries sets positions 0 to 3, which the click listener receives.
        String[] settings = {
                "Account",
                "Media Player",
                "Grid Size",
                "About"
        };

        ListView settingList = findViewById(R.id.setting_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.setting_list_item, settings);
        settingList.setAdapter(adapter);
        // Letting the list take focus in touch mode means requestFocus below succeeds in that mode
        // too.
        settingList.setFocusableInTouchMode(true);
        settingList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        settingList.setItemsCanFocus(true);
        settingList.setSelection(0);
        settingList.setItemChecked(0,true);
        settingList.requestFocus();
        settingList.setOnItemClickListener(new ChannelClickListener(this, 1));
        // The settings fragment is added into fragment_content on the first onCreate; a recreated
        // activity has the restored one.
        if (savedInstanceState != null)
            return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_content, new SettingsFragment());
        ft.commit();
    }
}
