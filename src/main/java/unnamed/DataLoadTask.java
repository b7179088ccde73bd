// Calls the panel in the background: the login (kind 0) or restore (kind 1) answer for LoginActivity, or a live
// category's channels with their now/next EPG for LivePlayer.
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.syrerix.HfmOttPlus.Global;
import com.syrerix.HfmOttPlus.LivePlayer;
import com.syrerix.HfmOttPlus.LoginActivity;
import com.syrerix.HfmOttPlus.MainActivity;
import com.syrerix.HfmOttPlus.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Runs one panel request off the main thread and applies the answer on the main thread. With a
 * LoginActivity it fetches the login or restore answer; on status 1 it stores the account fields
 * in Global, saves the code and serial and opens MainActivity, and otherwise it shows the message
 * with a retry button. With a LivePlayer it builds the category's channels, merging in the EPG by
 * channel id, stores them in the category, fills the list and starts the initial channel. A null
 * category marks the login mode throughout.
 */
public class DataLoadTask extends AsyncTask<String, Void, Object> {
    /**
     * A LoginActivity or a LivePlayer, cast back in onPostExecute according to category.
     */
    public final Object activity;
    public final int kind;
    public final Category category;

    public DataLoadTask(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.category = null;
    }

    public DataLoadTask(LivePlayer activity, Category category) {
        this.activity = activity;
        this.kind = 2;
        this.category = category;
    }

    /** The body of a GET of url, or null when the panel can't be reached. */
    public static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Waits up to 5 s to connect and 15 s between reads; a timeout is an IOException and
            // ends as null.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads until read reports the end of the stream, then decodes all the bytes at
                // once as UTF-8, so a character split across buffers stays whole.
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            // Any failure, including an HTTP error status thrown by getInputStream, gives null,
            // which the callers treat as no answer.
            return null;
        }
    }

    @Override
    protected Object doInBackground(String... params) {
        if (category == null)
            return fetch(kind == 0 ? Global.getLogin() : Global.getRestore());
        ArrayList<Channel> channels = new ArrayList<>();
        try {
            JSONArray streams = new JSONArray(fetch(Global.getLiveStreams(category.id)));
            String epg = fetch(Global.getLiveCatEpg(category.id));
            // Without an EPG the channels are still listed, with times 0 and no titles.
            JSONArray programmes = epg == null ? new JSONArray() : new JSONArray(epg);
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                Channel channel = new Channel();
                channel.id = stream.getInt("id");
                channel.title = stream.optString("title");
                channel.imageUrl = stream.optString("image");
                // Each channel scans the whole EPG list; when several entries share its id, the
                // last one wins.
                for (int j = 0; j < programmes.length(); j++) {
                    JSONObject now = programmes.getJSONObject(j);
                    if (now.optInt("id") != channel.id)
                        continue;
                    channel.epgStart = now.optLong("now_start");
                    channel.epgEnd = now.optLong("now_end");
                    channel.epgTitle = now.optString("now_title");
                    channel.nextEpgStart = now.optLong("next_start");
                    channel.nextEpgEnd = now.optLong("next_end");
                    channel.nextEpgTitle = now.optString("next_title");
                }
                channels.add(channel);
            }
        } catch (JSONException | NullPointerException e) {
            // No answer from the panel: the list stays empty.
        }
        // A failure midway returns the channels read before it.
        return channels;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (category != null) {
            LivePlayer player = (LivePlayer) activity;
            ArrayList<Channel> channels = (ArrayList<Channel>) result;
            // Channels are appended to both the category and the adapter, not swapped in.
            category.channels.addAll(channels);
            player.channelAdapter.channels.addAll(channels);
            player.channelAdapter.notifyDataSetChanged();
            if (!channels.isEmpty()) {
                // With no channels nothing is selected or played, which keeps the index calls away
                // from an empty list.
                player.channelList.setSelection(LivePlayer.INITIAL_INDEX);
                player.channelList.setItemChecked(LivePlayer.INITIAL_INDEX, true);
                player.channelList.smoothScrollToPositionFromTop(LivePlayer.INITIAL_INDEX, 0, 100);
                player.playChannel(LivePlayer.INITIAL_INDEX);
            }
            return;
        }
        LoginActivity login = (LoginActivity) activity;
        // The connection message is the default, shown when there is no body or the body is not
        // JSON.
        String message = login.getString(R.string.check_internet_connection);
        try {
            if (result != null) {
                JSONObject answer = new JSONObject((String) result);
                Global.status = answer.optInt("status");
                message = answer.optString("msg");
                if (Global.status == 1) {
                    // A missing code keeps the one already in Global.
                    Global.code = answer.optString("code", Global.code);
                    Global.msg = message;
                    Global.expire = answer.optString("expire");
                    Global.hash = answer.optString("hash");
                    Global.version = answer.optInt("version");
                    // The null default leaves an absent background as null rather than an empty
                    // string.
                    Global.bg_main = answer.optString("bg_main", null);
                    Global.bg_live = answer.optString("bg_live", null);
                    Global.bg_movies = answer.optString("bg_movies", null);
                    Global.bg_series = answer.optString("bg_series", null);
                    Global.bg_settings = answer.optString("bg_settings", null);
                    // The code and serial are saved before MainActivity opens; apply writes them
                    // in the background.
                    Global.edGlobal.putString("active_code", Global.code).putString("device_serial", Global.sn).apply();
                    login.startActivity(new Intent(login, MainActivity.class));
                    login.finish();
                    return;
                }
            }
        } catch (JSONException e) {
            message = login.getString(R.string.check_internet_connection);
        }
        // Every path that is not a success ends here: the spinner hides, and the message and retry
        // button show.
        login.progressBar.setVisibility(View.INVISIBLE);
        login.messageView.setText(message);
        login.retryButton.setVisibility(View.VISIBLE);
    }
}
