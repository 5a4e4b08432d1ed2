// Stand-in for the app's backend: news and policies (categories, lists, search, detail), their
// comments and replies, the home marquee and the home search across policies, news and positions.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Api.*;

final class NewsApi {

    /** Policy categories (人才政策, 政策法规, 抽查公示) start with this code. */
    static final String POLICY = "1009";
    /** zxlxbh the recommended list sends. */
    static final String RECOMMENDED = "9999";

    private NewsApi() {
    }

    static void register() {
        get("zx/xxzx/flxlbCx", false, r -> {
            List<JsonObject> rows = db.all("newsCategories");
            rows.sort(Comparator.comparing(c -> s(c, "xh")));
            return ok("查询成功", "flxlb", rows);
        });
        get("zx/xxzx/zlxlbCx", false, r -> page(r, db.where("newsSubCategories", "flxbh", r.p("flxbh")), "zlxlb"));
        get("zx/xxzx/xxzxlbCx", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            // zxlxbh names a sub-category, or a category without sub-categories by its own code;
            // a code that names neither gives no rows.
            String code = r.p("zxlxbh");
            boolean whole = db.where("newsSubCategories", "flxbh", code).isEmpty();
            for (JsonObject n : news()) {
                boolean sub = code.isEmpty() || code.equals(s(n, "zxlxbh")) || whole && code.equals(s(n, "flxbh"));
                if (sub && (r.p("flxbh").isEmpty() || r.p("flxbh").equals(s(n, "flxbh"))) && has(s(n, "bt"), r.p("bt"))) {
                    rows.add(item(n));
                }
            }
            return list(r, rows);
        });
        get("zx/cnxh/cnxhzxlbCx", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : news()) {
                if ("1".equals(s(n, "tj"))) {
                    rows.add(item(n));
                }
            }
            return list(r, rows);
        });
        get("zx/xxzx/xxzxxqCx", false, r -> {
            JsonObject n = db.one("news", "zx_id", r.p("zx_id"));
            if (n == null) {
                return fail("资讯不存在或已下线");
            }
            n.addProperty("llcs", String.valueOf(Integer.parseInt("0" + s(n, "llcs")) + 1));
            JsonObject xq = copy(n);
            xq.addProperty("plcs", String.valueOf(db.where("comments", "zx_id", s(n, "zx_id")).size()));
            xq.addProperty("sfdz", db.where("newsLikes", "zx_id", s(n, "zx_id"), "yh_id", r.yhId()).isEmpty() ? "0" : "1");
            return ok("查询成功", "zxxq", xq);
        });
        post("zx/xxzx/xxzxDz", true, r -> {
            JsonObject n = db.one("news", "zx_id", r.p("zx_id"));
            if (n == null) {
                return fail("资讯不存在或已下线");
            }
            // A second like by the same user takes the first one back.
            List<JsonObject> mine = db.where("newsLikes", "zx_id", s(n, "zx_id"), "yh_id", r.yhId());
            int dzcs = Integer.parseInt("0" + s(n, "dzcs"));
            if (mine.isEmpty()) {
                db.live("newsLikes").add(obj("zx_id", s(n, "zx_id"), "yh_id", r.yhId()));
                dzcs++;
            } else {
                db.remove("newsLikes", mine.get(0));
                dzcs--;
            }
            n.addProperty("dzcs", String.valueOf(dzcs));
            return ok(mine.isEmpty() ? "点赞成功" : "已取消点赞", "dzcs", String.valueOf(dzcs), "sfdz", mine.isEmpty() ? "1" : "0");
        });
        post("zx/xxzx/xxzxFx", false, r -> {
            JsonObject n = db.one("news", "zx_id", r.p("zx_id"));
            if (n == null) {
                return fail("资讯不存在或已下线");
            }
            n.addProperty("fxcs", String.valueOf(Integer.parseInt("0" + s(n, "fxcs")) + 1));
            return ok("分享成功", "fxcs", s(n, "fxcs"));
        });
        get("zx/xxzx/xxzxplCx", false, NewsApi::comments);
        post("zx/xxzx/xxzxPl", true, r -> {
            String bad = missing(r, "zx_id", "plnr");
            if (bad != null) {
                return fail(bad);
            }
            if (db.one("news", "zx_id", r.p("zx_id")) == null) {
                return fail("资讯不存在或已下线");
            }
            if (!r.p("parent_id").isEmpty() && db.one("comments", "zxpl_id", r.p("parent_id")) == null) {
                return fail("回复的评论已删除");
            }
            JsonObject c = obj("yh_id", r.yhId(), "plsj", now());
            put(c, r, "zx_id", "plnr", "sjly", "sffj", "parent_id", "parent_p_id");
            db.add("comments", "zxpl_id", c);
            return ok("评论成功", "zxpl_id", s(c, "zxpl_id"));
        });
        post("zx/xxzx/xxzxplSc", true, r -> {
            JsonObject c = db.one("comments", "zxpl_id", r.p("zxpl_id"));
            if (c == null || !s(c, "yh_id").equals(r.yhId())) {
                return fail("只能删除自己的评论");
            }
            for (JsonObject x : db.all("comments")) {
                if (x == c || s(x, "parent_p_id").equals(s(c, "zxpl_id")) || s(x, "parent_id").equals(s(c, "zxpl_id"))) {
                    db.remove("comments", x);
                }
            }
            return ok("删除成功");
        });
        get("tjsy/tjsy/zxhyCx", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : news()) {
                if (!s(n, "flxbh").startsWith(POLICY) && rows.size() < 5) {
                    rows.add(obj("zx_id", s(n, "zx_id"), "bt", s(n, "bt"), "fbsj", s(n, "fbsj")));
                }
            }
            return ok("查询成功", "zzzx", rows);
        });
        get("tjsy/tjsy/syrmssCx", false, r -> {
            List<JsonObject> zc = new ArrayList<>();
            List<JsonObject> zx = new ArrayList<>();
            for (JsonObject n : news()) {
                if (has(s(n, "bt"), r.p("ssgjz"))) {
                    List<JsonObject> to = s(n, "flxbh").startsWith(POLICY) ? zc : zx;
                    if (to.size() < 3) {
                        to.add(item(n));
                    }
                }
            }
            List<JsonObject> zw = JobApi.search(r.p("ssgjz"));
            return ok("查询成功", "zcArr", zc, "zxArr", zx, "zwArr", zw.subList(0, Math.min(3, zw.size())));
        });
    }

    /** All news, newest first. */
    private static List<JsonObject> news() {
        List<JsonObject> rows = db.all("news");
        rows.sort(Comparator.comparing((JsonObject n) -> s(n, "fbsj")).reversed());
        return rows;
    }

    /** A page of news; when nothing matches, executeResult 0 (the lists then show their no-data view). */
    private static JsonObject list(Req r, List<JsonObject> rows) {
        if (rows.isEmpty()) {
            JsonObject none = fail("暂无相关资讯", "zxs", rows);
            none.addProperty("pageCount", 0);
            return none;
        }
        return page(r, rows, "zxs");
    }

    /** A list entry: the record without its body text. */
    private static JsonObject item(JsonObject n) {
        JsonObject o = copy(n);
        o.remove("zxnr");
        return o;
    }

    /** Top-level comments, newest first, each with its replies (plhf) in order. */
    private static JsonObject comments(Req r) {
        List<JsonObject> all = db.where("comments", "zx_id", r.p("zx_id"));
        List<JsonObject> top = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i);
            if (!s(c, "parent_id").isEmpty()) {
                continue;
            }
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject x : all) {
                if (s(x, "parent_p_id").equals(s(c, "zxpl_id")) && x != c) {
                    JsonObject to = db.one("comments", "zxpl_id", s(x, "parent_id"));
                    replies.add(obj("zxpl_id", s(x, "zxpl_id"), "hfrmc", name(s(x, "yh_id")), "bhfrmc", name(s(to, "yh_id")),
                            "hfnr", s(x, "plnr"), "hfsj", s(x, "plsj"), "sfkysc", mine(r, x)));
                }
            }
            JsonObject u = db.one("users", "yh_id", s(c, "yh_id"));
            top.add(obj("zxpl_id", s(c, "zxpl_id"), "sjh", name(s(c, "yh_id")), "tx", s(u, "grsctxlj") + s(u, "grtxfwdmc"),
                    "plsj", s(c, "plsj"), "plnr", s(c, "plnr"), "sfkysc", mine(r, c), "plhf", replies));
        }
        return ok("查询成功", "plxx", top);
    }

    private static String mine(Req r, JsonObject c) {
        return r.user != null && s(c, "yh_id").equals(r.yhId()) ? "1" : "0";
    }

    /** The commenter as shown: nickname, else the phone with its middle digits hidden. */
    private static String name(String yhId) {
        JsonObject u = db.one("users", "yh_id", yhId);
        if (u == null) {
            return "已注销用户";
        }
        String sjh = s(u, "sjh");
        return !s(u, "nc").isEmpty() ? s(u, "nc") : sjh.length() == 11 ? sjh.substring(0, 3) + "****" + sjh.substring(7) : sjh;
    }
}
