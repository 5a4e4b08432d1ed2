// Stand-in for the app's backend: positions and companies (search, detail, collect, apply, hot
// list, key enterprises, 贵商易 picks), résumés, job fairs, campus fairs and talent events, exam
// posts, sign-up and my registrations.
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Api.*;

final class JobApi {

    /** Release-time filter (xgsj code "0" to "4": today, three days, a week, two weeks, a month) -> days back. */
    private static final String[] DAYS = {"0", "2", "6", "13", "29"};
    /** Company fields joined into a position. */
    private static final String[] COMPANY = {"dwmc", "sshy", "sshymc", "dwgm", "dwgmmc", "dwxz", "dwxzmc", "lxdz", "szdqmc",
            "dwlgsc", "dwlgkhdmc", "dwlgfwdmc"};

    private JobApi() {
    }

    static void register() {
        get("solr/qz/zwlbssCx", false, r -> page(r, filter(r), "zwss"));
        get("qz/qz/zwxqCx", false, r -> {
            JsonObject p = db.one("positions", "dwzw_id", r.p("dwzw_id"));
            if (p == null) {
                return fail("该职位已下线或不存在");
            }
            JsonObject v = view(p);
            JsonObject c = r.user == null ? null : collected(r, s(p, "dwzw_id"));
            v.addProperty("sczwId", s(c, "sczw_id"));
            v.addProperty("sfsczw", c == null ? "0" : "1");
            v.addProperty("sftdzw", applied(r, s(p, "dwzw_id"), "") ? "1" : "0");
            return ok("查询成功", "zwxqjg", v);
        });
        post("qz/qz/sczwBc", true, r -> {
            if (db.one("positions", "dwzw_id", r.p("dwzw_id")) == null) {
                return fail("该职位已下线或不存在");
            }
            if (collected(r, r.p("dwzw_id")) != null) {
                return fail("您已收藏该职位");
            }
            db.add("collections", "sczw_id", obj("yh_id", r.yhId(), "dwzw_id", r.p("dwzw_id"), "scsj", now()));
            return ok("收藏成功");
        });
        post("wd/wdsc/qxscSc", true, r -> {
            JsonObject c = db.one("collections", "sczw_id", r.p("sczw_id"));
            if (c == null || !s(c, "yh_id").equals(r.yhId())) {
                return fail("收藏记录不存在");
            }
            db.remove("collections", c);
            return ok("已取消收藏");
        });
        get("qz/qz/zwsctdztCx", true, r -> {
            JsonObject c = collected(r, r.p("dwzw_id"));
            return ok("查询成功", "zwzt", obj("sczw_id", s(c, "sczw_id"), "sfsc", c == null ? "0" : "1",
                    "sftd", applied(r, r.p("dwzw_id"), "") ? "1" : "0"));
        });
        post("qz/qz/zwsqBc", true, r -> apply(r, ""));
        post("qz/qz/xczwsqBc", true, r -> r.p("zph_id").isEmpty() ? fail(missing(r, "zph_id"), "messageNum", "0") : apply(r, r.p("zph_id")));
        get("qz/qz/rmzwCx", false, r -> {
            Map<String, Integer> heat = new HashMap<>();
            for (JsonObject p : db.all("positions")) {
                int n = db.where("applications", "dwzw_id", s(p, "dwzw_id")).size() * 10 + Integer.parseInt("0" + s(p, "llcs"));
                heat.merge(s(p, "zwmc"), n, Integer::sum);
            }
            List<String> names = new ArrayList<>(heat.keySet());
            names.sort((a, b) -> heat.get(b) - heat.get(a));
            List<JsonObject> rows = new ArrayList<>();
            for (String n : names.subList(0, Math.min(8, names.size()))) {
                rows.add(obj("zwmc", n));
            }
            return ok("查询成功", "rmzwlb", rows);
        });
        get("wd/wdjl/jllbxxCx", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : db.where("resumes", "yh_id", r.yhId())) {
                rows.add(obj("grjlId", s(j, "grjl_id"), "grjl_id", s(j, "grjl_id"), "jlmc", s(j, "jlmc"), "gxsj", s(j, "gxsj")));
            }
            return rows.isEmpty() ? fail("您还没有简历，请创建简历") : ok("查询成功", "jllb", rows);
        });
        get("wd/wdjl/xzjlCx", true, r -> {
            JsonObject u = r.user;
            JsonObject jbzl = copy(u.getAsJsonObject("jbzl"));
            jbzl.addProperty("yh_id", s(u, "yh_id"));
            return ok("查询成功", "jlxq", obj("jbzl", jbzl,
                    "tx", obj("sctxlj", abs(s(u, "grsctxlj")), "txfwdmc", s(u, "grtxfwdmc"), "txkhdmc", s(u, "txkhdmc"))));
        });
        get("/common/tyxq/tyxq/jlxqCx", true, r -> {
            JsonObject j = db.one("resumes", "grjl_id", r.p("jlid"));
            if (j == null || !s(j, "yh_id").equals(r.yhId())) {
                return fail("简历不存在");
            }
            JsonObject jl = copy(j);
            JsonObject tx = jl.getAsJsonObject("tx");
            tx.addProperty("sctxlj", abs(s(tx, "sctxlj")));
            return ok("查询成功", "jlxq", jl);
        });
        post("wd/wdsy/sctxxxBc", true, r -> {
            String bad = missing(r, "scytxlj", "txytfwdmc");
            if (bad != null) {
                return fail(bad);
            }
            for (JsonObject j : db.where("resumes", "yh_id", r.yhId())) {
                j.add("tx", obj("sctxlj", r.p("scytxlj"), "txfwdmc", r.p("txytfwdmc"), "txkhdmc", r.p("txytkhdmc")));
            }
            return ok("头像修改成功");
        });
        get("qz/qz/dwxqCx", false, r -> {
            JsonObject c = db.one("companies", "dwxx_id", r.p("dwxx_id"));
            JsonObject event = r.p("rchd_id").isEmpty() ? null : db.one("talentEvents", "rchd_id", r.p("rchd_id"));
            if (c == null || !r.p("rchd_id").isEmpty() && (event == null || companies(event).stream()
                    .noneMatch(t -> s(t, "dwxx_id").equals(r.p("dwxx_id"))))) {
                return fail(c == null ? "该单位不存在" : "该单位未参加本次活动");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : db.where("positions", "dwxx_id", r.p("dwxx_id"))) {
                if (r.p("zplx").isEmpty() || r.p("zplx").equals(s(p, "zplx"))) {
                    rows.add(view(p));
                }
            }
            return ok("查询成功", "dwxq", copy(c), "zwlb", rows);
        });
        get("solr/qz/dwlbssCx", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.all("companies")) {
                if (has(s(c, "dwmc"), r.p("dwmc"))) {
                    rows.add(obj("dwxx_id", s(c, "dwxx_id"), "dwmc", s(c, "dwmc"), "sshymc", s(c, "sshymc")));
                }
            }
            return ok("查询成功", "dwss", rows);
        });
        get("qz/qz/zdqyCx", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.where("companies", "zdqy", "1")) {
                rows.add(obj("dwxx_id", s(c, "dwxx_id"), "dwmc", s(c, "dwmc"), "sshymc", s(c, "sshymc")));
            }
            return ok("查询成功", "dwlb", rows);
        });
        get("qz/qz/gsytjzwCx", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : positions()) {
                if ("1".equals(s(p, "gsytj"))) {
                    rows.add(view(p));
                }
            }
            return ok("查询成功", "zwlb", rows);
        });
        registerFairs();
        registerExams();
    }

    private static void registerFairs() {
        get("zph/zph/zphlbCx", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : db.all("jobFairs")) {
                JsonObject o = copy(f);
                o.remove("dwlb");
                o.addProperty("zcjqysl", String.valueOf(companies(f).size()));
                o.addProperty("zfbgwsl", String.valueOf(positionsOf(f, "").size()));
                rows.add(o);
            }
            return page(r, rows, "zphs");
        });
        get("zph/zph/zphdwlbCx", false, r -> {
            JsonObject f = db.one("jobFairs", "zph_id", r.p("zph_id"));
            if (f == null) {
                return fail("招聘会不存在");
            }
            List<JsonObject> rows = companies(f);
            JsonObject xq = copy(f);
            xq.remove("dwlb");
            JsonObject env = page(r, rows, "dwxxs");
            env.getAsJsonObject("returnData").add("zphxq", xq);
            return env;
        });
        fair("xyzph/xyzph/xyzphlbCx", "xyzph/xyzph/xyzphjsCx", "xyzph/xyzph/xyzphdwlbCx", "campusFairs");
        fair("rcfw/rchd/rchdlbCx", "rcfw/rchd/rchdjsCx", "rcfw/rchd/rchdwlbCx", "talentEvents");
        get("xyzph/xyzph/xyzphzwCx", false, r -> {
            JsonObject f = db.one("campusFairs", "rchd_id", r.p("rchd_id"));
            return f == null ? fail("活动不存在") : page(r, positionsOf(f, r.p("zwmc")), "rchdzwlb");
        });
        get("rcfw/rchd/rchdzwCx", false, r -> {
            JsonObject f = db.one("talentEvents", "rchd_id", r.p("rchd_id"));
            return f == null ? fail("活动不存在") : page(r, positionsOf(f, r.p("zwmc")), "rchdzwlb");
        });
    }

    /** List, description and company list of campus fairs or talent events (same records). */
    private static void fair(String list, String detail, String units, String coll) {
        get(list, false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : db.all(coll)) {
                if (!r.p("hdlx").isEmpty() && !r.p("hdlx").equals(s(f, "hdlx"))) {
                    continue;
                }
                JsonObject o = copy(f);
                o.remove("dwlb");
                o.remove("rchdjs");
                rows.add(o);
            }
            rows.sort(Comparator.comparing((JsonObject o) -> s(o, "rchdrq")).reversed());
            return page(r, rows, "rchd");
        });
        get(detail, false, r -> {
            JsonObject f = db.one(coll, "rchd_id", r.p("rchd_id"));
            if (f == null) {
                return fail("活动不存在");
            }
            JsonObject o = copy(f);
            o.remove("dwlb");
            return ok("查询成功", "hdjsCx", o);
        });
        get(units, false, r -> {
            JsonObject f = db.one(coll, "rchd_id", r.p("rchd_id"));
            if (f == null) {
                return fail("活动不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : companies(f)) {
                if (has(s(c, "dwmc"), r.p("dwmc"))) {
                    rows.add(c);
                }
            }
            return page(r, rows, "chdwlbCx");
        });
    }

    private static void registerExams() {
        get("bkxt/bkxt/kszwCx", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : db.all("examPosts")) {
                JsonObject exam = db.one("exams", "ks_id", s(post, "ks_id"));
                if (open(exam)) {
                    rows.add(obj("ks_id", s(post, "ks_id"), "zw_id", s(post, "zw_id"), "dwyh_id", s(post, "dwyh_id"),
                            "ksmc", s(exam, "ksmc"), "zwmc", s(post, "zwmc")));
                }
            }
            return ok("查询成功", "kszws", rows);
        });
        get("bkxt/bkxt/wdbkCx", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bk : db.where("examApplications", "yh_id", r.yhId())) {
                rows.add(obj("bk_id", s(bk, "bk_id"), "ksmc", s(db.one("exams", "ks_id", s(bk, "ks_id")), "ksmc"),
                        "zwmc", s(db.one("examPosts", "zw_id", s(bk, "zw_id")), "zwmc"), "shzt", s(bk, "shzt")));
            }
            return ok("查询成功", "bkjls", rows);
        });
        get("bkxt/bkxt/getbmxxCx", true, r -> {
            JsonObject post = db.one("examPosts", "zw_id", r.p("zw_id"));
            if (post == null || !s(post, "ks_id").equals(r.p("ks_id"))) {
                return fail("报考岗位不存在");
            }
            List<JsonObject> resumes = db.where("resumes", "yh_id", r.yhId());
            if (resumes.isEmpty()) {
                return fail("您还没有简历，请先创建简历");
            }
            JsonObject j = resumes.get(0).getAsJsonObject("jbzl");
            JsonObject tx = resumes.get(0).getAsJsonObject("tx");
            // The form shows the *dm fields and sends back the plain ones: names in *dm, codes in the others.
            JsonObject bk = obj("xm", s(j, "xm"), "xb", s(j, "xb"), "xbdm", "1".equals(s(j, "xb")) ? "男" : "女",
                    "sjh", s(j, "sjh"), "sfzhm", s(j, "zjhm"), "csrq", s(j, "csrq"), "mz", s(j, "mz"), "mzdm", s(j, "mzmc"),
                    "hjq", s(j, "hjq"), "hjszdmc", s(j, "hjsfmc") + s(j, "hjsmc") + s(j, "hjqmc"), "zzmm", s(j, "zzmm"),
                    "zzmmdm", s(j, "zzmmmc"), "xl", s(j, "xl"), "xldm", s(j, "xlmc"), "xw", s(j, "xw"), "xwdm", s(j, "xwmc"),
                    "bysj", s(j, "bysj"), "byyx", s(j, "byyx"), "txlj", abs(s(tx, "sctxlj")), "txfwd", s(tx, "txfwdmc"),
                    "txkhd", s(tx, "txkhdmc"));
            return ok("查询成功", "bkzlcx", bk, "sfscsfz", s(post, "sfscsfz"), "sfscbyzhjytjb", s(post, "sfscbyzhjytjb"),
                    "sfscxwz", s(post, "sfscxwz"), "bmzds", post.get("bmzds").deepCopy());
        });
        post("bkxt/bkxt/ksbmBc", true, r -> {
            String bad = missing(r, "ks_id", "zw_id", "xm", "sfzhm", "sjh");
            JsonObject post = db.one("examPosts", "zw_id", r.p("zw_id"));
            if (bad != null || post == null || !s(post, "ks_id").equals(r.p("ks_id"))) {
                return fail(bad != null ? bad : "报考岗位不存在");
            }
            if (!open(db.one("exams", "ks_id", r.p("ks_id")))) {
                return fail("该考试不在报名时间内");
            }
            String[][] needs = {{"sfscsfz", "sfzlj", "请上传身份证"}, {"sfscbyzhjytjb", "byzlj", "请上传毕业证或就业推荐表"},
                    {"sfscxwz", "xwzlj", "请上传学位证"}};
            for (String[] n : needs) {
                if ("1".equals(s(post, n[0])) && r.p(n[1]).isEmpty()) {
                    return fail(n[2]);
                }
            }
            if (!db.where("examApplications", "yh_id", r.yhId(), "zw_id", r.p("zw_id")).isEmpty()) {
                return fail("您已报考该岗位，请勿重复报名");
            }
            JsonObject bk = new JsonObject();
            for (String k : r.params.keySet()) {
                put(bk, r, k);
            }
            bk.addProperty("yh_id", r.yhId());
            bk.addProperty("bmsj", now());
            bk.addProperty("shzt", "待审核");
            db.add("examApplications", "bk_id", bk);
            r.user.getAsJsonObject("xxtx").addProperty("bkgwts", "1");
            return ok("报名成功", "zw_id", r.p("zw_id"), "bk_id", s(bk, "bk_id"));
        });
    }

    /** True when today lies in the exam's registration window (bmkssj..bmjssj). */
    private static boolean open(JsonObject exam) {
        return exam != null && today().compareTo(s(exam, "bmkssj")) >= 0 && today().compareTo(s(exam, "bmjssj")) <= 0;
    }

    /** Applies with a résumé; messageNum: 2 no résumé, 3 choose one, 0 already applied, 4 résumé incomplete. */
    private static JsonObject apply(Req r, String zphId) {
        JsonObject p = db.one("positions", "dwzw_id", r.p("dwzw_id"));
        if (p == null) {
            return fail("该职位已下线或不存在", "messageNum", "0");
        }
        JsonObject fair = zphId.isEmpty() ? null : db.one("jobFairs", "zph_id", zphId);
        if (!zphId.isEmpty() && (fair == null || companies(fair).stream().noneMatch(c -> s(c, "dwxx_id").equals(s(p, "dwxx_id"))))) {
            return fail("该职位不在本场招聘会中", "messageNum", "0");
        }
        List<JsonObject> resumes = db.where("resumes", "yh_id", r.yhId());
        JsonObject jl = r.p("grjl_id").isEmpty() ? null : db.one("resumes", "grjl_id", r.p("grjl_id"));
        if (resumes.isEmpty()) {
            return fail("您还没有简历，请创建简历！", "messageNum", "2");
        }
        if (applied(r, s(p, "dwzw_id"), zphId)) {
            return fail("您已投递过该职位，请勿重复投递", "messageNum", "0");
        }
        if (jl == null && resumes.size() > 1) {
            return fail("请选择要投递的简历", "messageNum", "3");
        }
        jl = jl == null ? resumes.get(0) : jl;
        if (!s(jl, "yh_id").equals(r.yhId()) || s(jl.getAsJsonObject("jbzl"), "xm").isEmpty()) {
            return fail("您的简历信息不完整，请先完善简历", "messageNum", "4");
        }
        db.add("applications", "sq_id", obj("yh_id", r.yhId(), "dwzw_id", s(p, "dwzw_id"), "dwxx_id", s(p, "dwxx_id"),
                "grjl_id", s(jl, "grjl_id"), "zph_id", zphId, "tdsj", now()));
        return ok("投递成功", "messageNum", "1");
    }

    private static JsonObject collected(Req r, String dwzwId) {
        List<JsonObject> rows = db.where("collections", "yh_id", r.yhId(), "dwzw_id", dwzwId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static boolean applied(Req r, String dwzwId, String zphId) {
        return r.user != null && !db.where("applications", "yh_id", r.yhId(), "dwzw_id", dwzwId, "zph_id", zphId).isEmpty();
    }

    /** A position joined with its company, under both the snake and camel id names the app reads. */
    static JsonObject view(JsonObject p) {
        JsonObject v = copy(p);
        JsonObject c = db.one("companies", "dwxx_id", s(p, "dwxx_id"));
        for (String k : COMPANY) {
            v.addProperty(k, s(c, k));
        }
        v.addProperty("dwzwId", s(p, "dwzw_id"));
        v.addProperty("dwxxId", s(p, "dwxx_id"));
        return v;
    }

    /** Positions whose name contains the keyword, newest first (also used by the home search). */
    static List<JsonObject> search(String keyword) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : positions()) {
            if (has(s(p, "zwmc"), keyword)) {
                rows.add(view(p));
            }
        }
        return rows;
    }

    private static List<JsonObject> positions() {
        List<JsonObject> rows = db.all("positions");
        rows.sort(Comparator.comparing((JsonObject p) -> s(p, "fbsj")).reversed());
        return rows;
    }

    /** The position search: every filter the request fills must match. */
    private static List<JsonObject> filter(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        int from = number(r.p("xzdyq"), 0);
        int to = number(r.p("xzdyz"), Integer.MAX_VALUE);
        int released = r.num("xgsj", -1);
        String days = released >= 0 && released < DAYS.length ? DAYS[released] : "";
        for (JsonObject p : positions()) {
            JsonObject v = view(p);
            String region = r.p("gzddq");
            boolean ok = has(s(v, "dwmc"), r.p("dwmc")) && has(s(v, "zwmc"), r.p("zwmc"))
                    && (region.isEmpty() || region.equals(s(p, "gzddsf")) || region.equals(s(p, "gzdds")) || region.equals(s(p, "gzddq")))
                    && (r.p("sshy").isEmpty() || s(v, "sshy").startsWith(r.p("sshy")))
                    && number(s(p, "xzdyz"), 0) >= from && number(s(p, "xzdyq"), 0) <= to
                    && (days.isEmpty() || !LocalDate.parse(s(p, "fbsj")).isBefore(LocalDate.now().minusDays(Long.parseLong(days))));
            for (String[] f : new String[][]{{"gznx", "gzjy"}, {"xlyq", "xlyq"}, {"gzxz", "gzxz"}, {"zplx", "zplx"},
                    {"sxzy", "sxzy"}, {"sfsx", "sfsx"}, {"sftgzs", "sftgzs"}}) {
                ok &= r.p(f[0]).isEmpty() || r.p(f[0]).equals(s(p, f[1]));
            }
            if (ok) {
                rows.add(v);
            }
        }
        return rows;
    }

    /** The companies taking part (dwlb: [{dwxx_id, zplx}]), joined with their records and position count. */
    private static List<JsonObject> companies(JsonObject fair) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : Store.list(fair, "dwlb")) {
            JsonObject c = copy(db.one("companies", "dwxx_id", s(t, "dwxx_id")));
            c.addProperty("zplx", s(t, "zplx"));
            c.addProperty("fbzwsl", String.valueOf(db.where("positions", "dwxx_id", s(t, "dwxx_id")).size()));
            rows.add(c);
        }
        return rows;
    }

    private static List<JsonObject> positionsOf(JsonObject fair, String zwmc) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : Store.list(fair, "dwlb")) {
            for (JsonObject p : db.where("positions", "dwxx_id", s(t, "dwxx_id"))) {
                if (has(s(p, "zwmc"), zwmc)) {
                    rows.add(view(p));
                }
            }
        }
        return rows;
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
