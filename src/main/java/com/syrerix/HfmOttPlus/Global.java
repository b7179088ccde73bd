/*
 * Static state shared across the app, used by EpisodePlayer: preference handles, the database,
 * device and account strings, per-section player choices, the loaded category lists, and resume
 * markers. A static initializer loads the "native-lib" library when the class first initializes,
 * which every native string method below needs. The three player factories map a per-section
 * setting to a new fragment. Movie and episode markers are stored in SharedPreferences under a
 * prefix plus the id, so spGlobal and edGlobal must be assigned before any of those helpers runs.
 */
package com.syrerix.HfmOttPlus;

import android.content.SharedPreferences;

import java.util.ArrayList;

import unnamed.Category;
import unnamed.LivePlayerFragment;
import unnamed.AlternatePlayerFragment;
import unnamed.DefaultPlayerFragment;
import unnamed.Database;

public class Global {
    static {
        // Runs once at class initialization, before any native method can be called; if the
        // library cannot be found, initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * Not assigned here; the marker getters read spGlobal and the setters write through edGlobal,
     * so each must be set first.
     */
    public static SharedPreferences spGlobal;
    public static SharedPreferences.Editor edGlobal;

    public static Database db;

    public static int version = 0;
    public static int status;
    public static int year;
    public static String msg;
    public static String expire;
    public static String hash;

    public static String model = "";
    public static String code = "";
    public static String mac = "";
    public static String sn = "";

    public static String password = "0000";

    public static String bg_main = null;
    public static String bg_live = null;
    public static String bg_movies = null;
    public static String bg_series = null;
    public static String bg_settings = null;
    /**
     * Each setting picks the player fragment for its section: 0 selects the default, 1 the
     * alternate, and any other value makes the factory return null.
     */
    public static int player_live = 0;
    public static int player_movies = 0;
    public static int player_series = 0;

    public static int movies_grid_size = 6;
    public static int series_grid_size = 6;

    public static ArrayList<Category> liveList = new ArrayList<>();
    public static ArrayList<Category> movieList = new ArrayList<>();
    public static ArrayList<Category> serieList = new ArrayList<>();

    /**
     * Linear search returning the first category whose id matches, or null if none does. The movie
     * and series lookups below follow the same pattern over their own lists.
     */
    public static Category getLiveCatById(int categoryId) {
        Category category;
        for (int i = 0; i < Global.liveList.size(); i++) {
            category = Global.liveList.get(i);
            if (category.id == categoryId) {
                return category;
            }
        }
        return null;
    }

    public static Category getMovieCatById(int categoryId) {
        Category category;
        for (int i = 0; i < Global.movieList.size(); i++) {
            category = Global.movieList.get(i);
            if (category.id == categoryId) {
                return category;
            }
        }
        return null;
    }

    public static Category getSerieCatById(int categoryId) {
        Category category;
        for (int i = 0; i < Global.serieList.size(); i++) {
            category = Global.serieList.get(i);
            if (category.id == categoryId) {
                return category;
            }
        }
        return null;
    }

    public static native String getLogin();

    public static native String getUpdate();

    public static native String getRestore();

    public static native String getLiveLink(int num);

    public static native String getLiveCategories();

    public static native String getLiveStreams(int id_category);

    public static native String getLiveStreamEpg(int stream_id);

    public static native String getLiveCatEpg(int num_bouquet);

    public static native String getMovieLink(int num);

    public static native String getMovieCategories();

    public static native String getMovieStreams(int id_category);

    public static native String getMovieDetails(int stream_id);

    public static native String getSerieCategories();

    public static native String getSeries(int id_category);

    public static native String getSerieDetails(int num);

    public static native String getSerieEpisodes(int num);

    public static native String getEpisodeLink(int num);

    /**
     * Returns a new instance on every call, or null for settings other than 0 or 1, so callers
     * must check the result.
     */
    public static LivePlayerFragment getLivePlayer() {
        switch (Global.player_live) {
            case 0:
                return new DefaultPlayerFragment();
            case 1:
                return new AlternatePlayerFragment();
            default:
                return null;
        }
    }

    public static LivePlayerFragment getMoviesPlayer() {
        switch (Global.player_movies) {
            case 0:
                return new DefaultPlayerFragment();
            case 1:
                return new AlternatePlayerFragment();
            default:
                return null;
        }
    }

    public static LivePlayerFragment getSeriesPlayer() {
        switch (Global.player_series) {
            case 0:
                return new DefaultPlayerFragment();
            case 1:
                return new AlternatePlayerFragment();
            default:
                return null;
        }
    }

    /**
     * Keys concatenate the prefix and the id, e.g. movieId 7 gives "movie_started_7"; an absent
     * key reads as false.
     */
    public static boolean getMovieStarted(int movieId) {
        return spGlobal.getBoolean("movie_started_" + movieId, false);
    }

    public static long getMovieStopped(int movieId) {
        return spGlobal.getLong("movie_stopped_" + movieId, 0);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this sees the new value.
     */
    public static void setMovieStarted(int movieId) {
        edGlobal.putBoolean("movie_started_" + movieId, true);
        edGlobal.apply();
    }

    public static void setMovieStopped(int movieId, long time) {
        edGlobal.putLong("movie_stopped_" + movieId, time);
        edGlobal.apply();
    }

    public static boolean getEpisodeStarted(int episodeId) {
        return spGlobal.getBoolean("episode_started_" + episodeId, false);
    }

    /**
     * A missing key yields 0, which EpisodePlayer treats as no resumable position, because only
     * values above 0 trigger its dialog.
     */
    public static long getEpisodeStopped(int episodeId) {
        return spGlobal.getLong("episode_stopped_" + episodeId, 0);
    }

    public static void setEpisodeStarted(int episodeId) {
        edGlobal.putBoolean("episode_started_" + episodeId, true);
        edGlobal.apply();
    }

    /**
     * Stores whatever time the caller passes; EpisodePlayer passes the player's current position,
     * or 0L when the episode was not playing.
     */
    public static void setEpisodeStopped(int episodeId, long time) {
        edGlobal.putLong("episode_stopped_" + episodeId, time);
        edGlobal.apply();
    }
}
