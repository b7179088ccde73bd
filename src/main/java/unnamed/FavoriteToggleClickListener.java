// SKELETON FavoriteToggleClickListener
package unnamed;

import android.content.DialogInterface;

public class FavoriteToggleClickListener implements DialogInterface.OnClickListener {
    public FavoriteToggleClickListener(FavoriteLongClickListener listener, Object item, int kind) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // SKELETON: to be written
    }
}
