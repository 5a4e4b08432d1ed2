/*
 * Loads an article and its comments with two separate requests. loadDetail runs once from onCreate
 * and fills the header, the like state and the WebView body. loadComments runs on every onResume
 * and rebuilds the expandable comment list. Comment data is held twice: as beans in comments for
 * the adapter, and as the raw JSONArray plxx for the tx value passed when a thread is opened.
 * Liking and commenting share post(), whose result either refreshes the like display or reloads
 * the comments, and a completed share is reported to the server.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.newsinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.galvefen.mobile.guiyangzhurencai.Bean.NewsDetBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.NewsDetTalkBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.HtmlUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.view.CommentExpandableListView;
import com.google.gson.Gson;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * One news or policy article by the "newsId" extra (zx_id): title, time, views, the HTML body,
 * likes, sharing and the comments with their replies. A comment opens NewsCommAllActivity for its
 * whole thread. "where" = "zcfg" titles the page as a policy; "iconUrl" is not used here.
 */
public class NewsDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_help)
    ImageView iv_help;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_news_title)
    TextView tv_news_title;
    @BindView(R.id.tv_news_time)
    TextView tv_news_time;
    @BindView(R.id.tv_news_watcher)
    TextView tv_news_watcher;
    @BindView(R.id.tv_top_comment_count)
    TextView tv_top_comment_count;
    @BindView(R.id.tv_bottom_comment_count)
    TextView tv_bottom_comment_count;
    @BindView(R.id.tv_praise_count)
    TextView tv_praise_count;
    @BindView(R.id.tv_clickto_write)
    TextView tv_towrite;
    @BindView(R.id.sv_news_detail)
    ScrollView sv_news_detail;
    @BindView(R.id.detail_page_lv_comment)
    CommentExpandableListView expandableListView;
    @BindView(R.id.ll_news_praise)
    LinearLayout ll_news_praise;
    @BindView(R.id.iv_news_zan)
    ImageView iv_news_praise;
    @BindView(R.id.ll_news_comment)
    LinearLayout ll_news_comment;
    @BindView(R.id.webview)
    WebView wv_content;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.ll_news_content)
    LinearLayout ll_news_content;
    @BindView(R.id.ll_news_bottom)
    LinearLayout ll_news_FxDzPl;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;

    private NetUtil nu = NetUtil.getNetUtil();
    private String newsId;
    /**
     * Starts empty so that sharing before the detail has loaded sends an empty title rather than
     * null.
     */
    private String newsTitle = "";
    /**
     * comments and plxx must stay index-aligned: openThread reads plxx at the same group position
     * the adapter takes from comments, and both are replaced from one response.
     */
    private List<NewsDetTalkBean.ReturnDataBean.PlxxBean> comments = new ArrayList<>();
    private JSONArray plxx = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        newsId = getIntent().getStringExtra("newsId");
        tv_title.setText("zcfg".equals(getIntent().getStringExtra("where")) ? "政策法规" : "资讯详情");
        // The progress bar stays visible until the WebView reports the page finished, or until
        // loadDetail fails and hides it.
        wv_content.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pb_loading.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.iv_news_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        // Returning true consumes the click, so tapping a comment opens its thread instead of
        // collapsing the group.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                openThread(groupPosition);
                return true;
            }
        });
        // A tap on a reply opens the thread of the comment it belongs to, keyed by the group
        // position.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                openThread(groupPosition);
                return true;
            }
        });
        // Only the detail is loaded here; onResume always follows onCreate on first display, so
        // the comments are fetched there, once.
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replies written or deleted in NewsCommAllActivity show up on return.
        loadComments();
    }

    @OnClick({R.id.iv_help, R.id.iv_more, R.id.iv_back, R.id.tv_clickto_write, R.id.ll_news_praise, R.id.ll_news_comment})
    public void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_help:
                startActivity(new Intent(this, XiaoZhuActivity.class));
                break;
            case R.id.iv_more:
                PopMoreUtils.morePopwindow(this, iv_more);
                break;
            case R.id.ll_news_comment:
                // Scrolls the page so that the top edge of the comment block comes to the top of
                // the view.
                sv_news_detail.smoothScrollTo(0, ll_comment.getTop());
                break;
            case R.id.tv_clickto_write:
                showCommentDialog();
                break;
            case R.id.ll_news_praise:
                // A null comment text makes post() send a like rather than a comment.
                post(URLConfig.TOPRAISE, null);
                break;
        }
    }

    /**
     * clickPos is the group position as a string (the third comment gives "2"), and tx is read
     * from the raw plxx entry at that same index.
     */
    private void openThread(int position) {
        Intent intent = new Intent(this, NewsCommAllActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("clickPos", String.valueOf(position));
        intent.putExtra("tx", plxx.optJSONObject(position).optString("tx"));
        startActivity(intent);
    }

    private void loadDetail() {
        RequestParams params = new RequestParams(URLConfig.BASE_IP + URLConfig.GETNEWSLISTDET);
        params.addBodyParameter("zx_id", newsId);
        nu.sendGet(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                JSONObject obj = (JSONObject) msg.obj;
                JSONObject returnData = obj.optJSONObject("returnData");
                // Success needs three things: state "success" in any letter case, a returnData
                // object, and executeResult "1". On failure the progress bar is hidden and the
                // inner message is shown, or returnMsg when returnData is missing.
                if (!"success".equalsIgnoreCase(obj.optString("state")) || returnData == null
                        || !"1".equals(returnData.optString("executeResult"))) {
                    pb_loading.setVisibility(View.GONE);
                    Toast.makeText(NewsDetailActivity.this, returnData == null ? obj.optString("returnMsg")
                            : returnData.optString("message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject zxxq = returnData.optJSONObject("zxxq");
                newsTitle = zxxq.optString("bt");
                tv_news_title.setText(newsTitle);
                tv_news_time.setText(zxxq.optString("fbsj"));
                tv_news_watcher.setText("浏览 " + zxxq.optString("llcs"));
                // The like count and like state come from the same zxxq object as the header
                // fields.
                showPraise(zxxq);
                // The body is read from a Gson bean of the whole response, following the same
                // returnData.zxxq.zxnr path rather than using the zxxq JSONObject above.
                String zxnr = new Gson().fromJson(obj.toString(), NewsDetBean.class).getReturnData().getZxxq().getZxnr();
                // Using BASE_IP as the base URL lets relative links and image paths in the HTML
                // resolve against the server host; the body first passes through
                // HtmlUtils.getHtmlData.
                wv_content.loadDataWithBaseURL(URLConfig.BASE_IP, HtmlUtils.getHtmlData(zxnr), "text/html", "utf-8", null);
            }
        }, params, this);
    }

    /**
     * Called with zxxq from the detail and with returnData after a like, so both objects are read
     * by the same dzcs and sfdz keys.
     */
    private void showPraise(JSONObject data) {
        tv_praise_count.setText(data.optString("dzcs"));
        // A liked article shows the praise icon in the primary colour.
        if ("1".equals(data.optString("sfdz"))) {
            iv_news_praise.setColorFilter(getResources().getColor(R.color.colorPrimary));
        } else {
            iv_news_praise.clearColorFilter();
        }
    }

    private void loadComments() {
        RequestParams params = new RequestParams(URLConfig.BASE_IP + URLConfig.GETNEWSLISTDETTALK);
        params.addBodyParameter("zx_id", newsId);
        nu.sendGet(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                JSONObject obj = (JSONObject) msg.obj;
                JSONObject returnData = obj.optJSONObject("returnData");
                // Any failure returns silently, leaving the previous list and counts on screen.
                if (!"success".equalsIgnoreCase(obj.optString("state")) || returnData == null
                        || !"1".equals(returnData.optString("executeResult"))) {
                    return;
                }
                comments = new Gson().fromJson(obj.toString(), NewsDetTalkBean.class).getReturnData().getPlxx();
                plxx = returnData.optJSONArray("plxx");
                // Both counters count top-level comments only; replies are not included.
                tv_top_comment_count.setText("评论 " + comments.size());
                tv_bottom_comment_count.setText(String.valueOf(comments.size()));
                // A new adapter is set on every load, and then every group is expanded so that
                // replies show without a tap; the expansion has to come after setAdapter.
                expandableListView.setAdapter(new CommentAdapter());
                for (int i = 0; i < comments.size(); i++) {
                    expandableListView.expandGroup(i);
                }
            }
        }, params, this);
    }

    private void showCommentDialog() {
        final EditText et = new EditText(this);
        et.setHint("写评论...");
        new AlertDialog.Builder(this).setTitle("发表评论").setView(et)
                .setNegativeButton("取消", null)
                .setPositiveButton("发表", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed, so an entry that is blank or only whitespace gets a
                        // toast and nothing is sent.
                        String plnr = et.getText().toString().trim();
                        if (TextUtils.isEmpty(plnr)) {
                            Toast.makeText(NewsDetailActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            post(URLConfig.DOREPLAY, plnr);
                        }
                    }
                }).show();
    }

    /**
     * Likes (TOPRAISE, plnr null) or comments on the article (DOREPLAY, a top-level comment:
     * sffj 1, no parent); both need a login, which NetUtil asks for on returnCode -2.
     */
    private void post(final String path, String plnr) {
        RequestParams params = new RequestParams(URLConfig.BASE_IP + path);
        params.addBodyParameter("zx_id", newsId);
        // Only a comment adds these fields; a like sends zx_id alone.
        if (plnr != null) {
            params.addBodyParameter("plnr", plnr);
            params.addBodyParameter("sjly", "20");
            params.addBodyParameter("sffj", "1");
            params.addBodyParameter("parent_id", "");
            params.addBodyParameter("parent_p_id", "");
        }
        nu.sendPost(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                JSONObject obj = (JSONObject) msg.obj;
                JSONObject returnData = obj.optJSONObject("returnData");
                // An envelope failure returns without a toast, unlike the detail load.
                if (!"success".equalsIgnoreCase(obj.optString("state")) || returnData == null) {
                    return;
                }
                if (!"1".equals(returnData.optString("executeResult"))) {
                    Toast.makeText(NewsDetailActivity.this, returnData.optString("message"), Toast.LENGTH_SHORT).show();
                } else if (path.equals(URLConfig.TOPRAISE)) {
                    showPraise(returnData);
                } else {
                    loadComments();
                }
            }
        }, params, this);
    }

    private void showShare() {
        // Reports the privacy-policy grant to MobSDK before any share UI is shown.
        MobSDK.submitPolicyGrantResult(true, null);
        // The shared link points to the web page of the same article, keyed by zx_id.
        final String url = URLConfig.BASE_IP + "/App/dafwBslc/#/newsDetail?zx_id=" + newsId;
        OnekeyShare oks = new OnekeyShare();
        // Authorisation then goes through a web page instead of a platform's installed client.
        oks.disableSSOWhenAuthorize();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                // newsTitle is read when the user picks a platform, so it holds whatever the
                // detail load has set by then.
                shareParams.setTitle(newsTitle);
                shareParams.setText(newsTitle);
                shareParams.setUrl(url);
                shareParams.setTitleUrl(url);
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
            }
        });
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Counts the share on the server.
                RequestParams params = new RequestParams(URLConfig.BASE_IP + URLConfig.SHARE);
                params.addBodyParameter("zx_id", newsId);
                // An empty Handler means the server reply to the share count is not acted on.
                nu.sendPost(new Handler(), params, NewsDetailActivity.this);
            }

            // A failed or cancelled share does nothing and is not reported to the server.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        oks.show(this);
    }

    /** Comments as groups (author, time, text), their replies as children. */
    private class CommentAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return comments.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The children of each comment are its plhf replies.
            return comments.get(groupPosition).getPlhf().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return comments.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return comments.get(groupPosition).getPlhf().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // The ids are positions, which shift whenever the list is rebuilt, so they are not
            // stable.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled view is reused when one is given; otherwise a platform two-line row is
            // inflated, with text1 holding sjh and plsj and text2 holding the comment text.
            View view = convertView != null ? convertView : getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            NewsDetTalkBean.ReturnDataBean.PlxxBean bean = comments.get(groupPosition);
            ((TextView) view.findViewById(android.R.id.text1)).setText(bean.getSjh() + "  " + bean.getPlsj());
            ((TextView) view.findViewById(android.R.id.text2)).setText(bean.getPlnr());
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
            NewsDetTalkBean.ReturnDataBean.PlxxBean.PlhfBean bean = comments.get(groupPosition).getPlhf().get(childPosition);
            TextView tv = view.findViewById(android.R.id.text1);
            // Replies get smaller text and a left inset of 64 pixels (setPadding takes pixels) so
            // they sit under their comment.
            tv.setTextSize(13);
            tv.setPadding(64, 0, 16, 0);
            // Html.fromHtml colours the name of the replier and of the person replied to, with 回复
            // between them and the reply text after a colon.
            tv.setText(Html.fromHtml("<font color='#468BFD'>" + bean.getHfrmc() + "</font> 回复 <font color='#468BFD'>"
                    + bean.getBhfrmc() + "</font>:" + bean.getHfnr()));
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the child click listener to fire.
            return true;
        }
    }
}
