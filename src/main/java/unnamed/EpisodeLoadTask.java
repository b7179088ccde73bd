// Loads from the panel in the background: a serie's episodes (kind 0), a category's movies (1) or series (3), and the
// details of a movie (2) or a serie (4).
package unnamed;

import android.os.AsyncTask;

import com.syrerix.HfmOttPlus.EpisodePlayer;
import com.syrerix.HfmOttPlus.Global;
import com.syrerix.HfmOttPlus.MovieActivity;
import com.syrerix.HfmOttPlus.MovieDetailsActivity;
import com.syrerix.HfmOttPlus.SerieActivity;
import com.syrerix.HfmOttPlus.SerieDetailsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Kind picks both the panel URL in doInBackground and the screen that gets the result in
 * onPostExecute, so activity must be of the class that kind's casts expect or a ClassCastException
 * follows. Kinds 0 and 3 read the activity's serieId or category id, 1 a category id, 2 and 4 the
 * id of the movie or serie already on the details screen.
 */
public class EpisodeLoadTask extends AsyncTask<String, Void, Object> {
    public final Object activity;
    public final int kind;

    public EpisodeLoadTask(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Copies the fields that the answer holds into movie. */
    public static Movie read(Movie movie, JSONObject item) {
        // Each opt call falls back to the value the movie already holds, so a key missing from the
        // answer leaves that field unchanged; an answer without "plot" keeps the old plot.
        movie.id = item.optInt("id", movie.id);
        movie.title = item.optString("title", movie.title);
        movie.year = item.optString("year", movie.year);
        movie.genre = item.optString("genre", movie.genre);
        movie.cast = item.optString("cast", movie.cast);
        movie.director = item.optString("director", movie.director);
        movie.plot = item.optString("plot", movie.plot);
        movie.rating = item.optDouble("rating", movie.rating);
        movie.image = item.optString("image", movie.image);
        movie.backdrop = item.optString("backdrop", movie.backdrop);
        return movie;
    }

    @Override
    protected Object doInBackground(String... params) {
        String url;
        // Only kinds 0 to 3 have their own case, so every other kind, not only 4, asks for serie
        // details.
        switch (kind) {
            case 0: url = Global.getSerieEpisodes(((EpisodePlayer) activity).serieId); break;
            case 1: url = Global.getMovieStreams(((MovieActivity) activity).category.id); break;
            case 2: url = Global.getMovieDetails(((MovieDetailsActivity) activity).movie.id); break;
            case 3: url = Global.getSeries(((SerieActivity) activity).category.id); break;
            default: url = Global.getSerieDetails(((SerieDetailsActivity) activity).serie.id);
        }
        // The request runs here on the background thread; onPostExecute only applies the parsed
        // result on the UI thread.
        String body = DataLoadTask.fetch(url);
        try {
            // The details kinds parse a single JSON object and return it unread; the list kinds
            // parse a JSON array.
            if (kind == 2 || kind == 4)
                return new JSONObject(body);
            ArrayList<Object> items = new ArrayList<>();
            JSONArray answer = new JSONArray(body);
            for (int i = 0; i < answer.length(); i++) {
                JSONObject item = answer.getJSONObject(i);
                if (kind == 0) {
                    EpisodeItem episode = new EpisodeItem();
                    // Only "id" is required: an item without it throws JSONException and the whole
                    // answer is dropped, while the other fields default to 0 or an empty string.
                    episode.id = item.getInt("id");
                    episode.season = item.optInt("season");
                    episode.episode = item.optInt("episode");
                    episode.name = item.optString("name");
                    episode.image = item.optString("image");
                    items.add(episode);
                } else {
                    // Kind 1 builds a Movie and kind 3 an Episode, both fresh, so keys absent from
                    // the item stay at Java defaults such as 0 or null.
                    items.add(read(kind == 1 ? new Movie() : new Episode(), item));
                }
            }
            return items;
        } catch (JSONException | NullPointerException e) {
            // Any parse error or null value discards the whole batch; onPostExecute then sees null
            // and changes nothing.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result == null)
            return;
        switch (kind) {
            case 0:
                EpisodePlayer player = (EpisodePlayer) activity;
                // Episodes are appended to what the list already holds, then the adapter is told
                // to redraw.
                player.episodeAdapter.items.addAll((ArrayList<EpisodeItem>) result);
                player.episodeAdapter.notifyDataSetChanged();
                // The season list is rebuilt from the whole episode list after the append, so each
                // season's firstIndex matches a position in the episode list.
                player.menuAdapter = new MenuAdapter(player, player.episodeAdapter.items);
                player.seasonList.setAdapter(player.menuAdapter);
                player.seasonList.setItemChecked(0, true);
                break;
            case 1:
                MovieActivity movies = (MovieActivity) activity;
                // Movies are appended to the category's list, and update re-runs the grid's
                // filters so the grid redraws.
                movies.category.movies.addAll((ArrayList<Movie>) result);
                movies.movieAdapter.update();
                break;
            case 2:
                MovieDetailsActivity movie = (MovieDetailsActivity) activity;
                // The details answer is read into the movie object the screen already holds, so
                // fields the answer lacks keep the values they had.
                read(movie.movie, (JSONObject) result);
                movie.showDetails();
                break;
            case 3:
                SerieActivity series = (SerieActivity) activity;
                series.category.series.addAll((ArrayList<Episode>) result);
                series.adapter.update();
                break;
            default:
                SerieDetailsActivity serie = (SerieDetailsActivity) activity;
                read(serie.serie, (JSONObject) result);
                serie.showDetails();
        }
    }
}
