// One serie as the series grid, its details and the favorites show it: the same fields as a Movie.
package unnamed;

public class Episode extends Movie {
}
