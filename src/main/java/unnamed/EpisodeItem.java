// One episode of a serie, as the episode player lists and plays it.
package unnamed;

public class EpisodeItem {
    public int id;
    public int season;
    public int episode;
    public String name;
    public String image;

    @Override
    public String toString() {
        return episode + ". " + name;
    }
}
