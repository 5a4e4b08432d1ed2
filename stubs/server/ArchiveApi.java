// Stand-in for the app's backend: personnel archives and household records, certificate and
// transfer applications (eligibility, submit, my records, detail), income proofs, my trainings.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static server.Api.*;

final class ArchiveApi {

    static final String PENDING = "10";

    private ArchiveApi() {
    }

    static void register() {
        get("dafw/dafw/grdaCx_new", false, r -> {
            List<JsonObject> rows = db.where("archives", "xm", or(r, "xm", "zsxm"), "sfz", or(r, "sfz", "sfzh"));
            return rows.isEmpty() ? fail("未查询到您的档案信息，请核对姓名和身份证号") : page(r, rows, "grda");
        });
        get("dafw/dafw/grhjCx_new", false, r -> {
            List<JsonObject> rows = db.where("households", "xm", or(r, "xm", "zsxm"), "sfzhm", or(r, "sfzhm", "sfzh"));
            return rows.isEmpty() ? fail("未查询到您的户籍信息，请核对姓名和身份证号") : page(r, rows, "grhj");
        });
        post("dafw/dafw/grxxCx", true, r -> {
            JsonObject a = archive(r.p("xm"), r.p("sfz"));
            if (a == null) {
                return fail("未查询到您的档案信息");
            }
            if (!r.p("sjh").equals(s(a, "sjh"))) {
                return fail("您的手机号与档案预留手机号不一致，请联系（0851-86000000）变更");
            }
            JsonObject grda = copy(a);
            JsonObject member = db.one("partyMembers", "sfzh", s(a, "sfz"));
            if (member != null) {
                // Party registration id and the month the fees are paid through (yyyyMM): the end
                // of the member's latest paid period; an income change counts from the month after.
                grda.addProperty("dydjid", s(member, "dyyh_id"));
                List<JsonObject> paid = db.where("partyFees", "dyyh_id", s(member, "dyyh_id"), "jfzt", PartyApi.PAID);
                grda.addProperty("dyjfrq", (paid.isEmpty() ? s(member, "rdsj") : s(paid.get(paid.size() - 1), "dfjfjsny"))
                        .replace("-", "").substring(0, 6));
            }
            return ok("查询成功", "grda", grda);
        });
        get("dafw/dafw/ptzmsfczwshCx", true, r -> {
            String kjzmlx = r.p("kjzmlx");
            return check(r, "sftg", archive(s(r.user, "yhxm"), s(r.user, "sfzhm")) == null ? "未查询到您的档案信息，暂不能开具证明" : null,
                    pending(r, "proofs", "lb", "da", "kjzmlx", kjzmlx));
        });
        get("dafw/dafw/ddhzmsfczwshCx", true, r -> check(r, "sftg", null, pending(r, "proofs", "lb", "ddh")));
        get("dafw/dafw/grdazcwshCx", true, r -> check(r, "sftg",
                archive(s(r.user, "yhxm"), s(r.user, "sfzhm")) == null ? "未查询到您在本中心存放的档案" : null, pending(r, "transfers")));
        get("dyfw/dyfw/gzsrscwsh", true, r -> check(r, "sftg",
                "1".equals(s(r.user, "sfdy")) ? null : "您不是本党委党员，暂不能上传收入证明", pending(r, "incomeProofs")));
        get("dyfw/dyfw/dyzmsfczwshCx", true, r -> check(r, "sfcz",
                "1".equals(s(r.user, "sfdy")) ? null : "您不是本党委党员，暂不能开具证明", pending(r, "proofs", "lb", "dy")));
        post("dafw/dafw/kjddhgrxxCx", true, r -> {
            String bad = missing(r, "hjszd", "gzszd", "daszd");
            return bad != null ? fail(bad) : ok("查询成功", "grxxpd", uploadsNeeded(r));
        });
        registerSubmits();
        registerRecords();
    }

    private static void registerSubmits() {
        post("dafw/dafw/kjzmBc", true, r -> {
            String bad = missing(r, "grda_id", "dzyx", "kjzmlx");
            JsonObject a = db.one("archives", "grda_id", r.p("grda_id"));
            if (bad != null || a == null) {
                return fail(bad != null ? bad : "档案不存在");
            }
            if (pending(r, "proofs", "lb", "da", "kjzmlx", r.p("kjzmlx"))) {
                return fail("您已有一份该类证明正在审核中，请勿重复申请");
            }
            String zmmc = "10".equals(r.p("kjzmlx")) ? "档案托管证明" : "20".equals(r.p("kjzmlx")) ? "政审证明" : "其他情况证明";
            JsonObject p = proof(r, "da", zmmc, a);
            put(p, r, "kjzmlx", "xxnr", "sfzzpsclj", "sfzzpkhdmc", "sfzzpfwdmc");
            return ok("您的申请已提交，我们将在3个工作日内审核，结果将发送至您的邮箱");
        });
        post("dafw/dafw/kjddhzmBc", true, r -> {
            String bad = missing(r, "xm", "sfzh", "dzyx", "hjszd", "gzszd", "daszd");
            if (bad != null) {
                return fail(bad);
            }
            JsonObject need = uploadsNeeded(r);
            if ("0".equals(s(need, "sfkjddh"))) {
                return fail("根据档案管理有关规定，请您联系户口或工作地人才服务机构。");
            }
            String[][] uploads = {{"sfsfzsc", "sfzsclj", "请上传身份证"}, {"sfhkbsc", "hkbsclj", "请上传户口簿"},
                    {"sfygydwjcldgxzmsc", "ygydwjcldgxzmsclj", "请上传原国有单位解除劳动关系证明"},
                    {"sfxgzdwgzzmsc", "xgzdwgzzmsclj", "请上传现工作单位工作证明"}, {"sftxdacfjgmc", "dacfjgmc", "请填写现档案存放处全称"}};
            for (String[] u : uploads) {
                if ("1".equals(s(need, u[0])) && r.p(u[1]).isEmpty()) {
                    return fail(u[2]);
                }
            }
            if (r.p("sjqmsclj").isEmpty()) {
                return fail("请手写签名");
            }
            if (pending(r, "proofs", "lb", "ddh")) {
                return fail("您已有一份调档函申请正在审核中，请勿重复申请");
            }
            JsonObject p = proof(r, "ddh", "调档函", db.one("archives", "grda_id", r.p("grda_id")));
            p.addProperty("xm", r.p("xm"));
            p.addProperty("ddhbh", "DDH" + today().substring(0, 4) + s(p, "kjzm_id"));
            p.addProperty("hjszd", local(r.p("hjszd")) ? "本市" : "外地");
            p.addProperty("gzszd", "20".equals(r.p("gzszd")) ? "外地" : "30".equals(r.p("gzszd")) ? "未就业" : "本市");
            p.addProperty("dwlx", "10".equals(r.p("dwlx")) ? "国有" : "20".equals(r.p("dwlx")) ? "非公有制企业" : "");
            p.addProperty("daszd", "10".equals(r.p("daszd")) ? "人才中心、毕业院校、教育部门" : "原国有单位");
            p.addProperty("ddhlczt", s(p, "lczt"));
            put(p, r, "dacfjgmc", "sfbdsy", "xqxx", "sqjgid", "sfzsclj", "sfzfwdmc", "hkbsclj", "hkbfwdmc", "sjqmsclj", "sjqmfwdmc");
            return ok("您的调档函申请已提交，审核通过后将发送至您的邮箱");
        });
        post("dyfw/dyfw/dydazmsqBc", true, r -> {
            if (r.p("dzyx").isEmpty()) {
                return fail(missing(r, "dzyx"));
            }
            if (!"1".equals(s(r.user, "sfdy"))) {
                return fail("您不是本党委党员，暂不能开具证明");
            }
            if (pending(r, "proofs", "lb", "dy")) {
                return fail("您已有一份党组织关系证明正在审核中，请勿重复申请");
            }
            proof(r, "dy", "党组织关系证明", db.one("archives", "grda_id", r.p("grda_id")));
            return ok("您的申请已提交，审核通过后将发送至您的邮箱");
        });
        post("dafw/dafw/grdazcxxtj", true, r -> {
            String bad = missing(r, "xm", "sfzhm", "sjhm", "zcyt", "zcfs", "dajsdwmc", "xxdz", "dhlj", "sfzcllj");
            if (bad != null) {
                return fail(bad);
            }
            if (pending(r, "transfers")) {
                return fail("您已有一份档案转出申请正在审核中");
            }
            JsonObject t = obj("yh_id", r.yhId(), "sqsj", today(), "shzt", PENDING, "lczt", "待审核", "shrq", "", "jjyy", "");
            for (String k : r.params.keySet()) {
                put(t, r, k);
            }
            db.add("transfers", "dazc_id", t);
            return ok("档案转出申请已提交，请等待审核");
        });
        post("dyfw/dyfw/gzsrxxsc", true, r -> {
            String bad = missing(r, "dydjid", "gzsrbdny", "shgz", "serverpath");
            if (bad != null) {
                return fail(bad.endsWith("serverpath") ? "请上传收入证明材料" : bad);
            }
            if (!r.p("shgz").matches("\\d+(\\.\\d+)?")) {
                return fail("请输入正确的税后工资金额");
            }
            double pay = Double.parseDouble(r.p("shgz"));
            // Party-fee rate by monthly after-tax income: up to 3000 0.5%, 5000 1%, 10000 1.5%, above 2%.
            String rate = pay <= 3000 ? "0.5%" : pay <= 5000 ? "1%" : pay <= 10000 ? "1.5%" : "2%";
            JsonObject p = obj("yh_id", r.yhId(), "xm", s(r.user, "yhxm"), "jfbz", rate, "shzt", "待审核", "czsj", now(), "jjyy", "");
            put(p, r, "dydjid", "gzsrbdny", "bz", "shgz", "serverpath", "servername", "clientname", "serverpath2", "servername2",
                    "serverpath3", "servername3");
            db.add("incomeProofs", "bzid", p);
            return ok("收入证明已提交，请等待审核");
        });
    }

    private static void registerRecords() {
        get("dyfw/dyfw/wdkjzmjlCx", true, r -> ok("查询成功", "kjzmjl", mine(r, "proofs", "lb", "dy")));
        get("dafw/dafw/kjzmjlCx", true, r -> page(r, mine(r, "proofs", "lb", "da"), "grda"));
        get("dafw/dafw/kjddhzmjlCx", true, r -> ok("查询成功", "grda", mine(r, "proofs", "lb", "ddh")));
        get("dafw/dafw/grdazcshjl", true, r -> ok("查询成功", "shjl", mine(r, "transfers")));
        get("dyfw/dyfw/srzmcx", true, r -> ok("查询成功", "zmxx", mine(r, "incomeProofs")));
        get("dyfw/dyfw/kjzmxqCx", true, r -> detail(r, "dy", "daxq"));
        get("dafw/dafw/zmxqCx", true, r -> detail(r, "da", "sqshxq"));
        get("dafw/dafw/ddhjlxqCx", true, r -> {
            JsonObject env = detail(r, "ddh", "daxq");
            JsonObject data = env.getAsJsonObject("returnData");
            if (data.has("daxq")) {
                data.add("ddhxq", data.get("daxq").deepCopy());
            }
            return env;
        });
        get("dafw/dafw/grdazcxqCx", true, r -> {
            JsonObject t = db.one("transfers", "dazc_id", r.p("dazc_id"));
            if (t == null || !s(t, "yh_id").equals(r.yhId())) {
                return fail("未查询到该申请");
            }
            JsonObject a = archive(s(t, "xm"), s(t, "sfzhm"));
            String content = "档案接收单位：" + s(t, "dajsdwmc") + "（" + s(t, "xxdz") + "，" + s(t, "yzbm") + "），转递方式："
                    + ("2".equals(s(t, "zcfs")) ? "机要" : "EMS");
            return ok("查询成功", "zcxq", obj("dazc_id", s(t, "dazc_id"), "xm", s(t, "xm"), "dabh", s(a, "dabh"),
                    "sqrq", s(t, "sqsj"), "dzyx", s(t, "byyx"), "xxnr", content, "lczt", s(t, "lczt"),
                    "shrq", s(t, "shrq"), "jjyy", s(t, "jjyy")));
        });
        get("zypx/zypx/pxtjCx", true, r -> ok("查询成功", "pxjl", mine(r, "trainingsJoined")));
        get("dyfw/dyfw/srzmxx", true, r -> {
            JsonObject p = db.one("incomeProofs", "bzid", r.p("bzid"));
            return p == null || !s(p, "yh_id").equals(r.yhId()) ? fail("无匹配数据") : ok("查询成功", "gzxx", copy(p));
        });
    }

    private static String or(Req r, String a, String b) {
        return r.p(a).isEmpty() ? r.p(b) : r.p(a);
    }

    private static JsonObject archive(String xm, String sfz) {
        List<JsonObject> rows = db.where("archives", "xm", xm, "sfz", sfz);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Whether the user has a record of the kind still waiting for review. */
    private static boolean pending(Req r, String coll, String... match) {
        for (JsonObject o : db.where(coll, match)) {
            if (s(o, "yh_id").equals(r.yhId()) && (PENDING.equals(s(o, "shzt")) || "待审核".equals(s(o, "shzt")))) {
                return true;
            }
        }
        return false;
    }

    /** Eligibility reply: flag "1"/"0" (sftg) or "0"/"1" (sfcz, a pending one exists). */
    private static JsonObject check(Req r, String flag, String refusal, boolean pending) {
        boolean may = refusal == null && !pending;
        String message = refusal != null ? refusal : pending ? "您有一份同类申请正在审核中，请勿重复申请" : "可以申请";
        return ok(message, flag, "sftg".equals(flag) ? (may ? "1" : "0") : (may ? "0" : "1"));
    }

    /**
     * A residence or work place in the city: "10" in the choice step; the submit sends the district
     * id (szdbs) instead, "20" outside the city and "30" (work) none.
     */
    private static boolean local(String place) {
        return !place.isEmpty() && !"20".equals(place) && !"30".equals(place);
    }

    /**
     * Which uploads a transfer-in letter needs, from the registered residence, work place, unit
     * type and archive place; none for residence and work both outside the city, or a state unit
     * (which keeps its staff's archives).
     */
    private static JsonObject uploadsNeeded(Req r) {
        boolean localHome = local(r.p("hjszd"));
        boolean localWork = local(r.p("gzszd"));
        boolean may = (localHome || !"20".equals(r.p("gzszd"))) && !"10".equals(r.p("dwlx"));
        return obj("sfkjddh", may ? "1" : "0", "sfsfzsc", "1",
                "sfhkbsc", localHome ? "1" : "0", "sfxgzdwgzzmsc", localWork ? "1" : "0",
                "sfygydwjcldgxzmsc", "20".equals(r.p("daszd")) ? "1" : "0", "sftxdacfjgmc", "10".equals(r.p("daszd")) ? "1" : "0");
    }

    /** Stores a new application of kind lb for the user, waiting for review. */
    private static JsonObject proof(Req r, String lb, String zmmc, JsonObject archive) {
        JsonObject p = obj("yh_id", r.yhId(), "lb", lb, "zmmc", zmmc, "sqrq", today(), "shzt", PENDING, "lczt", "待审核",
                "xm", archive == null ? s(r.user, "yhxm") : s(archive, "xm"), "dabh", s(archive, "dabh"),
                "cdrq", "", "grda_id", s(archive, "grda_id"), "dzyx", r.p("dzyx"),
                "sjly", r.p("sjly").isEmpty() ? "20" : r.p("sjly"), "xxnr", "", "shrq", "", "jjyy", "");
        return db.add("proofs", "kjzm_id", p);
    }

    /** The user's records of a kind, newest first. */
    private static List<JsonObject> mine(Req r, String coll, String... match) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : db.where(coll, match)) {
            if (s(o, "yh_id").equals(r.yhId())) {
                rows.add(o);
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    private static JsonObject detail(Req r, String lb, String key) {
        JsonObject p = db.one("proofs", "kjzm_id", r.p("kjzm_id"));
        if (p == null || !lb.equals(s(p, "lb")) || !s(p, "yh_id").equals(r.yhId())) {
            return fail("未查询到该证明");
        }
        return ok("查询成功", key, copy(p));
    }
}
