// SKELETON LoginButtonListener
package unnamed;

import android.view.View;
import com.syrerix.HfmOttPlus.LoginActivity;

public class LoginButtonListener implements View.OnClickListener {
    public LoginButtonListener(LoginActivity activity, int kind) {
    }

    @Override
    public void onClick(View view) {
        // SKELETON: to be written
    }
}
