// SKELETON DismissClickListener
package unnamed;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(int kind) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // SKELETON: to be written
    }
}
