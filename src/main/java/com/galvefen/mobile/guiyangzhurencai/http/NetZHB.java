/*
 * Builds the server requests. Each helper starts from params(path), or page() when the endpoint is
 * paged, adds its own body fields and hands the result to NetUtil's sendGet, sendPost or doPost.
 * Replies go to the Handler the caller passes in, often one made by NetHandler, which splits them
 * into MyResponse callbacks. The one exception is doPostDxyzmBc, whose reply goes to an
 * OnResultListener. NetZHB holds no state; the two fee-record queries also store a FragmentManager
 * in MyBean before sending.
 */
package com.galvefen.mobile.guiyangzhurencai.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * One static method per server call. Each builds the RequestParams for its path under
 * URLConfig.BASE_URL and sends them through NetUtil; the reply reaches the Handler made by
 * NetHandler, which hands it to a MyResponse.
 */
public class NetZHB {

    /**
     * Every callback receives the same reply JSONObject that the Handler took from the Message.
     */
    public interface MyResponse {
        void success(JSONObject object);

        void error(JSONObject object);

        void netEnd(JSONObject object);
    }

    /**
     * netEnd runs first for every reply, then success when NetUtil tagged it state "success",
     * otherwise error.
     */
    public static Handler NetHandler(Context context, final MyResponse response) {
        // Bound to the context's main looper, so the MyResponse callbacks run on the UI thread
        // whichever thread posts the message.
        return new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                JSONObject object = (JSONObject) msg.obj;
                response.netEnd(object);
                // optString gives "" when the reply has no "state", so such a reply goes to error;
                // the comparison ignores case.
                if ("success".equalsIgnoreCase(object.optString("state"))) {
                    response.success(object);
                } else {
                    response.error(object);
                }
            }
        };
    }

    /**
     * The five editable fields of the member's branch record, sent whole by sendPostDzzxxbjBc.
     */
    public static class DzzxxBjBcBean {
        /**
         * Each field starts as "", so fields not set on a bean built with the empty constructor
         * are sent as empty strings.
         */
        private String dwmc = "";
        private String ssgw = "";
        private String xjzd = "";
        private String hkszdpcs = "";
        private String qq = "";

        public DzzxxBjBcBean() {
        }

        /**
         * Arguments are stored as given, with no trimming or checks.
         */
        public DzzxxBjBcBean(String dwmc, String ssgw, String xjzd, String hkszdpcs, String qq) {
            this.dwmc = dwmc;
            this.ssgw = ssgw;
            this.xjzd = xjzd;
            this.hkszdpcs = hkszdpcs;
            this.qq = qq;
        }

        public String getDwmc() {
            return dwmc;
        }

        public void setDwmc(String dwmc) {
            this.dwmc = dwmc;
        }

        public String getSsgw() {
            return ssgw;
        }

        public void setSsgw(String ssgw) {
            this.ssgw = ssgw;
        }

        public String getXjzd() {
            return xjzd;
        }

        public void setXjzd(String xjzd) {
            this.xjzd = xjzd;
        }

        public String getHkszdpcs() {
            return hkszdpcs;
        }

        public void setHkszdpcs(String hkszdpcs) {
            this.hkszdpcs = hkszdpcs;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }
    }

    /**
     * The URL is BASE_URL followed directly by path, with no slash added between them; none of the
     * paths here begins with one.
     */
    private static RequestParams params(String path) {
        return new RequestParams(URLConfig.BASE_URL + path);
    }

    private static RequestParams page(String path, int pageNum, int pageSize) {
        RequestParams params = params(path);
        // Numbers are sent as decimal strings; for example, pageNum 1 and pageSize 100 become "1"
        // and "100".
        params.addBodyParameter("pageNum", pageNum + "");
        params.addBodyParameter("pageSize", pageSize + "");
        return params;
    }

    //版本信息
    public static void sendGetBbxxCx(NetUtil nu, Handler handler, String bbh, Context context) {
        RequestParams params = params("common/dtlj/bbxxCx");
        params.addBodyParameter("bbh", bbh);
        nu.sendGet(handler, params, context);
    }

    //登录
    public static void sendPostLogin(NetUtil nu, Handler handler, Context context, String zh, String mm) {
        RequestParams params = params("dlzc/dlzc/login");
        params.addBodyParameter("zh", zh);
        params.addBodyParameter("mm", mm);
        nu.sendPost(handler, params, context);
    }

    //短信验证码
    public static void doPostDxyzmBc(NetUtil nu, Context context, OnResultListener<String, JSONObject> listener, String czlx, String sjh, String tpyzm) {
        RequestParams params = params("dlzc/dlzc/dxyzmBc");
        params.addBodyParameter("czlx", czlx);
        params.addBodyParameter("sjh", sjh);
        params.addBodyParameter("tpyzm", tpyzm);
        // Unlike the other helpers, this one takes no Handler; doPost reports to the listener with
        // a code, a message and the reply.
        nu.doPost(params, context, listener);
    }

    //职位收藏投递状态
    public static void sendGetZwsctdztCx(NetUtil nu, Handler handler, Context context, String dwzw_id) {
        RequestParams params = params("qz/qz/zwsctdztCx");
        params.addBodyParameter("dwzw_id", dwzw_id);
        nu.sendGet(handler, params, context);
    }

    //热门职位
    public static void sendGetRmzwCx(NetUtil nu, Handler handler, Context context) {
        // Only the path is sent, with no body fields.
        nu.sendGet(handler, params("qz/qz/rmzwCx"), context);
    }

    //党组织活动（可报名）
    public static void sendGetDzzhdbmCx(NetUtil nu, Handler handler, Context context, int pageNum, int pageSize, String hdmc, String hdzt) {
        RequestParams params = page("dyfw/dyfw/dzzhdbmCx", pageNum, pageSize);
        params.addBodyParameter("hdmc", hdmc);
        params.addBodyParameter("hdzt", hdzt);
        nu.sendGet(handler, params, context);
    }

    //我的活动报名记录
    public static void sendGetWdhdbmjlCx(NetUtil nu, Handler handler, Context context, int pageNum, int pageSize) {
        nu.sendGet(handler, page("dyfw/dyfw/wdhdbmjlCx", pageNum, pageSize), context);
    }

    //党组织活动详情
    public static void sendGetDzzhdxqCx(NetUtil nu, Handler handler, Context context, String dzzhd_id) {
        RequestParams params = params("dyfw/dyfw/dzzhdxqCx");
        params.addBodyParameter("dzzhd_id", dzzhd_id);
        nu.sendGet(handler, params, context);
    }

    /**
     * fm becomes the manager the login prompt opens on when the reply says the session is gone.
     */
    public static void sendGetDfjfjlCx(NetUtil nu, Handler handler, Context context, int pageNum, int pageSize, String modeName, FragmentManager fm) {
        RequestParams params = page("dyfw/dyfw/dfjfjlCx", pageNum, pageSize);
        params.addBodyParameter("modeName", modeName);
        // Stored before the request is sent, so the manager is already set whenever the reply is
        // handled.
        MyBean.setManager(fm);
        nu.sendGet(handler, params, context);
    }

    /**
     * Same shape as sendGetDfjfjlCx on the wdyjfjlCx path; fm is stored in MyBean the same way
     * before sending.
     */
    public static void sendGetWdyjfjlCx(NetUtil nu, Handler handler, Context context, int pageNum, int pageSize, String modeName, FragmentManager fm) {
        RequestParams params = page("dyfw/dyfw/wdyjfjlCx", pageNum, pageSize);
        params.addBodyParameter("modeName", modeName);
        MyBean.setManager(fm);
        nu.sendGet(handler, params, context);
    }

    //取消提示（红点）
    public static void sendPostQxtsSc(NetUtil nu, Handler handler, Context context, String tslx) {
        RequestParams params = params("xx/xx/qxtsSc");
        params.addBodyParameter("tslx", tslx);
        nu.sendPost(handler, params, context);
    }

    //党费新建
    public static void sendPostDydfxjBc(NetUtil nu, Handler handler, Context context, String dfjfjsny, String dfjfksny, String jfje, String dfjnjs) {
        RequestParams params = params("dyfw/dyfw/dydfxjBc");
        params.addBodyParameter("dfjfjsny", dfjfjsny);
        params.addBodyParameter("dfjfksny", dfjfksny);
        params.addBodyParameter("jfje", jfje);
        params.addBodyParameter("dfjnjs", dfjnjs);
        // The dates, amount and base go out exactly as the caller's strings; nothing here formats
        // or checks them.
        nu.sendPost(handler, params, context);
    }

    //党费缴费订单
    public static void sendPostDyjfddBc(NetUtil nu, Handler handler, Context context, String dfjf_id) {
        RequestParams params = params("dyfw/dyfw/dyjfddBc");
        params.addBodyParameter("dfjf_id", dfjf_id);
        nu.sendPost(handler, params, context);
    }

    //党费支付（支付宝订单串）
    public static void sendPostDfzf(NetUtil nu, Handler handler, Context context, String dd_id) {
        RequestParams params = params("dyfw/dyfw/dfzf");
        params.addBodyParameter("dd_id", dd_id);
        nu.sendPost(handler, params, context);
    }

    //我的党组织
    public static void sendGetWddzzCx(NetUtil nu, Handler handler, Context context) {
        nu.sendGet(handler, params("dyfw/dyfw/wddzzCx"), context);
    }

    //党组织信息编辑保存
    public static void sendPostDzzxxbjBc(NetUtil nu, Handler handler, Context context, DzzxxBjBcBean bean) {
        // All five fields are sent on every save, including any that were not changed, because the
        // bean is sent whole.
        RequestParams params = params("dyfw/dyfw/dzzxxbjBc");
        params.addBodyParameter("dwmc", bean.getDwmc());
        params.addBodyParameter("ssgw", bean.getSsgw());
        params.addBodyParameter("xjzd", bean.getXjzd());
        params.addBodyParameter("hkszdpcs", bean.getHkszdpcs());
        params.addBodyParameter("qq", bean.getQq());
        nu.sendPost(handler, params, context);
    }

    //专家扶贫
    public static void sendGetExpertCx(NetUtil nu, Handler handler, Context context, String zjlx, String gjz, int pageNum, int pageSize) {
        RequestParams params = page("rcfw/zjfp/expertCx", pageNum, pageSize);
        params.addBodyParameter("zjlx", zjlx);
        params.addBodyParameter("gjz", gjz);
        nu.sendGet(handler, params, context);
    }

    //培训课程
    public static void sendGetVadioListCx(NetUtil nu, Handler handler, Context context, String kcmc, String kcfl, String kclx, int pageNum, int pageSize) {
        // The paging fields come first, then the three filters; callers such as TabFragment4 pass
        // "" for a filter they do not use.
        RequestParams params = page("xxpx/xxpx/vadioListCx", pageNum, pageSize);
        params.addBodyParameter("kcmc", kcmc);
        params.addBodyParameter("kcfl", kcfl);
        params.addBodyParameter("kclx", kclx);
        nu.sendGet(handler, params, context);
    }

    //引才工作站
    public static void sendGetYCGZZCx(NetUtil nu, Handler handler, Context context, int pageNum, int pageSize) {
        // Only the paging fields follow the path.
        nu.sendGet(handler, page("rcfw/ycgzz/ycgzzCx", pageNum, pageSize), context);
    }
}
