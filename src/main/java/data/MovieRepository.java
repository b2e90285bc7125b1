package data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import base.BaseActivity;
import io.realm.Realm;
import io.realm.RealmResults;
import network.ApiClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tv.vivo.player.apps.XtreamPlayerAPP;
import tv.vivo.player.models.AppInfoModel;
import tv.vivo.player.models.CategoryModel;
import tv.vivo.player.models.EpisodeModel;
import tv.vivo.player.models.MovieModel;
import tv.vivo.player.models.SeriesModel;

/** The playlist's categories, channels, movies, series and M3U episodes, kept in the Realm of the files dir. */
public class MovieRepository {
    public static Realm instance;
    static final Gson GSON = new Gson();
    static final Pattern ATTR = Pattern.compile("([a-z-]+)=\"([^\"]*)\"");
    static final Pattern EPISODE = Pattern.compile("(.*?) S(\\d+) ?E\\d+");

    public static Realm getInstance(Context context) {
        return Realm.getInstance(new File(context.getFilesDir(), "data.realm"));
    }

    public static List<CategoryModel> getCategories(String type) {
        if (instance == null) instance = getInstance(XtreamPlayerAPP.instance);
        return instance.D(CategoryModel.class).c("type", type).findAll();
    }

    public static List<CategoryModel> getCategories(Context context, String type) {
        instance = getInstance(context);
        return getCategories(type);
    }

    public static CategoryModel getCategory(Context context, String type, String categoryId) {
        return (instance = getInstance(context)).D(CategoryModel.class).c("type", type).c("category_id", categoryId).e();
    }

    /** Movies of the category (all with an empty id) whose name holds key, in the sort order of the option dialog. */
    public static RealmResults getMovies(Context context, String categoryId, String key, int sortOrder) {
        return filter(streams(context, "movie", categoryId), key, sortOrder, o -> ((MovieModel) o).name, o -> ((MovieModel) o).added);
    }

    public static RealmResults getLiveChannels(Context context, String categoryId, String key) {
        return filter(streams(context, "live", categoryId), key, 0, o -> ((MovieModel) o).name, null);
    }

    public static RealmResults getSeries(Context context, String categoryId, String key, int sortOrder) {
        io.realm.RealmQuery q = (instance = getInstance(context)).D(SeriesModel.class);
        if (categoryId != null && !categoryId.isEmpty()) q.c("category_id", categoryId);
        return filter(q.findAll(), key, sortOrder, o -> ((SeriesModel) o).name, o -> ((SeriesModel) o).last_modified);
    }

    public static List getEpisodes(Context context, String seriesName, String seasonName) {
        return (instance = getInstance(context)).D(EpisodeModel.class).c("series_name", seriesName).c("season", seasonName).findAll();
    }

    /** Lowest season of the series' M3U episodes. */
    public static String getFirstSeason(Context context, String seriesName) {
        String first = null;
        for (EpisodeModel e : (instance = getInstance(context)).D(EpisodeModel.class).c("series_name", seriesName).findAll()) {
            if (first == null || Integer.parseInt(e.season) < Integer.parseInt(first)) first = e.season;
        }
        return first;
    }

    static RealmResults streams(Context context, String streamType, String categoryId) {
        io.realm.RealmQuery q = (instance = getInstance(context)).D(MovieModel.class).c("stream_type", streamType);
        if (categoryId != null && !categoryId.isEmpty()) q.c("category_id", categoryId);
        return q.findAll();
    }

    @SuppressWarnings("unchecked")
    static RealmResults filter(RealmResults list, String key, int sortOrder, Function<Object, String> name, Function<Object, String> date) {
        RealmResults out = new RealmResults();
        for (Object o : list) {
            if (key == null || key.isEmpty() || String.valueOf(name.apply(o)).toLowerCase().contains(key.toLowerCase())) out.add(o);
        }
        if (sortOrder == 1 || sortOrder == 2) out.sort(Comparator.comparing(o -> String.valueOf(name.apply(o)).toLowerCase()));
        if (sortOrder == 3) out.sort(Comparator.comparing(o -> String.valueOf(date.apply(o))));
        if (sortOrder >= 2) Collections.reverse(out);
        return out;
    }

    /** Loads the chosen playlist in a background thread, then calls onRefreshFinished on the UI thread. */
    public static void reload(BaseActivity activity) {
        new Thread(() -> {
            boolean ok;
            try {
                ok = load(activity);
            } catch (Exception e) {
                ok = false;
            }
            boolean result = ok;
            activity.runOnUiThread(() -> activity.onRefreshFinished(result));
        }).start();
    }

    static boolean load(BaseActivity activity) throws Exception {
        AppInfoModel.UrlModel playlist = activity.settingsStore.getPlaylist();
        if (playlist == null) return false;
        List<Object> all = new ArrayList<>();
        if (playlist.isM3u()) {
            parseM3u(new OkHttpClient().newCall(new Request.Builder().url(playlist.getUrl()).build()).execute().body().string(), all);
        } else {
            ApiClient api = ApiClient.create(playlist.getUrl());
            String user = playlist.getUsername(), pass = playlist.getPassword();
            JsonObject login = api.login(user, pass).execute().body();
            if (login == null || login.getAsJsonObject("user_info").get("auth").getAsInt() == 0) return false;
            XtreamPlayerAPP.timeOffset = login.getAsJsonObject("server_info").get("timestamp_now").getAsLong() * 1000 - System.currentTimeMillis();
            String[] kinds = {"live", "vod", "series"};
            String[] actions = {"get_live_streams", "get_vod_streams", "get_series"};
            for (int i = 0; i < 3; i++) {
                for (JsonElement e : api.getList(user, pass, "get_" + kinds[i] + "_categories").execute().body().getAsJsonArray()) {
                    CategoryModel c = GSON.fromJson(e, CategoryModel.class);
                    c.type = kinds[i] + "_category";
                    all.add(c);
                }
                for (JsonElement e : api.getList(user, pass, actions[i]).execute().body().getAsJsonArray()) {
                    all.add(GSON.fromJson(e, i == 2 ? SeriesModel.class : MovieModel.class));
                }
            }
        }
        Realm realm = instance = getInstance(activity);
        realm.execute(r -> {
            Set<String> favorites = new HashSet<>();
            for (MovieModel m : r.D(MovieModel.class).c("is_favorite", true).findAll()) favorites.add(m.stream_id);
            for (SeriesModel s : r.D(SeriesModel.class).c("is_favorite", true).findAll()) favorites.add("s" + s.series_id);
            r.delete(CategoryModel.class);
            r.delete(MovieModel.class);
            r.delete(SeriesModel.class);
            r.delete(EpisodeModel.class);
            for (Object o : all) {
                if (o instanceof MovieModel) ((MovieModel) o).is_favorite = favorites.contains(((MovieModel) o).stream_id);
                if (o instanceof SeriesModel) ((SeriesModel) o).is_favorite = favorites.contains("s" + ((SeriesModel) o).series_id);
                r.insert(o);
            }
        });
        List<CategoryModel> vod = getCategories("vod_category");
        activity.settingsStore.preferences.edit().putLong("last_loaded_time", System.currentTimeMillis())
                .putString("default_category_id", vod.isEmpty() ? "" : vod.get(0).category_id).commit();
        return true;
    }

    /** #EXTINF entries: group-title is the category; /movie/ URLs are movies, /series/ URLs episodes, others live. */
    static void parseM3u(String text, List<Object> all) {
        Set<String> seen = new HashSet<>();
        String[] lines = text.split("\r?\n");
        for (int i = 0; i < lines.length - 1; i++) {
            if (!lines[i].startsWith("#EXTINF")) continue;
            JsonObject a = new JsonObject();
            Matcher m = ATTR.matcher(lines[i]);
            while (m.find()) a.addProperty(m.group(1), m.group(2));
            String name = a.has("tvg-name") ? a.get("tvg-name").getAsString() : lines[i].substring(lines[i].lastIndexOf(',') + 1);
            String group = a.has("group-title") ? a.get("group-title").getAsString() : "";
            String logo = a.has("tvg-logo") ? a.get("tvg-logo").getAsString() : null;
            String url = lines[++i].trim();
            String file = url.substring(url.lastIndexOf('/') + 1);
            int dot = file.lastIndexOf('.');
            String id = dot < 0 ? file : file.substring(0, dot), ext = dot < 0 ? null : file.substring(dot + 1);
            String type = url.contains("/movie/") ? "movie" : url.contains("/series/") ? "series" : "live";
            if (seen.add(type + "\n" + group)) {
                CategoryModel c = new CategoryModel();
                c.category_id = group;
                c.category_name = group;
                c.type = (type.equals("movie") ? "vod" : type) + "_category";
                all.add(c);
            }
            if (type.equals("series")) {
                Matcher em = EPISODE.matcher(name);
                EpisodeModel e = new EpisodeModel();
                e.id = id;
                e.title = name;
                e.url = url;
                e.container_extension = ext;
                e.series_name = em.matches() ? em.group(1) : name;
                e.season = em.matches() ? String.valueOf(Integer.parseInt(em.group(2))) : "1";
                all.add(e);
                if (seen.add("s\n" + e.series_name)) {
                    SeriesModel s = new SeriesModel();
                    s.series_id = s.name = e.series_name;
                    s.category_id = group;
                    s.cover = logo;
                    all.add(s);
                }
            } else {
                MovieModel mm = new MovieModel();
                mm.stream_id = id;
                mm.name = name;
                mm.stream_type = type;
                mm.stream_icon = logo;
                mm.category_id = group;
                mm.container_extension = ext;
                mm.url = url;
                all.add(mm);
            }
        }
    }
}
