// The login screen's buttons: OK (kind 0) sends the typed code, restore (1) asks the panel for the device's code, retry (2) shows the form again.
package unnamed;

import android.view.View;

import com.syrerix.HfmOttPlus.Global;
import com.syrerix.HfmOttPlus.LoginActivity;
import com.syrerix.HfmOttPlus.R;

public class LoginButtonListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginButtonListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The typed code is trimmed and stored in Global.code before attemptLogin runs.
                Global.code = activity.codeInput.getText().toString().trim();
                // The load starts only when attemptLogin returns true; OK passes true and uses
                // task kind 0, restore passes false and uses kind 1.
                if (activity.attemptLogin(true))
                    new DataLoadTask(activity, 0).execute();
                break;
            case 1:
                if (activity.attemptLogin(false))
                    new DataLoadTask(activity, 1).execute();
                break;
            case 2:
                // Retry hides the status view, brings the form back with its prompt, and focuses
                // the code input for typing.
                activity.loginStatusView.setVisibility(View.GONE);
                activity.loginForm.setVisibility(View.VISIBLE);
                activity.messageView.setText(R.string.login_activation_code);
                activity.codeInput.requestFocus();
                break;
        }
    }
}
