// Stand-in for the app's backend: start-up records (version, link table, advert), banners, home
// entrances, about-us, experts, training courses, recruitment workstations, education records.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Api.*;

final class InfoApi {

    private InfoApi() {
    }

    static void register() {
        get("common/dtlj/bbxxCx", false, r -> ok("查询成功", "bbxx", copy(db.first("bbxx"))));
        get("common/dtlj/dtljCx", false, r -> ok("查询成功", "dtljs", copy(db.first("dtljs"))));
        get("common/dtlj/appydCx", false, r -> banners("yd"));
        get("rcfw/rczc/zcxctCx", false, r -> banners("sy"));
        get("tjsy/tjsy/bannerCx", false, r -> banners("sy2"));
        get("qz/qz/bannerCx", false, r -> banners("qz"));
        get("/position/queryPositionsByType", false, r -> ok("查询成功", "position",
                db.where("entrances", "type", r.p("type").isEmpty() ? "0" : r.p("type"))));
        get("wd/sz/gywmCx", false, r -> ok("查询成功", "gywms", copy(db.first("about"))));
        get("grxxts/grxxts/grxxlbCx", true, r -> {
            // xxlx 0 is the 未读 tab: every unread message; 1 and 2 are the party and archive kinds.
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.where("messages", "yh_id", r.yhId())) {
                if ("0".equals(r.p("xxlx")) ? "0".equals(s(m, "sfyd")) : r.p("xxlx").equals(s(m, "xxlx"))) {
                    rows.add(obj("xx_id", s(m, "xx_id"), "xxbt", s(m, "bt"), "xxnr", s(m, "nr"), "fssj", s(m, "fssj")));
                }
            }
            rows.sort(Comparator.comparing((JsonObject m) -> s(m, "fssj")).reversed());
            return ok("查询成功", "xxlb", rows);
        });
        post("xzzs/xzzs/wdCx", false, r -> {
            if (r.p("wt").isEmpty()) {
                return fail("请输入您的问题");
            }
            for (JsonObject q : db.all("faqs")) {
                for (String word : s(q, "gjc").split(",")) {
                    if (r.p("wt").contains(word)) {
                        return ok("查询成功", "hd", s(q, "hd"));
                    }
                }
            }
            return ok("查询成功", "hd", "抱歉，小筑暂时没有找到相关答案，您可以拨打服务热线 " + s(db.first("about"), "lxdh") + " 咨询。");
        });
        get("rcfw/zjfp/expertCx", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : db.all("experts")) {
                String text = s(e, "xm") + s(e, "zyly") + s(e, "zc") + s(e, "jj");
                if ((r.p("zjlx").isEmpty() || r.p("zjlx").equals(s(e, "zjlx"))) && has(text, r.p("gjz"))) {
                    rows.add(e);
                }
            }
            return page(r, rows, "zjfps");
        });
        get("xxpx/xxpx/vadioListCx", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.all("courses")) {
                if (has(s(c, "kcmc"), r.p("kcmc")) && (r.p("kclx").isEmpty() || r.p("kclx").equals(s(c, "kclx")))
                        && (r.p("kcfl").isEmpty() || r.p("kcfl").equals(s(c, "kcfl")))) {
                    rows.add(c);
                }
            }
            return page(r, rows, "pxkcs");
        });
        get("rcfw/zjfc/zjfcCx", false, r -> ok("查询成功", "zjfps", db.where("experts", "sfzjfc", "1")));
        get("xxpx/xxpx/kcxqCx", false, r -> {
            JsonObject c = db.one("courses", "kc_id", r.p("kc_id"));
            if (c == null) {
                return fail("课程不存在");
            }
            c.addProperty("ckcs", String.valueOf(Integer.parseInt(s(c, "ckcs")) + 1));
            List<JsonObject> teachers = new ArrayList<>();
            for (JsonObject e : db.where("experts", "xm", s(c, "zjxm"))) {
                teachers.add(obj("gzzlj", abs(s(e, "gzzlj")), "gzzfwdmc", s(e, "gzzfwdmc"), "xm", s(e, "xm"), "zc", s(e, "zc"),
                        "jj", s(e, "jj").replaceAll("<[^>]+>", "")));
            }
            return ok("查询成功", "kcxq", copy(c), "kcjss", teachers);
        });
        get("xxpx/xxpx/pxmlCx", false, r -> {
            if (db.one("courses", "kc_id", r.p("kc_id")) == null) {
                return fail("课程不存在");
            }
            List<JsonObject> lessons = db.where("lessons", "kc_id", r.p("kc_id"));
            lessons.sort(Comparator.comparing(l -> s(l, "xh")));
            int videos = db.where("lessons", "kc_id", r.p("kc_id"), "lx", "sp").size();
            return ok("查询成功", "kcmls", lessons, "spcount", String.valueOf(videos),
                    "zbcount", String.valueOf(lessons.size() - videos));
        });
        get("rcfw/ycgzz/ycgzzCx", false, r -> page(r, db.all("workstations"), "ycgzzs"));
        get("tjsy/tjsy/xlrzjlCx", false, r -> ok("查询成功", "xlrzjl",
                r.user == null ? new ArrayList<JsonObject>() : db.where("degreeChecks", "yh_id", r.yhId())));
    }

    /** The banners placed at wz, in their order xh. */
    private static JsonObject banners(String wz) {
        List<JsonObject> rows = db.where("banners", "wz", wz);
        rows.sort(Comparator.comparing(b -> s(b, "xh")));
        return ok("查询成功", "banners", rows);
    }
}
