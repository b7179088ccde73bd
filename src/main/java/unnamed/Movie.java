// One movie of a category, as the grid, the details and the favorites show it.
package unnamed;

public class Movie {
    public int id;
    public String title;
    public String year;
    public String genre;
    public String cast;
    public String director;
    public String plot;
    public double rating;
    public String image;
    public String backdrop;
}
