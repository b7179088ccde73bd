// The favorites database: favorite channels, movies and series.
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keeps the user's favorite channels, movies and series in three SQLite tables, one row per item
 * id. Movies and series share one column set and one reader, rows, which builds an Episode for
 * fav_series rows and a Movie otherwise. The typed getters and checks are thin calls on rows,
 * contains, add and remove.
 */
public class Database extends SQLiteOpenHelper {
    /**
     * It is assigned from outside the class, and every query method reads it, so it must be set
     * before the first call.
     */
    public SQLiteDatabase writableDatabase;

    public Database(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Channels keep only id, title and image; id is the primary key in each table, so an item
        // is stored at most once.
        db.execSQL("create table fav_channel (id integer primary key, title text, image text)");
        for (String table : new String[]{"fav_movies", "fav_series"})
            db.execSQL("create table " + table + " (id integer primary key, title text, year text, genre text, actors text,"
                    + " director text, plot text, rating real, image text, backdrop text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema.
    }

    /** The rows of fav_movies or fav_series, all of them when id is null. */
    public final ArrayList<Movie> rows(String table, Integer id) {
        ArrayList<Movie> items = new ArrayList<>();
        Cursor c = id == null ? writableDatabase.rawQuery("select * from " + table, null)
                : writableDatabase.rawQuery("select * from " + table + " where id = ?", new String[]{String.valueOf(id)});
        while (c.moveToNext()) {
            // Series rows are built as Episode, so getFavoriteSeries and getFavoriteSerie can cast
            // them back.
            Movie movie = table.equals("fav_series") ? new Episode() : new Movie();
            movie.id = c.getInt(c.getColumnIndexOrThrow("id"));
            movie.title = c.getString(c.getColumnIndexOrThrow("title"));
            movie.year = c.getString(c.getColumnIndexOrThrow("year"));
            movie.genre = c.getString(c.getColumnIndexOrThrow("genre"));
            // The actors column feeds the cast field; add writes it back the same way.
            movie.cast = c.getString(c.getColumnIndexOrThrow("actors"));
            movie.director = c.getString(c.getColumnIndexOrThrow("director"));
            movie.plot = c.getString(c.getColumnIndexOrThrow("plot"));
            movie.rating = c.getDouble(c.getColumnIndexOrThrow("rating"));
            movie.image = c.getString(c.getColumnIndexOrThrow("image"));
            movie.backdrop = c.getString(c.getColumnIndexOrThrow("backdrop"));
            items.add(movie);
        }
        c.close();
        return items;
    }

    public final boolean contains(String table, int id) {
        Cursor c = writableDatabase.rawQuery("select id from " + table + " where id = ?", new String[]{String.valueOf(id)});
        // A count above zero means the id is present; nothing else is read.
        boolean found = c.getCount() > 0;
        c.close();
        return found;
    }

    public final void add(String table, Movie movie) {
        ContentValues values = new ContentValues();
        values.put("id", movie.id);
        values.put("title", movie.title);
        values.put("year", movie.year);
        values.put("genre", movie.genre);
        values.put("actors", movie.cast);
        values.put("director", movie.director);
        values.put("plot", movie.plot);
        values.put("rating", movie.rating);
        values.put("image", movie.image);
        values.put("backdrop", movie.backdrop);
        // Replace on conflict makes adding an existing id overwrite its row, so adding again
        // updates the stored details.
        writableDatabase.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public final void remove(String table, int id) {
        // Deleting an id that is not there changes nothing; any of the three tables can be passed.
        writableDatabase.delete(table, "id = ?", new String[]{String.valueOf(id)});
    }

    public final ArrayList<Movie> getFavoriteMovies() {
        return rows("fav_movies", null);
    }

    public final Movie getFavoriteMovie(int id) {
        ArrayList<Movie> items = rows("fav_movies", id);
        // Returns null when the movie is not a favorite.
        return items.isEmpty() ? null : items.get(0);
    }

    public final ArrayList<Episode> getFavoriteSeries() {
        ArrayList<Episode> items = new ArrayList<>();
        for (Movie serie : rows("fav_series", null))
            items.add((Episode) serie);
        return items;
    }

    public final Episode getFavoriteSerie(int id) {
        ArrayList<Movie> items = rows("fav_series", id);
        return items.isEmpty() ? null : (Episode) items.get(0);
    }

    public final boolean isFavoriteMovie(Movie movie) {
        return contains("fav_movies", movie.id);
    }

    public final boolean isFavoriteEpisode(Episode serie) {
        return contains("fav_series", serie.id);
    }

    public final boolean isFavoriteChannel(Channel channel) {
        return contains("fav_channel", channel.id);
    }

    public final void addFavoriteChannel(Channel channel) {
        ContentValues values = new ContentValues();
        values.put("id", channel.id);
        values.put("title", channel.title);
        values.put("image", channel.imageUrl);
        // Uses the same replace rule as add, on the three channel columns.
        writableDatabase.insertWithOnConflict("fav_channel", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
