// "Yes" of the favorites dialog: adds the movie (kind 0) or serie (1) to its favorites table, or removes it.
package unnamed;

import android.content.DialogInterface;

import com.syrerix.HfmOttPlus.Global;

public class FavoriteToggleClickListener implements DialogInterface.OnClickListener {
    public final FavoriteLongClickListener listener;
    public final Movie item;
    public final int kind;

    public FavoriteToggleClickListener(FavoriteLongClickListener listener, Object item, int kind) {
        this.listener = listener;
        this.item = (Movie) item;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String table = kind == 0 ? "fav_movies" : "fav_series";
        MovieAdapter adapter = (MovieAdapter) listener.adapter;
        if (kind == 0 ? Global.db.isFavoriteMovie(item) : Global.db.isFavoriteEpisode((Episode) item)) {
            Global.db.remove(table, item.id);
            // The favorites grid (CATEGORY_ID 0) loses the removed item.
            if (adapter.context.getIntent().getIntExtra("CATEGORY_ID", -1) == 0)
                adapter.all.remove(item);
        } else {
            Global.db.add(table, item);
        }
        adapter.update();
    }
}
