// Stand-in for the app's backend: accounts (login, logout, slider check and SMS codes, register,
// password reset, identity, phone, password, account name, nickname, cancellation), the Mine tab's
// profile, red dots, unread count, avatars, file upload, résumé editors and the Mine tab's lists.
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static server.Api.*;

final class AccountApi {

    /** SMS code validity in seconds, sent as yzmyxq. */
    static final int CODE_SECONDS = 120;
    /** czlx:phone -> {code, time issued} */
    private static final Map<String, String[]> CODES = new HashMap<>();
    /** The basic-information fields a résumé's jbzl takes from jbzlBc: codes with their names. */
    private static final String[] JBZL = {"xm", "xb", "csrq", "gznx", "sjh", "yx", "qq", "gddh", "zjhm", "sg", "tz", "sl",
            "mz", "mzmc", "hyzk", "hyzkmc", "zzmm", "zzmmmc", "hjq", "hjsfmc", "hjsmc", "hjqmc", "xjzdq", "xjzdsfmc", "xjzdsmc", "xjzdqmc"};
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register() {
        post("dlzc/dlzc/login", false, AccountApi::login);
        get("/tyzx/logout/qtLogout", false, r -> {
            if (r.session != null) {
                Backend.SESSIONS.remove(r.session);
            }
            return ok("退出成功");
        });
        get("dlzc/dlzc/tpyzmCx", false, r -> {
            // The target the screen marks, kept per device and session (records("sliders")) until
            // dxyzmBc uses it.
            int hkwz = 10 + RANDOM.nextInt(81);
            db.live("sliders").removeIf(x -> s(x, "device").equals(device(r)));
            db.add("sliders", "slider_id", obj("device", device(r), "hkwz", hkwz));
            return ok("查询成功", "hkwz", hkwz);
        });
        post("dlzc/dlzc/dxyzmBc", false, AccountApi::sendCode);
        registerAccount();
        registerResumes();
        registerLists();
        get("dafw/dafw/yzmyzCx", false, r -> {
            String bad = missing(r, "sjh", "yzm");
            if (bad != null) {
                return fail(bad);
            }
            return checkCode("4", r.p("sjh"), r.p("yzm")) ? ok("验证成功") : fail("验证码错误或已失效");
        });
        route("PUT", "dlzc/dlzc/grxxzx", true, AccountApi::cancel);
        get("wd/wdsy/wdsyCx", true, r -> {
            JsonObject u = r.user;
            return ok("查询成功", "grxx", obj("yh_id", s(u, "yh_id"), "yhxm", s(u, "yhxm"), "grsctxlj", abs(s(u, "grsctxlj")),
                    "grtxfwdmc", s(u, "grtxfwdmc"), "txkhdmc", s(u, "txkhdmc"), "xb", s(u, "xb"), "nc", s(u, "nc"), "sjh", s(u, "sjh")));
        });
        get("wd/sz/zhckCx", true, r -> ok("查询成功", "zhxx",
                obj("yhzh", s(r.user, "yhzh"), "yx", s(r.user, "yx"), "sjh", s(r.user, "sjh"))));
        get("xx/xx/xxsyCx", true, r -> ok("查询成功", "xxtx", copy(r.user.getAsJsonObject("xxtx"))));
        post("xx/xx/qxtsSc", true, r -> {
            if (r.p("tslx").isEmpty()) {
                return fail(missing(r, "tslx"));
            }
            r.user.getAsJsonObject("xxtx").addProperty(r.p("tslx"), "0");
            return ok("操作成功");
        });
        get("grxxts/grxxts/grxxsytxCx", true, r -> ok("查询成功", "xxtxs",
                String.valueOf(db.where("messages", "yh_id", r.yhId(), "sfyd", "0").size())));
        post("wd/wdsy/scgrtxxxBc", true, r -> {
            String bad = missing(r, "grscytxlj", "grtxytfwdmc");
            if (bad != null) {
                return fail(bad);
            }
            r.user.addProperty("grsctxlj", r.p("grscytxlj"));
            r.user.addProperty("grtxfwdmc", r.p("grtxytfwdmc"));
            r.user.addProperty("txkhdmc", r.p("grtxytkhdmc"));
            return ok("头像修改成功");
        });
        post("/common/wjsc/wjsc/fileUpload", true, r -> {
            if (r.files.isEmpty()) {
                return fail("请选择要上传的文件");
            }
            Req.Part f = r.files.get(0);
            String mode = r.p("modeName").isEmpty() ? "file" : r.p("modeName");
            String serverName = Uploads.put(mode, f.fileName, f.bytes);
            return ok("上传成功", "serverPath", Uploads.dir(mode), "serverName", serverName, "clientName", f.fileName);
        });
    }

    private static JsonObject login(Req r) {
        String bad = missing(r, "zh", "mm");
        if (bad != null) {
            return fail(bad);
        }
        JsonObject u = null;
        for (JsonObject x : db.all("users")) {
            if (r.p("zh").equals(s(x, "sjh")) || r.p("zh").equals(s(x, "yhzh"))) {
                u = x;
            }
        }
        if (u == null || !s(u, "mm").equals(r.p("mm"))) {
            return fail("用户名或密码错误");
        }
        r.newSession = Backend.openSession(s(u, "yh_id"));
        JsonObject conf = obj("yh_id", s(u, "yh_id"), "yhzh", s(u, "yhzh"), "sjh", s(u, "sjh"), "sfzhm", s(u, "sfzhm"),
                "nc", s(u, "nc"), "yhxm", s(u, "yhxm"), "sfrz", s(u, "sfrz"), "sfdy", s(u, "sfdy"), "sfgq", s(u, "sfgq"),
                "dyyh_id", s(u, "dyyh_id"));
        // The party gates show this message when the user is not a member or has expired.
        String message = !"1".equals(s(u, "sfdy")) ? "您的党组织关系不在本党委，暂不能办理党员业务"
                : "1".equals(s(u, "sfgq")) ? "您的党员组织关系已过期，请联系所在党组织" : "登录成功";
        return ok(message, "grSessionConf", conf);
    }

    /**
     * Issues an SMS code of a kind (czlx): 1 cancellation and 3 forgotten password need a registered
     * phone, 2 register an unregistered one, 5 identity verification and 6 change phone (logged
     * in) one no other user holds, 4 archive queries any phone. All but 4 first need the slider
     * position of tpyzmCx (tpyzm, within 8 of it), which is used up by the try.
     */
    private static JsonObject sendCode(Req r) {
        String sjh = r.p("sjh");
        String czlx = r.p("czlx");
        if (!sjh.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (!czlx.matches("[1-6]")) {
            return fail("操作类型有误");
        }
        if (!"4".equals(czlx)) {
            JsonObject slider = db.one("sliders", "device", device(r));
            db.remove("sliders", slider);
            if (slider == null || Math.abs(slider.get("hkwz").getAsInt() - r.num("tpyzm", -100)) > 8) {
                return fail("滑动验证失败，请重新验证");
            }
        }
        JsonObject holder = db.one("users", "sjh", sjh);
        if (("1".equals(czlx) || "3".equals(czlx)) && holder == null) {
            return fail("该手机号未注册");
        }
        if ("2".equals(czlx) && holder != null) {
            return fail("该手机号已注册，请直接登录");
        }
        if ("5".equals(czlx) || "6".equals(czlx)) {
            if (r.user == null) {
                return loginFirst();
            }
            if (holder != null && holder != r.user) {
                return fail("该手机号已被其他账号绑定");
            }
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(czlx + ":" + sjh, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("backend: SMS code for " + sjh + " (czlx " + czlx + "): " + code);
        // The text message as the phone receives it (records("sms") lets a test read it).
        db.add("sms", "sms_id", obj("sjh", sjh, "czlx", czlx, "yzm", code));
        return ok("验证码已发送，请注意查收", "yzmyxq", String.valueOf(CODE_SECONDS));
    }

    private static String device(Req r) {
        return r.p("udid") + "|" + r.session;
    }

    /** Compares with the code of that kind kept for the phone; a matching code is used up. */
    static boolean checkCode(String czlx, String sjh, String yzm) {
        String[] kept = CODES.get(czlx + ":" + sjh);
        boolean valid = kept != null && kept[0].equals(yzm)
                && System.currentTimeMillis() - Long.parseLong(kept[1]) <= CODE_SECONDS * 1000L;
        if (valid) {
            CODES.remove(czlx + ":" + sjh);
        }
        return valid;
    }

    private static JsonObject cancel(Req r) {
        String bad = missing(r, "sjh", "yzm");
        if (bad != null) {
            return fail(bad);
        }
        if (!r.p("sjh").equals(s(r.user, "sjh"))) {
            return fail("手机号与当前账号不一致");
        }
        if (!checkCode("1", r.p("sjh"), r.p("yzm"))) {
            return fail("验证码错误或已失效");
        }
        db.remove("users", r.user);
        Backend.SESSIONS.values().removeIf(r.yhId()::equals);
        return ok("注销成功");
    }

    /** Register, reset password, verify identity, change phone, password, account name, nickname. */
    private static void registerAccount() {
        post("dlzc/dlzc/zcBc", false, r -> {
            String bad = codeFirst(r, "2", "mm");
            if (bad != null) {
                return fail(bad);
            }
            if (db.one("users", "sjh", r.p("sjh")) != null) {
                return fail("该手机号已注册，请直接登录");
            }
            String id = db.nextId();
            JsonObject none = obj("tdxtx", "0", "gzhtx", "0", "bkgwts", "0", "kjzmtx", "0", "dyhdts", "0", "dyjfts", "0", "sczwts", "0");
            db.add("users", "yh_id", obj("yh_id", id, "yhzh", "", "sjh", r.p("sjh"), "mm", r.p("mm"), "nc", "", "yhxm", "",
                    "xb", "", "sfzhm", "", "yx", "", "sfrz", "0", "sfdy", "0", "sfgq", "0", "dyyh_id", "", "grsctxlj", "",
                    "grtxfwdmc", "", "txkhdmc", "", "xxtx", none, "jbzl", obj("sjh", r.p("sjh"), "grjbxx_id", db.nextId())));
            return ok("注册成功，请登录");
        });
        post("dlzc/dlzc/wjmmBc", false, r -> {
            String bad = codeFirst(r, "3", "xmm");
            JsonObject u = db.one("users", "sjh", r.p("sjh"));
            if (bad != null || u == null) {
                return fail(bad != null ? bad : "该手机号未注册");
            }
            u.addProperty("mm", r.p("xmm"));
            return ok("密码重置成功，请登录");
        });
        post("dlzc/dlzc/sfrzBc", true, r -> {
            String bad = missing(r, "xm", "sfzh");
            if (bad == null && !r.p("sfzh").matches("\\d{17}[\\dXx]")) {
                bad = "请输入正确的身份证号";
            }
            bad = bad != null ? bad : codeFirst(r, "5");
            if (bad != null) {
                return fail(bad);
            }
            r.user.addProperty("yhxm", r.p("xm"));
            r.user.addProperty("sfzhm", r.p("sfzh").toUpperCase());
            r.user.addProperty("sjh", r.p("sjh"));
            r.user.addProperty("sfrz", "1");
            return ok("实名认证成功");
        });
        post("dlzc/dlzc/ghsjhBc", true, r -> {
            String bad = codeFirst(r, "6");
            if (bad != null) {
                return fail(bad);
            }
            r.user.addProperty("sjh", r.p("sjh"));
            return ok("手机号更换成功");
        });
        post("wd/sz/xgmmBc", true, r -> {
            String bad = missing(r, "ymm", "xmm");
            if (bad != null) {
                return fail(bad);
            }
            if (!r.p("ymm").equals(s(r.user, "mm"))) {
                return fail("原密码错误");
            }
            if (!r.p("xmm").matches("\\S{6,20}")) {
                return fail("密码须为6-20位");
            }
            r.user.addProperty("mm", r.p("xmm"));
            return ok("密码修改成功");
        });
        post("wd/sz/yhmBc", true, r -> {
            String yhzh = r.p("yhzh");
            if (!s(r.user, "yhzh").isEmpty()) {
                return fail("账号已设置，不能修改");
            }
            if (!yhzh.matches("[A-Za-z][A-Za-z0-9_]{3,19}")) {
                return fail("账号须以字母开头，4-20位字母、数字或下划线");
            }
            if (db.one("users", "yhzh", yhzh) != null) {
                return fail("该账号已被使用");
            }
            r.user.addProperty("yhzh", yhzh);
            return ok("账号设置成功");
        });
        post("wd/wdsy/ncBc", true, r -> {
            if (r.p("nc").isEmpty() || r.p("nc").length() > 20) {
                return fail("昵称须为1-20个字");
            }
            r.user.addProperty("nc", r.p("nc"));
            return ok("昵称修改成功");
        });
    }

    /**
     * The message for a form that sends sjh, yzm and more (names): a missing field, a password not
     * of 6-20 characters, or a wrong code of that kind; null when all is right (the code is used up).
     */
    private static String codeFirst(Req r, String czlx, String... more) {
        String bad = missing(r, "sjh", "yzm");
        bad = bad != null ? bad : missing(r, more);
        for (String n : more) {
            if (bad == null && n.endsWith("mm") && !r.p(n).matches("\\S{6,20}")) {
                bad = "密码须为6-20位";
            }
        }
        return bad != null ? bad : checkCode(czlx, r.p("sjh"), r.p("yzm")) ? null : "验证码错误或已失效";
    }

    /** The résumé editors: basic information (new résumé or update), sections added, intention, evaluation. */
    private static void registerResumes() {
        post("wd/wdjl/jbzlBc", true, r -> {
            String bad = missing(r, "xm", "sjh");
            JsonObject jl = "0".equals(r.p("czlx")) ? null : own(r);
            if (bad != null || (jl == null && !"0".equals(r.p("czlx")))) {
                return fail(bad != null ? bad : "简历不存在");
            }
            if (jl == null) {
                JsonObject qzyx = new JsonObject();
                for (String k : new String[]{"zwlbmc", "hylbmc", "gzdsfmc", "gzdsmc", "gzdqmc", "qwxzqmc", "qwxzzmc", "gzxzmc", "gzztmc", "yqtj"}) {
                    qzyx.addProperty(k, "");
                }
                JsonObject jbzl = copy(r.user.getAsJsonObject("jbzl"));
                for (String k : new String[]{"nl", "mzmc", "hyzkmc", "zzmmmc", "hjsfmc", "hjsmc", "hjqmc", "xjzdsfmc", "xjzdsmc", "xjzdqmc"}) {
                    jbzl.addProperty(k, s(jbzl, k));
                }
                jl = db.add("resumes", "grjl_id", obj("yh_id", r.yhId(), "jlmc", r.p("xm") + "的简历", "zwpj", "",
                        "tx", obj("sctxlj", s(r.user, "grsctxlj"), "txfwdmc", s(r.user, "grtxfwdmc"), "txkhdmc", s(r.user, "txkhdmc")),
                        "jbzl", jbzl, "qzyx", qzyx, "jybj", new ArrayList<>(), "gzjy", new ArrayList<>(), "xmjy", new ArrayList<>(),
                        "grzs", new ArrayList<>(), "yynl", new ArrayList<>()));
            }
            JsonObject jbzl = jl.getAsJsonObject("jbzl");
            put(jbzl, r, JBZL);
            jbzl.addProperty("nl", r.p("csrq").matches("\\d{4}.*")
                    ? String.valueOf(LocalDate.now().getYear() - Integer.parseInt(r.p("csrq").substring(0, 4))) : "");
            jl.addProperty("gxsj", today());
            return ok("保存成功", "grjl_id", s(jl, "grjl_id"));
        });
        entry("jybj", "jybj_id", "kssj", "xxmc", "jssj", "zymc", "xlmc");
        entry("gzjy", "gzjy_id", "kssj", "dwmc", "zwmc", "jssj");
        entry("xmjy", "xmjy_id", "kssj", "xmmc", "jssj", "drzw");
        entry("grzs", "grzs_id", "zsmc", "hdsj");
        entry("yynl", "yynl_id", "yzmc", "slcdmc");
        post("wd/wdjl/qzyxBc", true, r -> {
            String[] names = {"zwlbmc", "hylbmc", "gzdsfmc", "gzdsmc", "gzdqmc", "qwxzqmc", "qwxzzmc", "gzxzmc", "gzztmc", "yqtj"};
            JsonObject jl = own(r);
            String bad = missing(r, "zwlbmc");
            if (jl == null || bad != null) {
                return fail(jl == null ? "简历不存在" : bad);
            }
            JsonObject qzyx = new JsonObject();
            put(qzyx, r, names);
            jl.add("qzyx", qzyx);
            jl.addProperty("gxsj", today());
            return ok("保存成功");
        });
        post("wd/wdjl/zwpjBc", true, r -> {
            JsonObject jl = own(r);
            String bad = missing(r, "zwpj");
            if (jl == null || bad != null) {
                return fail(jl == null ? "简历不存在" : bad);
            }
            jl.addProperty("zwpj", r.p("zwpj"));
            jl.addProperty("gxsj", today());
            return ok("保存成功");
        });
    }

    /** wd/wdjl/&lt;section&gt;Bc adds an entry (the first two fields required) to the résumé's list. */
    private static void entry(String section, String idField, String... fields) {
        post("wd/wdjl/" + section + "Bc", true, r -> {
            JsonObject jl = own(r);
            String bad = missing(r, fields[0], fields[1]);
            if (jl == null || bad != null) {
                return fail(jl == null ? "简历不存在" : bad);
            }
            JsonObject e = obj(idField, db.nextId());
            put(e, r, fields);
            jl.getAsJsonArray(section).add(e);
            jl.addProperty("gxsj", today());
            return ok("保存成功");
        });
    }

    /** The user's résumé named by grjl_id, or null. */
    private static JsonObject own(Req r) {
        JsonObject jl = db.one("resumes", "grjl_id", r.p("grjl_id"));
        return jl != null && s(jl, "yh_id").equals(r.yhId()) ? jl : null;
    }

    /** The Mine tab's lists: collections, deliveries, followers, blacklist, downloads. */
    private static void registerLists() {
        get("wd/wdsc/wdscCx", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.where("collections", "yh_id", r.yhId())) {
                JsonObject v = JobApi.view(db.one("positions", "dwzw_id", s(c, "dwzw_id")));
                rows.add(obj("sczw_id", s(c, "sczw_id"), "dwzw_id", s(c, "dwzw_id"), "zwmc", s(v, "zwmc"), "dwmc", s(v, "dwmc")));
            }
            return ok("查询成功", "sczws", rows);
        });
        get("wd/wdtd/tdjlCx", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : db.where("applications", "yh_id", r.yhId())) {
                JsonObject v = JobApi.view(db.one("positions", "dwzw_id", s(a, "dwzw_id")));
                rows.add(0, obj("dwzw_id", s(a, "dwzw_id"), "zwmc", s(v, "zwmc"), "dwmc", s(v, "dwmc"), "tdsj", s(a, "tdsj"),
                        "tdzt", s(a, "tdzt").isEmpty() ? "已投递" : s(a, "tdzt")));
            }
            return ok("查询成功", "tdjls", rows);
        });
        get("wd/sgw/sgwCx", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : db.where("follows", "yh_id", r.yhId())) {
                rows.add(obj("dwxx_id", s(f, "dwxx_id"), "dwmc", s(db.one("companies", "dwxx_id", s(f, "dwxx_id")), "dwmc"), "gzsj", s(f, "gzsj")));
            }
            rows.sort((a, b) -> s(b, "gzsj").compareTo(s(a, "gzsj")));
            return ok("查询成功", "gzdws", rows);
        });
        get("wd/hmd/hmdCx", true, r -> ok("查询成功", "hmds", db.where("blacklist", "yh_id", r.yhId())));
        post("wd/hmd/hmdBc", true, r -> {
            if (r.p("dwmc").isEmpty()) {
                return fail(missing(r, "dwmc"));
            }
            if (!db.where("blacklist", "yh_id", r.yhId(), "dwmc", r.p("dwmc")).isEmpty()) {
                return fail("该企业已在屏蔽名单中");
            }
            db.add("blacklist", "hmd_id", obj("yh_id", r.yhId(), "dwmc", r.p("dwmc"), "pbsj", now()));
            return ok("屏蔽成功");
        });
        post("wd/hmd/hmdSc", true, r -> {
            JsonObject h = db.one("blacklist", "hmd_id", r.p("hmd_id"));
            if (h == null || !s(h, "yh_id").equals(r.yhId())) {
                return fail("屏蔽记录不存在");
            }
            db.remove("blacklist", h);
            return ok("已移出屏蔽名单");
        });
        get("wd/wdxz/wdxzCx", true, r -> ok("查询成功", "xzjl", db.where("downloads", "yh_id", r.yhId())));
    }
}
