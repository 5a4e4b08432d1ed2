// Stand-in for the app's backend: its records, by collection, loaded from seed/*.json and kept in
// memory, so what a save path stores shows in later queries.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    private final Map<String, List<JsonObject>> data = new LinkedHashMap<>();
    private long seq = 1000;

    /** The seed files, one per domain; each holds some of the collections. */
    private static final String[] SEEDS = {"account", "info", "news", "job", "archive", "party"};

    /** From the class-path resources /server/seed/*.json, or else the files in stubs/server/seed. */
    static Store load() throws IOException {
        Store s = new Store();
        for (String name : SEEDS) {
            InputStream in = Store.class.getResourceAsStream("/server/seed/" + name + ".json");
            if (in == null) {
                in = Files.newInputStream(Paths.get("stubs/server/seed/" + name + ".json"));
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonElement row : e.getValue().getAsJsonArray()) {
                        rows.add(row.getAsJsonObject());
                    }
                    s.data.put(e.getKey(), rows);
                }
            }
        }
        return s;
    }

    /** The collection's records in stored order (a copy of the list, the same records). */
    List<JsonObject> all(String coll) {
        return new ArrayList<>(live(coll));
    }

    /** The collection's own list (changes to it are what later queries see). */
    List<JsonObject> live(String coll) {
        return data.computeIfAbsent(coll, k -> new ArrayList<>());
    }

    /** Records whose fields equal the given values: where(coll, field1, value1, field2, value2...). */
    List<JsonObject> where(String coll, String... fieldValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(coll)) {
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                match &= Api.s(o, fieldValues[i]).equals(fieldValues[i + 1]);
            }
            if (match) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject one(String coll, String field, String value) {
        List<JsonObject> rows = where(coll, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The single record of a one-record collection (version, link table, about us). */
    JsonObject first(String coll) {
        List<JsonObject> rows = all(coll);
        return rows.isEmpty() ? new JsonObject() : rows.get(0);
    }

    /** Stores the record, giving it a new id in idField when it has none; returns it. */
    JsonObject add(String coll, String idField, JsonObject rec) {
        if (Api.s(rec, idField).isEmpty()) {
            rec.addProperty(idField, nextId());
        }
        live(coll).add(rec);
        return rec;
    }

    boolean remove(String coll, JsonObject rec) {
        return live(coll).remove(rec);
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    /** The records of an array field (e.g. a fair's companies), empty when absent. */
    static List<JsonObject> list(JsonObject o, String field) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o.get(field);
        if (e instanceof JsonArray) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsJsonObject());
            }
        }
        return out;
    }
}
