// Stand-in for the app's backend: party members' services: activities and sign-ups, fee periods,
// fee orders and payment strings, my branch record, the organisation tree.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Api.*;

final class PartyApi {

    static final String PAID = "10";
    static final String UNPAID_ORDER = "10";

    private PartyApi() {
    }

    static void register() {
        get("dyfw/dyfw/dzzhdbmCx", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : activities()) {
                if (has(s(a, "hdmc"), r.p("hdmc")) && (r.p("hdzt").isEmpty() || r.p("hdzt").equals(s(a, "hdzt")))) {
                    rows.add(item(a));
                }
            }
            return page(r, rows, "dzzhds");
        });
        get("dyfw/dyfw/wdhdbmjlCx", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : activities()) {
                if (!db.where("activitySignups", "dzzhd_id", s(a, "dzzhd_id"), "yh_id", r.yhId()).isEmpty()) {
                    rows.add(item(a));
                }
            }
            return page(r, rows, "dzzhds");
        });
        get("dyfw/dyfw/dzzhdxqCx", false, r -> {
            JsonObject a = db.one("partyActivities", "dzzhd_id", r.p("dzzhd_id"));
            if (a == null) {
                return fail("活动不存在");
            }
            JsonObject xq = copy(a);
            xq.addProperty("bmrs", String.valueOf(db.where("activitySignups", "dzzhd_id", s(a, "dzzhd_id")).size()));
            xq.addProperty("sfbm", r.user != null && !db.where("activitySignups", "dzzhd_id", s(a, "dzzhd_id"), "yh_id", r.yhId()).isEmpty() ? "1" : "0");
            return ok("查询成功", "dzzhdxq", xq);
        });
        post("dyfw/dyfw/dzzhdbmBc", true, r -> {
            JsonObject a = db.one("partyActivities", "dzzhd_id", r.p("dzzhd_id"));
            if (a == null || member(r) == null) {
                return a == null ? fail("活动不存在") : notMember();
            }
            if (!db.where("activitySignups", "dzzhd_id", s(a, "dzzhd_id"), "yh_id", r.yhId()).isEmpty()) {
                return fail("您已报名该活动");
            }
            if (now().compareTo(s(a, "bmkssj")) < 0 || now().compareTo(s(a, "bmjssj")) > 0) {
                return fail("不在报名时间内");
            }
            db.add("activitySignups", "bm_id", obj("dzzhd_id", s(a, "dzzhd_id"), "yh_id", r.yhId(), "bmsj", now()));
            return ok("报名成功");
        });
        post("dyfw/dyfw/dysfrzBc", true, r -> {
            String bad = missing(r, "xm", "sfzh", "szdzz");
            if (bad != null || member(r) != null) {
                return bad != null ? fail(bad) : fail("您已是本党委党员，无需认证");
            }
            if (!r.p("xm").equals(s(r.user, "yhxm")) || !r.p("sfzh").equalsIgnoreCase(s(r.user, "sfzhm"))) {
                return fail("姓名或身份证号与实名信息不一致");
            }
            if (!db.where("memberApplications", "yh_id", r.yhId(), "shzt", "10").isEmpty()) {
                return fail("您的认证申请正在审核中");
            }
            JsonObject app = obj("yh_id", r.yhId(), "shzt", "10", "sqsj", now());
            put(app, r, "xm", "sfzh", "szdzz");
            db.add("memberApplications", "sq_id", app);
            return ok("提交成功，请等待审核");
        });
        get("dyfw/dyfw/dfjfjlCx", true, r -> member(r) == null ? notMember() : page(r, fees(r, false), "dfjls"));
        get("dyfw/dyfw/wdyjfjlCx", true, r -> member(r) == null ? notMember() : page(r, fees(r, true), "dfjls"));
        get("dyfw/dyfw/wwcddxxCx", true, r -> {
            List<JsonObject> orders = db.where("feeOrders", "yh_id", r.yhId(), "ddzt", UNPAID_ORDER);
            return orders.isEmpty() ? fail("暂无未完成的订单")
                    : ok("查询成功", "wwcddxx", copy(db.one("partyFees", "dfjf_id", s(orders.get(0), "dfjf_id"))));
        });
        get("dyfw/dyfw/dfjfmxCx", true, PartyApi::monthlyFees);
        registerPayment();
        registerBranch();
    }

    private static void registerPayment() {
        post("dyfw/dyfw/dydfxjBc", true, r -> {
            String bad = missing(r, "dfjfksny", "dfjfjsny", "jfje", "dfjnjs");
            JsonObject m = member(r);
            if (bad != null || m == null) {
                return bad != null ? fail(bad) : notMember();
            }
            List<JsonObject> same = db.where("partyFees", "yh_id", r.yhId(), "dfjfksny", r.p("dfjfksny"), "dfjfjsny", r.p("dfjfjsny"));
            JsonObject fee = same.isEmpty() ? db.add("partyFees", "dfjf_id", obj("yh_id", r.yhId(), "dyyh_id", s(m, "dyyh_id"))) : same.get(0);
            if (PAID.equals(s(fee, "jfzt"))) {
                return fail("该期间的党费已缴纳");
            }
            put(fee, r, "dfjfksny", "dfjfjsny", "jfje", "dfjnjs");
            fee.addProperty("jfzt", "20");
            return ok("保存成功", "dfjf_id", s(fee, "dfjf_id"));
        });
        post("dyfw/dyfw/dyjfddBc", true, r -> {
            JsonObject fee = db.one("partyFees", "dfjf_id", r.p("dfjf_id"));
            if (fee == null || !s(fee, "yh_id").equals(r.yhId())) {
                return fail("缴费记录不存在");
            }
            if (PAID.equals(s(fee, "jfzt"))) {
                return fail("该期间的党费已缴纳");
            }
            List<JsonObject> open = db.where("feeOrders", "dfjf_id", s(fee, "dfjf_id"), "ddzt", UNPAID_ORDER);
            JsonObject order = open.isEmpty() ? db.add("feeOrders", "dd_id", obj("yh_id", r.yhId(), "dfjf_id", s(fee, "dfjf_id"),
                    "je", s(fee, "jfje"), "ddzt", UNPAID_ORDER, "cjsj", now())) : open.get(0);
            fee.addProperty("jfzt", "30");
            return ok("下单成功", "dd_id", s(order, "dd_id"));
        });
        post("dyfw/dyfw/dfzf", true, r -> {
            JsonObject order = db.one("feeOrders", "dd_id", r.p("dd_id"));
            if (order == null || !s(order, "yh_id").equals(r.yhId()) || !UNPAID_ORDER.equals(s(order, "ddzt"))) {
                return fail("订单不存在或已支付");
            }
            JsonObject fee = db.one("partyFees", "dfjf_id", s(order, "dfjf_id"));
            String biz = obj("out_trade_no", s(order, "dd_id"), "total_amount", s(order, "je"), "subject",
                    "党费" + s(fee, "dfjfksny") + "-" + s(fee, "dfjfjsny"), "product_code", "QUICK_MSECURITY_PAY").toString();
            String result = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + now() + "&version=1.0";
            return ok("查询成功", "result", result);
        });
    }

    private static void registerBranch() {
        get("dyfw/dyfw/wddzzCx", true, r -> {
            JsonObject m = member(r);
            if (m == null) {
                return notMember();
            }
            JsonObject zz = db.one("generalBranches", "dzzid", s(m, "dzzid"));
            JsonObject zb = db.one("branches", "dzbid", s(m, "dzbid"));
            JsonObject o = copy(m);
            o.addProperty("sszzmc", s(zz, "dzzmc"));
            o.addProperty("zzqqq", s(zz, "qqqh"));
            o.addProperty("sszbmc", s(zb, "dzbmc"));
            o.addProperty("zbqqq", s(zb, "qqqh"));
            return ok("查询成功", "wddzz", o);
        });
        post("dyfw/dyfw/dzzxxbjBc", true, r -> {
            JsonObject m = member(r);
            if (m == null) {
                return notMember();
            }
            put(m, r, "dwmc", "ssgw", "xjzd", "hkszdpcs", "qq");
            return ok("保存成功");
        });
        get("/dzzgx/dyfw/dwxxcx", true, r -> {
            JsonObject m = member(r);
            if (m == null) {
                return notMember();
            }
            JsonObject info = copy(db.one("partyCommittees", "dwid", s(m, "dwid")));
            info.addProperty("dyrs", String.valueOf(db.where("partyMembers", "dwid", s(m, "dwid")).size()));
            List<JsonObject> generals = new ArrayList<>();
            for (JsonObject z : db.where("generalBranches", "dwid", s(m, "dwid"))) {
                generals.add(obj("dzzmc", s(z, "dzzmc"), "dzzid", s(z, "dzzid"), "sfjr", s(z, "dzzid").equals(s(m, "dzzid")) ? "1" : "0"));
            }
            return ok("查询成功", "dwxx", info, "dzzlb", generals, "dwid", s(m, "dwid"), "dwdyyh_id", s(m, "dyyh_id"),
                    "dldzzid", s(m, "dzzid"), "dldzbid", s(m, "dzbid"), "dldwid", s(m, "dwid"));
        });
        get("/dzzgx/dyfw/dzzxxcx", true, r -> {
            JsonObject m = member(r);
            if (m == null) {
                return notMember();
            }
            String dzzid = r.p("dzzid").isEmpty() ? s(m, "dzzid") : r.p("dzzid");
            JsonObject zz = db.one("generalBranches", "dzzid", dzzid);
            if (zz == null || !dzzid.equals(s(m, "dzzid"))) {
                return fail(zz == null ? "党组织不存在" : "您没有权限查看该党组信息");
            }
            JsonObject info = copy(zz);
            info.addProperty("dzzrs", String.valueOf(db.where("partyMembers", "dzzid", dzzid).size()));
            List<JsonObject> branches = new ArrayList<>();
            for (JsonObject b : db.where("branches", "dzzid", dzzid)) {
                JsonObject o = copy(b);
                o.addProperty("dyrs", String.valueOf(db.where("partyMembers", "dzbid", s(b, "dzbid")).size()));
                o.addProperty("sfjr", s(b, "dzbid").equals(s(m, "dzbid")) ? "1" : "0");
                branches.add(o);
            }
            return ok("查询成功", "dzzxx", info, "dzblb", branches, "dwdyyh_id", s(m, "dyyh_id"), "dldzbid", s(m, "dzbid"),
                    "dzzdyyh_id", s(m, "dyyh_id"));
        });
        get("/dzzgx/dyfw/dzbxxcx", true, r -> {
            JsonObject m = member(r);
            if (m == null) {
                return notMember();
            }
            if (!r.p("dzbid").equals(s(m, "dzbid"))) {
                return fail("您没有权限查看该党组信息");
            }
            JsonObject info = copy(db.one("branches", "dzbid", r.p("dzbid")));
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject x : db.where("partyMembers", "dzbid", r.p("dzbid"))) {
                String sjh = s(x, "sjh");
                people.add(obj("dyyh_id", s(x, "dyyh_id"), "xm", s(x, "zsxm"), "ssgw", s(x, "ssgw"), "rdsj", s(x, "rdsj"),
                        "sjh", sjh.length() == 11 ? sjh.substring(0, 3) + "****" + sjh.substring(7) : sjh));
            }
            info.addProperty("dyrs", String.valueOf(people.size()));
            return page(r, people, "dylb", "dzbxx", info);
        });
    }

    /** One row per month of the period, at the rate of the member's fee base; jfzjg their sum. */
    private static JsonObject monthlyFees(Req r) throws Exception {
        String bad = missing(r, "dfjfksny", "dfjfjsny", "dfjnjs");
        if (bad != null || member(r) == null) {
            return bad != null ? fail(bad) : notMember();
        }
        java.time.YearMonth from = java.time.YearMonth.parse(r.p("dfjfksny"));
        java.time.YearMonth to = java.time.YearMonth.parse(r.p("dfjfjsny"));
        double base = Double.parseDouble(r.p("dfjnjs"));
        double rate = base <= 3000 ? 0.005 : base <= 5000 ? 0.01 : base <= 10000 ? 0.015 : 0.02;
        String fee = String.format("%.2f", base * rate);
        List<JsonObject> rows = new ArrayList<>();
        for (java.time.YearMonth m = from; !m.isAfter(to); m = m.plusMonths(1)) {
            rows.add(obj("gzsrbdny", m.toString(), "jfbz", String.format("%.1f%%", rate * 100), "jfjg", fee));
        }
        if (rows.isEmpty()) {
            return fail("缴费期间有误");
        }
        return ok("查询成功", "jfxx", rows, "jfzjg", String.format("%.2f", Double.parseDouble(fee) * rows.size()));
    }

    private static JsonObject member(Req r) {
        return db.one("partyMembers", "yh_id", r.yhId());
    }

    private static JsonObject notMember() {
        return fail("您的党组织关系不在本党委，暂不能办理党员业务");
    }

    private static List<JsonObject> activities() {
        List<JsonObject> rows = db.all("partyActivities");
        rows.sort(Comparator.comparing((JsonObject a) -> s(a, "hdsj")).reversed());
        return rows;
    }

    private static JsonObject item(JsonObject a) {
        JsonObject o = copy(a);
        o.remove("app_hdjs");
        o.addProperty("bmrs", String.valueOf(db.where("activitySignups", "dzzhd_id", s(a, "dzzhd_id")).size()));
        return o;
    }

    /** The user's fee periods, latest first; paidOnly keeps the paid ones. */
    private static List<JsonObject> fees(Req r, boolean paidOnly) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : db.where("partyFees", "yh_id", r.yhId())) {
            if (!paidOnly || PAID.equals(s(f, "jfzt"))) {
                rows.add(f);
            }
        }
        rows.sort(Comparator.comparing((JsonObject f) -> s(f, "dfjfksny")).reversed());
        return rows;
    }
}
