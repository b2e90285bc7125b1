/*
 * Data access for the catalogue stored in data.realm under the files directory. Query helpers
 * filter by category, where FAVORITES means is_favorite rather than a category id, then by name
 * text, then sort. reload runs load on a new thread: it fetches an M3U file or the server's login
 * and lists through ApiClient, adds favourite categories, replaces all catalogue rows in one
 * transaction while keeping favourites and progress, and reports back on the UI thread.
 */
package data;

import android.content.Context;

import com.google.gson.*;

import java.io.File;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;

import base.BaseActivity;
import com.xciptv.app.R;
import io.realm.*;
import network.ApiClient;
import okhttp3.*;
import tv.vivo.player.apps.XtreamPlayerAPP;
import tv.vivo.player.models.*;

public class MovieRepository {
    public static Realm instance;
    /**
     * Id of the built-in favourites category; query turns it into an is_favorite filter.
     */
    public static final String FAVORITES = "-1";
    static final Gson GSON = new Gson();

    public static Realm getInstance(Context c) {
        return Realm.getInstance(new File(c.getFilesDir(), "data.realm"));
    }

    static Realm realm(Context c) {
        return instance = getInstance(c);
    }

    public static List<CategoryModel> getCategories(String type) {
        return getCategories(XtreamPlayerAPP.instance, type);
    }

    public static List<CategoryModel> getCategories(Context c, String type) {
        return realm(c).D(CategoryModel.class).c("type", type).findAll();
    }

    public static CategoryModel getCategory(Context c, String type, String cat) {
        return realm(c).D(CategoryModel.class).c("type", type).c("category_id", cat).e();
    }

    public static RealmResults getMovies(Context c, String cat, String key, int order) {
        return filter(query(c, MovieModel.class, cat).c("stream_type", "movie"), key, order, o -> ((MovieModel) o).name, o -> ((MovieModel) o).added);
    }

    public static RealmResults getLiveChannels(Context c, String cat, String key) {
        // Order 0 with a null date function: live channels keep query order and the date function
        // is never used.
        return filter(query(c, MovieModel.class, cat).c("stream_type", "live"), key, 0, o -> ((MovieModel) o).name, null);
    }

    public static RealmResults getSeries(Context c, String cat, String key, int order) {
        return filter(query(c, SeriesModel.class, cat), key, order, o -> ((SeriesModel) o).name, o -> ((SeriesModel) o).last_modified);
    }

    public static List getEpisodes(Context c, String seriesName, String seasonName) {
        return realm(c).D(EpisodeModel.class).c("series_name", seriesName).c("season", seasonName).findAll();
    }

    public static String getFirstSeason(Context c, String seriesName) {
        EpisodeModel first = realm(c).D(EpisodeModel.class).c("series_name", seriesName).e();
        return first == null ? null : first.season;
    }

    static RealmQuery query(Context c, Class<?> type, String cat) {
        RealmQuery q = realm(c).D(type);
        // A null or empty category gives every row, FAVORITES gives favourites, anything else
        // matches category_id.
        return cat == null || cat.isEmpty() ? q : cat.equals(FAVORITES) ? q.c("is_favorite", true) : q.c("category_id", cat);
    }

    @SuppressWarnings("unchecked")
    static RealmResults filter(RealmQuery query, String key, int order, Function<Object, String> name, Function<Object, String> date) {
        RealmResults out = new RealmResults();
        for (Object o : query.findAll()) {
            // A null key keeps every row; otherwise the key is a case-insensitive substring of the
            // name, so star keeps Star Wars.
            if (key == null || name.apply(o).toLowerCase().contains(key.toLowerCase())) out.add(o);
        }
        // Order 1 sorts by lower-cased name ascending, 2 by name descending, 3 by the date string
        // descending, because every order above 1 is reversed; order 0 keeps query order. Example:
        // Beta and alpha with order 2 sort to alpha, Beta, then reverse to Beta, alpha.
        if (order > 0) out.sort(Comparator.comparing(order == 3 ? o -> String.valueOf(date.apply(o)) : o -> name.apply(o).toLowerCase()));
        if (order > 1) Collections.reverse(out);
        return out;
    }

    public static void reload(BaseActivity a) {
        // Only onRefreshFinished is posted back with runOnUiThread, since it shows a toast.
        new Thread(() -> {
            boolean ok = load(a);
            a.runOnUiThread(() -> a.onRefreshFinished(ok));
        }).start();
    }

    static boolean load(BaseActivity a) {
        try {
            AppInfoModel.UrlModel playlist = a.settingsStore.getPlaylist();
            List<Object> all = new ArrayList<>();
            if (playlist.isM3u()) {
                parseM3u(new OkHttpClient().newCall(new Request.Builder().url(playlist.getUrl()).build()).execute().body().string(), all);
            } else {
                ApiClient api = ApiClient.create(playlist.getUrl());
                String user = playlist.getUsername(), pass = playlist.getPassword();
                JsonObject login = api.login(user, pass).execute().body();
                // Auth 0 reports failure before anything is stored.
                if (login.getAsJsonObject("user_info").get("auth").getAsInt() == 0) return false;
                // Server clock minus device clock in milliseconds: server time 1000 s with device
                // time 999500 ms gives 500.
                XtreamPlayerAPP.timeOffset = login.getAsJsonObject("server_info").get("timestamp_now").getAsLong() * 1000 - System.currentTimeMillis();
                for (String kind : new String[]{"live", "vod", "series"}) {
                    for (JsonElement e : api.getList(user, pass, "get_" + kind + "_categories").execute().body().getAsJsonArray()) {
                        e.getAsJsonObject().addProperty("type", kind + "_category");
                        all.add(GSON.fromJson(e, CategoryModel.class));
                    }
                    // Live and vod rows both become MovieModel, so the server's stream_type is
                    // what separates them in getMovies and getLiveChannels.
                    String action = kind.equals("series") ? "get_series" : "get_" + kind + "_streams";
                    for (JsonElement e : api.getList(user, pass, action).execute().body().getAsJsonArray()) {
                        all.add(GSON.fromJson(e, kind.equals("series") ? SeriesModel.class : MovieModel.class));
                    }
                }
            }
            // Favourites categories with id -1 are added for vod and series only.
            for (String kind : new String[]{"vod", "series"}) {
                all.add(make(CategoryModel.class, "category_id", FAVORITES, "category_name", a.getString(R.string.home_favorite),
                        "type", kind + "_category", "is_custom", "true"));
            }
            realm(a).execute(r -> {
                // Existing movies and series are indexed by key before the delete so favourites
                // and watch progress survive the refresh.
                Map<String, Object> kept = new HashMap<>();
                for (Class<?> type : new Class<?>[]{MovieModel.class, SeriesModel.class}) {
                    for (Object o : r.D(type).findAll()) kept.put(key(o), o);
                }
                for (Class<?> type : new Class<?>[]{CategoryModel.class, MovieModel.class, SeriesModel.class, EpisodeModel.class}) r.delete(type);
                for (Object o : all) {
                    Object old = kept.get(key(o));
                    if (old instanceof MovieModel) {
                        MovieModel m = (MovieModel) o, k = (MovieModel) old;
                        m.is_favorite = k.is_favorite;
                        m.position = k.position;
                        m.progress = k.progress;
                        m.time = k.time;
                    } else if (old instanceof SeriesModel) {
                        ((SeriesModel) o).is_favorite = ((SeriesModel) old).is_favorite;
                    }
                    r.insert(o);
                }
            });
            // commit writes the load time and the first vod category id, or an empty string,
            // before true is returned.
            List<CategoryModel> vod = getCategories(a, "vod_category");
            a.settingsStore.preferences.edit().putLong("last_loaded_time", System.currentTimeMillis())
                    .putString("default_category_id", vod.isEmpty() ? "" : vod.get(0).category_id).commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static String key(Object o) {
        // Movies key as stream_type/stream_id, such as movie/42, series as series/series_id; other
        // objects get null and never match a kept row.
        return o instanceof MovieModel ? ((MovieModel) o).stream_type + "/" + ((MovieModel) o).stream_id
                : o instanceof SeriesModel ? "series/" + ((SeriesModel) o).series_id : null;
    }

    static String attr(String line, String name) {
        // Returns the quoted value of name="..." in the line, or an empty string;
        // group-title="News" gives News.
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : "";
    }

    static Object make(Class<?> type, String... fields) {
        JsonObject o = new JsonObject();
        // fields alternates names and values, so an odd count fails on its last name.
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        return GSON.fromJson(o, type);
    }

    static void parseM3u(String text, List<Object> all) {
        Set<String> seen = new HashSet<>();
        // Stops one short of the end because each #EXTINF line takes the next line as its URL.
        String[] lines = text.split("\r?\n");
        for (int i = 0; i < lines.length - 1; i++) {
            if (!lines[i].startsWith("#EXTINF")) continue;
            String name = attr(lines[i], "tvg-name"), group = attr(lines[i], "group-title"), logo = attr(lines[i], "tvg-logo");
            String url = lines[++i].trim(), file = url.substring(url.lastIndexOf('/') + 1);
            // For a URL ending in 123.mkv, id is 123 and ext is mkv; with no dot id is the whole
            // file name and ext is empty.
            String id = file.replaceAll("\\..*$", ""), ext = file.replaceAll("^[^.]*\\.?", "");
            String type = url.contains("/movie/") ? "vod" : url.contains("/series/") ? "series" : "live";
            // seen allows one category per type and group title.
            if (seen.add(type + "/" + group)) all.add(make(CategoryModel.class, "category_id", group, "category_name", group, "type", type + "_category"));
            if (type.equals("series")) {
                Matcher m = Pattern.compile("(.*?) S(\\d+) ?E\\d+").matcher(name);
                // Show S02E05 gives series Show and season 2; names that do not match use the
                // whole name and season 1.
                String series = m.matches() ? m.group(1) : name, season = m.matches() ? String.valueOf(Integer.parseInt(m.group(2))) : "1";
                all.add(make(EpisodeModel.class, "id", id, "title", name, "url", url, "container_extension", ext, "series_name", series, "season", season));
                // Series rows are keyed by name and take the group and logo of their first
                // episode.
                if (seen.add("/" + series)) all.add(make(SeriesModel.class, "series_id", series, "name", series, "category_id", group, "cover", logo));
            } else {
                all.add(make(MovieModel.class, "stream_id", id, "name", name, "stream_type", type.equals("vod") ? "movie" : type,
                        "stream_icon", logo, "category_id", group, "container_extension", ext, "url", url));
            }
        }
    }
}
