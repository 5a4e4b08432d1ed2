// Stand-in for the app's backend: accounts (login, logout, SMS codes, cancellation), the Mine
// tab's profile, red dots and unread count, avatars and file upload.
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static server.Api.*;

final class AccountApi {

    /** SMS code validity in seconds, sent as yzmyxq. */
    static final int CODE_SECONDS = 120;
    /** phone -> {code, time issued} */
    private static final Map<String, String[]> CODES = new HashMap<>();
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
        post("dlzc/dlzc/dxyzmBc", false, AccountApi::sendCode);
        get("dafw/dafw/yzmyzCx", false, r -> {
            String bad = missing(r, "sjh", "yzm");
            if (bad != null) {
                return fail(bad);
            }
            return checkCode(r.p("sjh"), r.p("yzm")) ? ok("验证成功") : fail("验证码错误或已失效");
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

    /** czlx 1 (cancellation) needs a registered phone; czlx 4 (archive queries) any phone. */
    private static JsonObject sendCode(Req r) {
        String sjh = r.p("sjh");
        if (!sjh.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if ("1".equals(r.p("czlx")) && db.one("users", "sjh", sjh) == null) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(sjh, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("backend: SMS code for " + sjh + " (czlx " + r.p("czlx") + "): " + code);
        // The text message as the phone receives it (records("sms") lets a test read it).
        db.add("sms", "sms_id", obj("sjh", sjh, "czlx", r.p("czlx"), "yzm", code));
        return ok("验证码已发送，请注意查收", "yzmyxq", String.valueOf(CODE_SECONDS));
    }

    /** Compares with the code kept for the phone; a matching code is used up. */
    static boolean checkCode(String sjh, String yzm) {
        String[] kept = CODES.get(sjh);
        boolean valid = kept != null && kept[0].equals(yzm)
                && System.currentTimeMillis() - Long.parseLong(kept[1]) <= CODE_SECONDS * 1000L;
        if (valid) {
            CODES.remove(sjh);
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
        if (!checkCode(r.p("sjh"), r.p("yzm"))) {
            return fail("验证码错误或已失效");
        }
        db.remove("users", r.user);
        Backend.SESSIONS.values().removeIf(r.yhId()::equals);
        return ok("注销成功");
    }
}
