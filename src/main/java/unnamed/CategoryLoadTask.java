// Loads one kind of categories from the panel (0 live, 1 movies, 2 series) into Global's list and the carousel.
package unnamed;

import android.os.AsyncTask;

import com.syrerix.HfmOttPlus.Global;
import com.syrerix.HfmOttPlus.MenuActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches one kind of category list from the panel off the main thread and builds the parent and
 * child tree. On the main thread it appends the top-level categories to Global's list for that
 * kind and to the menu carousel.
 */
public class CategoryLoadTask extends AsyncTask<String, Void, ArrayList<Category>> {
    public final MenuActivity activity;
    public final int kind;

    public CategoryLoadTask(MenuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The top-level categories in the panel's order; a category with a parent id goes into its parent's subCategories. */
    @Override
    protected ArrayList<Category> doInBackground(String... params) {
        ArrayList<Category> top = new ArrayList<>();
        ArrayList<Category> all = new ArrayList<>();
        ArrayList<Integer> parents = new ArrayList<>();
        try {
            String url = kind == 0 ? Global.getLiveCategories() : kind == 1 ? Global.getMovieCategories() : Global.getSerieCategories();
            JSONArray items = new JSONArray(DataLoadTask.fetch(url));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Category category = new Category();
                category.id = item.getInt("id");
                // Kinds 0, 1 and 2 become types 1, 2 and 3, the numbering SubMenuActivity reads.
                category.type = kind + 1;
                category.name = item.optString("name");
                all.add(category);
                // A missing parent_id reads as 0, so the item is top level unless some category
                // has id 0.
                parents.add(item.optInt("parent_id"));
            }
        } catch (JSONException | NullPointerException e) {
            // No answer from the panel: no categories.
        }
        // Linking runs only after the whole list is read, so a child listed before its parent
        // still finds it; with duplicate ids the first one becomes the parent. For example, ids 7
        // (parent 5) then 5 (parent 0) give top [5], with 7 in 5's subcategories.
        HashMap<Integer, Category> byId = new HashMap<>();
        for (Category category : all)
            byId.putIfAbsent(category.id, category);
        for (int i = 0; i < all.size(); i++) {
            Category parent = byId.get(parents.get(i));
            if (parent == null)
                top.add(all.get(i));
            else
                parent.subCategories.add(all.get(i));
        }
        return top;
    }

    @Override
    protected void onPostExecute(ArrayList<Category> categories) {
        (kind == 0 ? Global.liveList : kind == 1 ? Global.movieList : Global.serieList).addAll(categories);
        activity.categories.addAll(categories);
        // The adapter is replaced only when the carousel holds at least one category; viewPager is
        // reached as a static field of MenuActivity.
        if (!activity.categories.isEmpty())
            MenuActivity.viewPager.setAdapter(new MenuPagerAdapter(activity, 0));
    }
}
