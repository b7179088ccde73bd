// native-lib: builds the URL of each call of the panel (the IPTV server) from the login fields that Global holds.
// PANEL_URL is a build setting (Maven property panel.url), pointing at this machine by default.
#include <jni.h>
#include <cctype>
#include <cstdio>
#include <cstring>
#include <string>

#ifndef PANEL_URL
#define PANEL_URL "http://127.0.0.1:8089"
#endif

// The URL-encoded value of a static String field of Global ("" for null).
static std::string field(JNIEnv *env, jclass global, const char *name) {
    jstring value = (jstring) env->GetStaticObjectField(global, env->GetStaticFieldID(global, name, "Ljava/lang/String;"));
    if (value == nullptr) return "";
    const char *chars = env->GetStringUTFChars(value, nullptr);
    std::string out;
    for (const unsigned char *p = (const unsigned char *) chars; *p; p++) {
        if (isalnum(*p) || strchr("-_.~", *p)) {
            out += (char) *p;
        } else {
            char hex[4];
            snprintf(hex, sizeof hex, "%%%02X", *p);
            out += hex;
        }
    }
    env->ReleaseStringUTFChars(value, chars);
    return out;
}

static std::string login(JNIEnv *env, jclass global) {
    return "?code=" + field(env, global, "code") + "&sn=" + field(env, global, "sn") + "&model=" + field(env, global, "model")
           + "&mac=" + field(env, global, "mac") + "&hash=" + field(env, global, "hash");
}

// A panel call; id < 0 sends none.
static jstring panel(JNIEnv *env, jclass global, const char *action, long id = -1) {
    std::string url = std::string(PANEL_URL) + "/panel/" + action + login(env, global);
    if (id >= 0) url += "&id=" + std::to_string(id);
    return env->NewStringUTF(url.c_str());
}

// The play link of a channel, movie or episode.
static jstring play(JNIEnv *env, jclass global, const char *kind, jint id) {
    std::string url = std::string(PANEL_URL) + "/play/" + kind + "/" + std::to_string(id) + login(env, global);
    return env->NewStringUTF(url.c_str());
}

#define NATIVE(name) extern "C" JNIEXPORT jstring JNICALL Java_com_syrerix_HfmOttPlus_Global_##name

NATIVE(getLogin)(JNIEnv *env, jclass global) { return panel(env, global, "login"); }
NATIVE(getUpdate)(JNIEnv *env, jclass global) { return panel(env, global, "update"); }
NATIVE(getRestore)(JNIEnv *env, jclass global) { return panel(env, global, "restore"); }
NATIVE(getLiveLink)(JNIEnv *env, jclass global, jint id) { return play(env, global, "live", id); }
NATIVE(getLiveCategories)(JNIEnv *env, jclass global) { return panel(env, global, "live_categories"); }
NATIVE(getLiveStreams)(JNIEnv *env, jclass global, jint id) { return panel(env, global, "live_streams", id); }
NATIVE(getLiveStreamEpg)(JNIEnv *env, jclass global, jint id) { return panel(env, global, "live_epg", id); }
NATIVE(getLiveCatEpg)(JNIEnv *env, jclass global, jint id) { return panel(env, global, "live_category_epg", id); }
NATIVE(getMovieLink)(JNIEnv *env, jclass global, jint id) { return play(env, global, "movie", id); }
NATIVE(getMovieCategories)(JNIEnv *env, jclass global) { return panel(env, global, "movie_categories"); }
NATIVE(getMovieStreams)(JNIEnv *env, jclass global, jint id) { return panel(env, global, "movie_streams", id); }
NATIVE(getMovieDetails)(JNIEnv *env, jclass global, jint id) { return panel(env, global, "movie_details", id); }
NATIVE(getSerieCategories)(JNIEnv *env, jclass global) { return panel(env, global, "serie_categories"); }
NATIVE(getSeries)(JNIEnv *env, jclass global, jint id) { return panel(env, global, "series", id); }
NATIVE(getSerieDetails)(JNIEnv *env, jclass global, jint id) { return panel(env, global, "serie_details", id); }
NATIVE(getSerieEpisodes)(JNIEnv *env, jclass global, jint id) { return panel(env, global, "serie_episodes", id); }
NATIVE(getEpisodeLink)(JNIEnv *env, jclass global, jint id) { return play(env, global, "episode", id); }
