// Stand-in for the Realm database: objects of each class kept as JSON (Gson) in one file.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<String, Realm> OPEN = new HashMap<>();
    private static final Gson GSON = new Gson();
    private final File file;
    private final JsonObject stored;
    private final Map<String, List<Object>> live = new HashMap<>();

    private Realm(File file, JsonObject stored) {
        this.file = file;
        this.stored = stored;
    }

    public static synchronized Realm getInstance(File file) {
        Realm realm = OPEN.get(file.getAbsolutePath());
        if (realm == null) {
            JsonObject stored = new JsonObject();
            try {
                if (file.exists()) stored = JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
            } catch (Exception e) {
                // unreadable file: start empty
            }
            realm = new Realm(file, stored);
            OPEN.put(file.getAbsolutePath(), realm);
        }
        return realm;
    }

    synchronized List<Object> objects(Class<?> type) {
        List<Object> list = live.get(type.getName());
        if (list == null) {
            list = new ArrayList<>();
            JsonElement json = stored.get(type.getName());
            if (json != null) {
                for (JsonElement e : json.getAsJsonArray()) list.add(GSON.fromJson(e, type));
            }
            live.put(type.getName(), list);
        }
        return list;
    }

    public <E> RealmQuery<E> D(Class<E> type) {
        return new RealmQuery<>(objects(type));
    }

    public synchronized void execute(Transaction transaction) {
        // A transaction that throws leaves its changes in memory, unsaved, whereas Realm cancels
        // the transaction and rolls them back.
        transaction.execute(this);
        save();
    }

    /**
     * Stores the given instance itself and works outside execute too, unlike Realm, which throws
     * IllegalStateException for writes outside a transaction.
     */
    public void insert(Object object) {
        objects(object.getClass()).add(object);
    }

    public void delete(Class<?> type) {
        objects(type).clear();
    }

    private synchronized void save() {
        for (Map.Entry<String, List<Object>> e : live.entrySet()) {
            JsonArray array = new JsonArray();
            for (Object o : e.getValue()) array.add(GSON.toJsonTree(o));
            stored.add(e.getKey(), array);
        }
        try {
            Files.write(file.toPath(), stored.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
