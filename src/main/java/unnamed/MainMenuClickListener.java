// The home screen's buttons: live TV, movies and series (kinds 0-2) open their category carousel, config (3) the settings.
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syrerix.HfmOttPlus.MainActivity;
import com.syrerix.HfmOttPlus.MenuActivity;
import com.syrerix.HfmOttPlus.SettingsActivity;

public class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainMenuClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, kind == 3 ? SettingsActivity.class : MenuActivity.class);
        if (kind != 3)
            intent.putExtra("TYPE", kind + 1);
        activity.startActivity(intent);
    }
}
