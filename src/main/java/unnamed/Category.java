// One category of the panel, live (type 1), movies (2) or series (3), with its subcategories and the items loaded into it.
package unnamed;

import java.util.ArrayList;

public class Category {
    public int id;
    public int type;
    public String name;
    public final ArrayList<Category> subCategories = new ArrayList<>();
    public final ArrayList<Channel> channels = new ArrayList<>();
    public final ArrayList<Movie> movies = new ArrayList<>();
    public final ArrayList<Episode> series = new ArrayList<>();

    /** The first subcategory with this id, or null. */
    public Category getSubCategory(int id) {
        for (Category category : subCategories) {
            if (category.id == id)
                return category;
        }
        return null;
    }
}
