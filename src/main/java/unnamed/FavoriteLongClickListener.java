/*
 * On a long press, reads the item at the stored position from the adapter, asks Global.db whether
 * it is already a favorite, and shows a dialog titled to remove or add it. The Yes button gets a
 * FavoriteToggleClickListener holding this listener, the item and a tag, and Cancel gets a
 * DismissClickListener. The kind field decides whether the adapter is read as a MovieAdapter of
 * Movie items or a GridAdapter of Episode items.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrerix.HfmOttPlus.Global;

public final class FavoriteLongClickListener implements View.OnLongClickListener {
    public final int kind;

    public final RecyclerView.Adapter adapter;

    /**
     * Captured at construction and read only when the press happens, so it must still index a
     * valid entry in the adapter's items at that time.
     */
    public final int position;

    /**
     * Kind 0 expects a MovieAdapter; any other kind expects a GridAdapter of series.
     */
    public FavoriteLongClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                MovieAdapter movieAdapter = (MovieAdapter) adapter;
                Movie movie = (Movie) movieAdapter.items.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(movieAdapter.context);
                // The dialog closes only through one of its two buttons, not by back press or a
                // touch outside it.
                builder.setCancelable(false);
                if (Global.db.isFavoriteMovie(movie)) {
                    builder.setTitle("Remove from favorites");
                } else {
                    builder.setTitle("Add to favorites");
                }
                // Tag 0 marks a movie for the toggle listener; series use tag 1.
                builder.setPositiveButton("Yes", new FavoriteToggleClickListener(this, movie, 0));

                builder.setNegativeButton("Cancel", new DismissClickListener(0));
                builder.show();
                // Returning true tells Android the long press was handled.
                return true;
            // Every kind other than 0, including negative values, takes this branch.
            default:
                GridAdapter gridAdapter = (GridAdapter) adapter;
                Episode serie = (Episode) gridAdapter.items.get(position);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(gridAdapter.context);
                builder2.setCancelable(false);

                if (Global.db.isFavoriteEpisode(serie)) {
                    builder2.setTitle("Remove from favorites");
                } else {
                    builder2.setTitle("Add to favorites");
                }

                // Tag 1 marks a serie here, matching the movie branch's 0.
                builder2.setPositiveButton("Yes", new FavoriteToggleClickListener(this, serie, 1));
                builder2.setNegativeButton("Cancel", new DismissClickListener(1));

                builder2.show();
                return true;
        }
    }
}
