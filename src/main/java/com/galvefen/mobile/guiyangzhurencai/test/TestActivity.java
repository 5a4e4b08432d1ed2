/*
 * Demo screen that logs in, loads an event record and renders that record's HTML introduction into
 * two WebViews. onCreate inflates the layout, binds both views in initView and then calls
 * netLogin. A successful login starts netDyhdInfo, whose callback fills both views from the same
 * HTML. getNewsDet is a second route: a plain Handler parses a news-detail reply and renders the
 * fixed `data` markup into the first view. The static main runs on a plain JVM and prints a sample
 * article as text via Jsoup. Both WebView fields are shared by every callback and must be bound
 * before any reply arrives.
 */
package com.galvefen.mobile.guiyangzhurencai.test;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.NewsDetBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.dyzx.DyzxDyhdInfoBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.HtmlUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.examples.HtmlToPlainText;
import org.jsoup.nodes.Document;
import org.xutils.http.RequestParams;

/**
 * Every network callback is an anonymous inner class, so each one holds a reference to this
 * Activity until NetUtil or NetZHB stops holding it.
 */
public class TestActivity extends AppCompatActivity {

    /**
     * Both fields are assigned only in initView and stay null until it runs. The success callbacks
     * dereference them directly, so initView must run before any request can complete.
     */
    private WebView webView, webView2;



    /**
     * Fixed HTML fragment of styled h2 and p blocks. After a successful news-detail reply,
     * getNewsDet passes it through HtmlUtils.getHtmlData and renders it in webView.
     */
    private String data = "<h2 style=\\ \"white-space: normal; color: rgb(80, 80, 80); font-family: Verdana, Arial, Helvetica, sans-serif; " +
            "background-color: rgb(255, 255, 255); margin-left: -20.95pt;\\\"><strong>  ( </strong><strong>品牌植入、合作、易货）13900000000（张老师）" +
            "</strong></h2>\n<h2 style=\\ \"white-space: normal; color: rgb(80, 80, 80); font-family: Verdana, Arial, Helvetica, sans-serif; background-color:" +
            " rgb(255, 255, 255); margin-left: 70.25pt;\\\"><strong>个人求职QQ咨询：100000000</strong></h2>\n<h2 style=\\ \"white-space: normal; color:" +
            " rgb(80, 80, 80); font-family: Verdana, Arial, Helvetica, sans-serif; background-color: rgb(255, 255, 255); margin-left: 70.25pt;\\\"><strong>个" +
            "人免费求职推荐工作简历请发至：jobs@mail.example;</strong></h2>\n<h2 style=\\ \"white-space: normal; color: rgb(80, 80, 80); font-family: Verdana, Arial" +
            ", Helvetica, sans-serif; background-color: rgb(255, 255, 255);\\\"><strong>更多招聘会信息浏览：www.jobfair.example；</strong></h2>\n<h2 style=\\ \"" +
            "white-space: normal; color: rgb(80, 80, 80); font-family: Verdana, Arial, Helvetica, sans-serif; background-color: rgb(255, 255, 255); margin-left: " +
            "70.25pt;\\\"><strong>公司招聘及个人求职信息免费发布：</strong></h2>\n<h2 style=\\ \"white-space: normal; color: rgb(80, 80, 80); font-family: Verdana, Arial," +
            " Helvetica, sans-serif; background-color: rgb(255, 255, 255); margin-left: 70.25pt;\\\"><strong>北京人力资源群号 一：10000 0001    </strong>二<strong>：</stro" +
            "ng><strong>100000002</strong>     <strong>三：100000003</strong></h2>\n<p style=\\ \"white-space: normal;\\\"><strong><br/></strong>\n</p>";


    /**
     * The reply reaches handleMessage as msg.obj and is expected to be a JSONObject; any other
     * type fails the cast. new Handler() with no Looper argument binds to the calling thread's
     * Looper, so this method must be called from a thread that has one, such as the main thread.
     */
    private void getNewsDet(final String url, String id){
        // The path is appended to URLConfig.BASE_IP with no separator added, so the caller
        // supplies the leading slash, as initData does. The id is sent as the body field zx_id.
        RequestParams params = new RequestParams(URLConfig.BASE_IP + url);
        params.addBodyParameter("zx_id", id);
        Handler han = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj_s = (JSONObject) msg.obj;
                Log.i("===success_newsDetail", obj_s.toString());
                // optString returns an empty string when "state" is absent, so a reply without it
                // goes to the else branch. The comparison ignores case, so "SUCCESS" also passes.
                if (obj_s.optString("state").equalsIgnoreCase("success")) {
                    JSONObject returnData = null;
                    try {
                        // getJSONObject and getString throw JSONException when the key is missing.
                        // The catch below only logs it, so nothing is rendered and no message is
                        // shown.
                        returnData = obj_s.getJSONObject("returnData");
                        String res = returnData.getString("executeResult");
                        // executeResult is compared as text. Any value other than "1", such as
                        // "0", skips rendering without a toast, unlike a failed "state", which
                        // does show one.
                        if (res.equalsIgnoreCase("1")) {  //成功
                            Gson gson = new Gson();
                            // Gson parses the whole reply a second time into the typed bean. The
                            // getter chain assumes returnData and zxxq are both present in it.
                            NewsDetBean bean = gson.fromJson(obj_s.toString(), NewsDetBean.class);
                            String zxnr = bean.getReturnData().getZxxq().getZxnr();

                            // These settings are applied before loadDataWithBaseURL, so the page
                            // loads with scripts enabled. MIXED_CONTENT_ALWAYS_ALLOW lets http
                            // resources load under an https base and needs API level 21 or later.
                            WebSettings ws = webView.getSettings();
                            ws.setJavaScriptEnabled(true);
                            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                            // The base URL resolves relative src and href values in the markup
                            // against URLConfig.BASE_IP. The history URL is null, so no history
                            // entry is named for it.
                            webView.loadDataWithBaseURL(URLConfig.BASE_IP, HtmlUtils.getHtmlData(data), "text/html", "utf-8", null);
                            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置适应屏幕
                            // Any WebViewClient makes link navigation load inside this WebView
                            // rather than handing the URL to a browser app. Both overrides only
                            // delegate to the superclass and add no behaviour of their own.
                            webView.setWebViewClient(new WebViewClient(){
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);
                                }

                                @Override
                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                }
                            });

                        }
                    } catch (JSONException e) {
                        // The failure is only printed to the log, so the screen stays as it was.
                        e.printStackTrace();
                    }

                }else{
                    try {
                        // returnMsg is read with getString, so a failure reply without that key
                        // throws. The exception is caught below and no toast appears.
                        Toast.makeText(TestActivity.this, obj_s.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        };
        // The activity is passed as the context for the request, and the reply is delivered back
        // through han.
        NetUtil.getNetUtil().sendGet(han, params, this);
    }

    /**
     * Requests one news item by a fixed id through the relative detail path.
     */
    private void initData(){
        getNewsDet("/grapp/zx/xxzx/xxzxxqCx", "fb287a5ee17300000000");
    }

    /**
     * findViewById searches the layout set by setContentView, so this must run after it or both
     * fields end up null.
     */
    private void initView() {
        webView = (WebView) findViewById(R.id.webView);
        webView2 = (WebView) findViewById(R.id.webView2);
    }


    /**
     * Runs outside the Android lifecycle, so it touches no views or resources. It parses an inline
     * article made of nested spans with inline styles and prints the text that is left once the
     * tags are stripped.
     */
    public static void main(String[] args) {
        String ss = "<p style=\"text-indent:36px;text-autospace:ideograph-numeric;line-height:200%\"><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">" +
                "日前，从市人才服务中心了解到，我市在</span></span><span style=\"line-height: 200%;font-size: 18px\">9月-12月将会举办三届</span><span style=\"line-height: 200%;font-size: 18px\">“爽爽贵阳聚英才”</span>" +
                "<span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">中高级人才封闭洽谈会</span></span><span style=\"line-height: 200%;font-size: 18px\">" +
                "<span style=\"font-family:宋体\">，会议</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">继承往届中高级人才封闭洽谈会</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">" +
                "的模式，</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">严格采用预先验证、现场封闭、单独洽谈模式，在保证</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">供需</span></span><span style=\"line-height: 200%;font-size: 18px\">" +
                "<span style=\"font-family:宋体\">交流双方高对应、高层次洽谈的基础上，确保用人单位以及高级人才的保密要求</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">，在</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">" +
                "四星级酒店为企业营造招聘中高端人才的交流沟通环境。</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">同时，携手</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">第三方</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">专业人力资源机构，</span></span>" +
                "<span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">将高洽会的品牌和影响力与第三方</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">专业人力资源机构</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">的</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">优势</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">资源和市场运作经验进行链接，</span></span>" +
                "<span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">竭力打造名企荟萃、精英汇聚的盛宴，</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">以期进一步提高高洽会的招聘引才效果。</span></span>" +
                "<span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">为提高洽谈会引才实效，将会从以下几方面着手：</span></span></p><p style=\"text-indent:36px;text-autospace:ideograph-numeric;line-height:200%\"><span style=\"line-height: 200%;font-size: 18px\">" +
                "<span style=\"font-family:宋体\">媒体宣传更加多元化。</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">每场</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">活动</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">的</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">宣传，</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">都将</span></span>" +
                "<span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">通过多种渠道发布活动信息</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">。一是线上宣传。</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">在第三方</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">专业人力资源机构网站</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">页面</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">、</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">贵阳人力资源网</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">首页</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">开</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">设</span></span>" +
                "<span style=\"line-height: 200%;font-size: 18px\">“爽爽贵阳聚英才”中高级人才封闭洽谈会专区，免费发布活动信息及参会企业招聘信息</span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">；通过</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">贵阳人才微信公众号</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">、</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">短信、微博、</span>QQ群</span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">等渠道</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">发布</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">会讯</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">，每场洽谈会投放不低于两周的线上宣传，加强宣传效果</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">。二是主流媒体宣传。</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">活动前在《贵阳晚报》发布</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">会讯及</span></span>" +
                "<span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">登载参会单位需求信息</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">。三是邮件</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">宣传。针对符合岗位要求的候选人进行集中邮件宣传，定向一对一告知封闭式洽谈会</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">会讯</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">，获取意向求职者反馈</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">。</span></span></p><p style=\"text-indent:36px;text-autospace:ideograph-numeric;line-height:200%\"><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">入场定位更加精准化。</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">根据高洽会的定位，</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">为了提供招应聘成功率，</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">会议</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">主办方对</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">参会</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">和求职人才进行了双限制，</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">参会</span></span>" +
                "<span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">单位限制为至少有</span>1名公司人力资源总监或副总级领导亲临参会，同时提供职位是至少部门经理以上，或是紧缺急需专业技术（技能）岗位，招聘对象或是硕士或副高以上人才，或者职位年薪6万元以上。进场人</span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">才</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">需具备以下条件之一：在知名大中型企事业单位任部门主管以上经历；硕士及以上学位人员；海外留学人员；本科以上学历且</span>3年以上工作经验；大专以上学历且5年以上工作经验；中专以上学历且8年以上工作经验；具中级以上职称人员或具有国家注册执业资格人员；具高级技师资格人员；其它紧缺专业人员</span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">；</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">主办根据企业岗位需求从高层次人才库中定向邀约的其他人才。</span></span></p><p style=\"text-indent:36px;text-autospace:ideograph-numeric;line-height:200%\"><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">岗位匹配更加精细化。</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">建立招聘专员服务</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">一对一服务</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">制度，活动期间，</span><span style=\"font-family:宋体\">对前期各</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">参会</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">企业提供</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">的</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">岗位</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">需求</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">进行职位分析，提取岗位关键信息及职能定位，启用大数据分析功能从简历库调取符合职位要求简历进行岗位匹配、意向确认、洽谈会邀约等形式定向邀请人才参会</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">，力争每一场洽谈会</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">高层次人才到场邀约人数不低于</span></span><span style=\"line-height: 200%;font-size: 18px\">100</span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">人</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">，参会</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">单位每一拟聘职位到场应聘者不低于</span>2:1</span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">。</span></span></p><p style=\"text-indent:36px;text-autospace:ideograph-numeric;line-height:200%\"><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">服务水平更加专业化。</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">为帮助企业更准确猎才，同时也保护中高级人才的隐私，在洽谈会上</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">会</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">采取三项措施</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">：</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">一是服务外包，提升专业化服务水平。会议组织方面，将部分承办工作外包给第三方人力资源服务机构，将高洽会的品牌和影响力与</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">第三方人力资源服务机构</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">的资源</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">优势</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">和市场运作经验进行链接，</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">以更加专业的服务水平为企业揽才，</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">以期进一步提高高洽会的招聘引才效果。二是精选会议地点。高洽会</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">将</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">选择在交通便利、硬件设施齐备、环境氛围良好的</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">四星级</span></span><span style=\"line-height: 200%;font-size: 18px\"><span style=\"font-family:宋体\">酒店举办，通过封闭式管理，提供初试复试一站式洽谈，保证用人单位及高级人才的私密性要求。三是一对一服务。现场设置专属等候区，指定一对一招聘专员，根据单位需求信息，定向与符合条件的人才联系，邀请参会，提供招聘过程全程服务。</span></span></p><p style=\"line-height: 200%; text-indent: 0em;\"><span style=\"font-size: 18px;\">（供稿：贵阳市人才服务中心</span><span style=\"font-size: 18px;\"> &nbsp;&nbsp;</span><span style=\"font-size: 18px;\">李明）</span></p><p><br/></p>";

        // Jsoup.parse wraps the fragment in html, head and body elements and decodes entities such
        // as &nbsp;, so the text converter gets a full document.
        Document doc = Jsoup.parse(ss);
        // HtmlToPlainText walks the parsed tree and returns its text, starting new lines at block
        // elements such as p, so each paragraph prints separately.
        String dealedStr = new HtmlToPlainText().getPlainText(doc);

        System.out.println(dealedStr);


    }



    /**
     * The steps must stay in this order. Setting the layout before initView lets the views be
     * found, and binding them before netLogin keeps the later callbacks from seeing null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initView();//初始化view
        netLogin();
    }

    /**
     * Shows a progress dialog, then requests the event detail for hdId through NetZHB. The dialog
     * is closed only in netEnd, so it stays on screen until NetZHB calls that method.
     */
    private void netDyhdInfo(String hdId){

        // ProgressDialog.show needs an Activity context to attach its window, which is why
        // TestActivity.this is used here rather than an application context.
        final ProgressDialog dialog = ProgressDialog.show(TestActivity.this, "温馨提示", "正在加载");

        // NetZHB.NetHandler builds the Handler that sends the reply to one of the three MyResponse
        // callbacks below.
        Handler han = NetZHB.NetHandler(this, new NetZHB.MyResponse() {
            @Override
            public void success(JSONObject object) {

                Gson gson = new Gson();

                // The JSON object is turned back into text so Gson can map it onto the typed bean.
                // The detail block is then read from returnData.dzzhdxq.
                DyzxDyhdInfoBean bean = gson.fromJson(object.toString(), DyzxDyhdInfoBean.class);


                DyzxDyhdInfoBean.ReturnDataBean.DzzhdxqBean dzzhdxqBean = bean.getReturnData().getDzzhdxq();

                // Each timestamp is either empty or cut to its first ten characters. For example,
                // a 19-character "yyyy-MM-dd HH:mm:ss" value keeps only its "yyyy-MM-dd" part. A
                // non-empty value shorter than ten characters makes substring throw.
                String beginDate = dzzhdxqBean.getBmkssj().isEmpty() ? "" : dzzhdxqBean.getBmkssj().substring(0, 10);
                String endDate = dzzhdxqBean.getBmjssj().isEmpty() ? "" : dzzhdxqBean.getBmjssj().substring(0, 10);

                if (beginDate.isEmpty() || endDate.isEmpty()){

                }

                //活动介绍
                webView.getSettings().setJavaScriptEnabled(true);
                // This uses URLConfig.BASE_URL as the base, whereas getNewsDet uses BASE_IP, so
                // relative links here resolve against a different root.
                webView.loadDataWithBaseURL(URLConfig.BASE_URL, HtmlUtils.getHtmlData(dzzhdxqBean.getApp_hdjs()), "text/html", "utf-8", null);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置适应屏幕
                // webView2 gets the same introduction HTML and the same settings as webView, so
                // the two views differ only in text size.
                webView2.getSettings().setJavaScriptEnabled(true);
                webView2.loadDataWithBaseURL(URLConfig.BASE_URL, HtmlUtils.getHtmlData(dzzhdxqBean.getApp_hdjs()), "text/html", "utf-8", null);
                webView2.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置适应屏幕
                // Text zoom is a percentage of normal size. 90 draws text one tenth smaller than
                // the default of 100.
                webView2.getSettings().setTextZoom(90);

            }

            // An error reply is ignored here; the dialog is still closed only from netEnd.
            @Override
            public void error(JSONObject object) {

            }

            @Override
            public void netEnd(JSONObject object) {
                // Checking isShowing first means a dialog that is already gone is not cancelled a
                // second time.
                if (dialog.isShowing()){
                    dialog.cancel();
                }
            }
        });

        // Uses the shared NetUtil instance, as getNewsDet does, with han routing the reply back to
        // the callbacks above.
        NetZHB.sendGetDzzhdxqCx(NetUtil.getNetUtil(), han, this, hdId);
    }

    /**
     * The detail request is started only from the login success callback, so it never runs when
     * login fails. Because error and netEnd do nothing, a failed login leaves both WebViews empty
     * with no message.
     */
    private void netLogin(){

        Handler han = NetZHB.NetHandler(this, new NetZHB.MyResponse() {
            @Override
            public void success(JSONObject object) {
                // The event id is fixed, so every successful login loads the same record.
                netDyhdInfo("7e2acb86b66900000000");
            }

            @Override
            public void error(JSONObject object) {

            }

            @Override
            public void netEnd(JSONObject object) {

            }
        });


        // The login is posted with fixed arguments through the same NetUtil instance, and its
        // reply is routed through han.
        NetZHB.sendPostLogin(NetUtil.getNetUtil(), han, this, "13800000000", "PASSWORD_PLACEHOLDER");
    }


}
