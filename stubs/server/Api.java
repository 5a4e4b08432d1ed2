// Stand-in for the app's backend: the route table (path -> verb, login need, handler) and the
// reply envelope the app reads (returnCode, returnMsg, returnData{executeResult, message, ...},
// pageCount/rowsCount/startNum beside lists).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Api {

    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    static final class Route {
        final String verb;
        final boolean login;
        final Handler handler;

        Route(String verb, boolean login, Handler handler) {
            this.verb = verb;
            this.login = login;
            this.handler = handler;
        }
    }

    static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    static Store db;

    private Api() {
    }

    static void register(Store store) {
        db = store;
        AccountApi.register();
        InfoApi.register();
        NewsApi.register();
        JobApi.register();
        ArchiveApi.register();
        PartyApi.register();
    }

    /** A path under /grapp/ unless it starts with '/'. */
    static void route(String verb, String path, boolean login, Handler h) {
        ROUTES.put(path.startsWith("/") ? path : "/grapp/" + path, new Route(verb, login, h));
    }

    static void get(String path, boolean login, Handler h) {
        route("GET", path, login, h);
    }

    static void post(String path, boolean login, Handler h) {
        route("POST", path, login, h);
    }

    // ---- envelope ----

    static JsonObject reply(String executeResult, String message, Object... kv) {
        JsonObject data = obj(kv);
        data.addProperty("executeResult", executeResult);
        data.addProperty("message", message);
        JsonObject env = new JsonObject();
        env.addProperty("returnCode", "1");
        env.addProperty("returnMsg", "成功");
        env.add("returnData", data);
        return env;
    }

    static JsonObject ok(String message, Object... kv) {
        return reply("1", message, kv);
    }

    static JsonObject fail(String message, Object... kv) {
        return reply("0", message, kv);
    }

    static JsonObject loginFirst() {
        JsonObject env = reply("0", "您未登录或登录已过期，请重新登录");
        env.addProperty("returnCode", "-2");
        env.addProperty("returnMsg", "您未登录或登录已过期，请重新登录");
        return env;
    }

    /** One page of rows under returnData[key], by the request's pageNum/pageSize (no pageSize: all). */
    static JsonObject page(Req r, List<JsonObject> rows, String key, Object... kv) {
        int size = r.num("pageSize", 0);
        int num = Math.max(1, r.num("pageNum", 1));
        if (size <= 0) {
            size = Math.max(1, rows.size());
        }
        int from = Math.min(rows.size(), (num - 1) * size);
        List<JsonObject> part = rows.subList(from, Math.min(rows.size(), from + size));
        Object[] all = new Object[kv.length + 2];
        all[0] = key;
        all[1] = part;
        System.arraycopy(kv, 0, all, 2, kv.length);
        JsonObject env = ok("查询成功", all);
        env.addProperty("pageCount", (rows.size() + size - 1) / size);
        env.addProperty("rowsCount", rows.size());
        env.addProperty("startNum", (num - 1) * size);
        return env;
    }

    /** The first name among the required ones that the request left empty, as a message; else null. */
    static String missing(Req r, String... names) {
        for (String n : names) {
            if (r.p(n).isEmpty()) {
                return "缺少必填项：" + n;
            }
        }
        return null;
    }

    // ---- records ----

    /** An object from key/value pairs; values may be String, Number, JsonElement or a collection of them. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    private static JsonElement json(Object v) {
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(json(x));
            }
            return a;
        }
        JsonObject holder = new JsonObject();
        if (v instanceof Number) {
            holder.addProperty("v", (Number) v);
        } else {
            holder.addProperty("v", v == null ? "" : String.valueOf(v));
        }
        return holder.get("v");
    }

    /** A field as text: "" when absent or null. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    /** Copies request parameters into the record under the same names. */
    static void put(JsonObject rec, Req r, String... names) {
        for (String n : names) {
            rec.addProperty(n, r.p(n));
        }
    }

    /** True when the keyword is empty or the text contains it. */
    static boolean has(String text, String keyword) {
        return keyword.isEmpty() || text.contains(keyword);
    }

    /** A server path made absolute for fields the app loads without prefixing its host. */
    static String abs(String path) {
        return path.startsWith("/") ? "{host}" + path : path;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
