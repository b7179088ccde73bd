// The movies grid: shows the category's (or favorite) movies that pass the search text, year and sort order.
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrerix.HfmOttPlus.MovieActivity;
import com.syrerix.HfmOttPlus.MovieDetailsActivity;
import com.syrerix.HfmOttPlus.R;
import com.syrerix.HfmOttPlus.SerieActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

/**
 * all holds the unfiltered source and items what the grid shows; update rebuilds items from all
 * with the current search, year and sort.
 */
public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppCompatActivity context;
    public final ArrayList all;
    public ArrayList items = new ArrayList();
    public String search = "";
    public String year; // null: any year
    public int sort; // 0 panel order, 1/2 rating up/down, 3/4 name up/down
    public int kind; // FavoriteLongClickListener kind: 0 movie, 1 serie

    public MovieAdapter(AppCompatActivity context, ArrayList all) {
        this.context = context;
        this.all = all;
        // Calling update here fills the grid at once, with search empty, any year and panel order.
        update();
    }

    /** The grid adapter of a movies or series screen. */
    public static MovieAdapter of(AppCompatActivity activity) {
        // Any screen that is not a MovieActivity is cast to SerieActivity.
        return activity instanceof MovieActivity ? ((MovieActivity) activity).movieAdapter : ((SerieActivity) activity).adapter;
    }

    /** Takes the three filters from the screen's views and rebuilds its grid. */
    public static void filter(AppCompatActivity activity, Spinner sort, Spinner year, EditText text) {
        MovieAdapter adapter = of(activity);
        // Null when the screen's grid adapter has not been made yet.
        if (adapter == null)
            return;
        adapter.search = text.getText().toString();
        // Position 0 means any year; other positions filter on the spinner item's text.
        adapter.year = year.getSelectedItemPosition() > 0 ? String.valueOf(year.getSelectedItem()) : null;
        // A spinner with no selection reports -1, which becomes 0 and keeps panel order.
        adapter.sort = Math.max(sort.getSelectedItemPosition(), 0);
        adapter.update();
    }

    public void update() {
        ArrayList<Movie> list = new ArrayList<>();
        String text = search.toLowerCase(Locale.ROOT);
        for (Object o : all) {
            Movie m = (Movie) o;
            // An empty search matches every title because contains("") is true; a null title is
            // matched as the text "null".
            if (String.valueOf(m.title).toLowerCase(Locale.ROOT).contains(text) && (year == null || year.equals(m.year)))
                list.add(m);
        }
        // Sorts 1 and 2 use rating, 3 and 4 the title ignoring case; odd sorts ascend and even
        // sorts use the reversed order, so sort 4 gives names Z to A.
        Comparator<Movie> order = sort < 3 ? Comparator.comparingDouble(m -> m.rating)
                : Comparator.comparing(m -> String.valueOf(m.title), String.CASE_INSENSITIVE_ORDER);
        // Sort 0 skips sorting and keeps the order of all.
        if (sort > 0)
            list.sort(sort % 2 == 0 ? order.reversed() : order);
        items = list;
        notifyDataSetChanged();
    }

    /** Opens the details of a clicked cell. */
    public void open(Movie m) {
        MovieActivity a = (MovieActivity) context;
        start(MovieDetailsActivity.class, 2, "MOVIE_ID", m.id, a.categoryId, a.subCategoryId);
    }

    void start(Class<?> screen, int type, String key, int id, int categoryId, int subCategoryId) {
        context.startActivity(new Intent(context, screen).putExtra("TYPE", type).putExtra(key, id)
                .putExtra("CATEGORY_ID", categoryId).putExtra("SUBCATEGORY_ID", subCategoryId));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // cell.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Movie m = (Movie) items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.grid_title)).setText(m.title);
        Glide.with(context).load(m.image).error(R.drawable.logo).into((ImageView) view.findViewById(R.id.grid_image));
        view.setOnClickListener(v -> open(m));
        // The position is read at long-click time, so it stays current if the cell moved after
        // binding; kind tells the listener whether the cell is a movie or a serie.
        view.setOnLongClickListener(v -> new FavoriteLongClickListener(this, holder.getAdapterPosition(), kind).onLongClick(v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
