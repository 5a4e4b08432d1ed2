/*
 * Shows the talent apartment menu. onCreate binds the views; initTopBar then wires back, help and
 * more and sets the message badge, and initevent gives each of three rows a listener that opens a
 * web page. The URLs are read once, at creation, from MyBean.getH5Bean() and kept in urlBean; if
 * that lookup fails, the rows do nothing when tapped. Two rows open H5Activity and the third opens
 * H5ActivityGY.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.people;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.H5Bean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5Activity;
import com.galvefen.mobile.guiyangzhurencai.activity.Web.H5ActivityGY;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;

/**
 * 人才公寓
 */
public class PeopleApartmentActivity extends BaseAppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_help)
    ImageView iv_left;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_file_manager)
    LinearLayout ll_gjrcgy;
    @BindView(R.id.ll_file_proof)
    LinearLayout ll_qnrcgy;
    @BindView(R.id.ll_file_proofelse)
    LinearLayout ll_dqrcgy;

    @BindView(R.id.tv_more_tip)
    TextView tv_tip;
    @BindView(R.id.framelayout_hongdian)
    FrameLayout fl_hd;

    /**
     * Field initializers run when the activity object is constructed, so this is set before
     * onCreate. The anonymous listeners use it to build their intents.
     */
    private Context mContext = this;

    private H5Bean h5bean;
    /**
     * This stays null when the bean or its return data is missing, and each row listener checks
     * for that before building an intent.
     */
    private H5Bean.ReturnDataBean.DtljsBean urlBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_apartment);
        ButterKnife.bind(this);
        initTopBar();
        initevent();

    }

    private void initTopBar() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, XiaoZhuActivity.class);
                startActivity(intent);
            }
        });

        tv_title.setText("人才公寓");
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtils.morePopwindow(PeopleApartmentActivity.this, iv_more);
            }
        });
        fl_hd = (FrameLayout) findViewById(R.id.framelayout_hongdian);
        // The badge rule is the same as on the party centre screen: an empty string or "0" hides
        // the frame, and any other value is shown as the badge text.
        if(!TextUtils.isEmpty(MyString.getXXTS())&&!MyString.getXXTS().equalsIgnoreCase("0")){
            fl_hd.setVisibility(View.VISIBLE);
            tv_tip.setText(MyString.getXXTS());
        }else{
            fl_hd.setVisibility(View.GONE);
        }

    }

    private void initevent() {
        // Any exception here, such as a null bean or null return data, is swallowed and leaves
        // urlBean null. The rows then become inert instead of crashing.
        try {

        h5bean = MyBean.getH5Bean();
        urlBean = h5bean.getReturnData().getDtljs();
        }catch (Exception e){

        }

        // Field names and ids differ here: this row comes from ll_file_manager in the layout and
        // passes getGjrcgy() as the url extra.
        ll_gjrcgy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (urlBean == null) return;
                String gjrcgy = urlBean.getGjrcgy();
                Intent intent = new Intent(mContext, H5Activity.class);
                intent.putExtra("url", gjrcgy);
                startActivity(intent);
            }
        });

        // This row, bound from ll_file_proofelse, passes getDqrcgy() to the same H5Activity.
        ll_dqrcgy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (urlBean == null) return;
                String dqrcgy = urlBean.getDqrcgy();
                Intent intent = new Intent(mContext, H5Activity.class);
                intent.putExtra("url", dqrcgy);
                startActivity(intent);
            }
        });

        // This row, bound from ll_file_proof, is the only one that opens H5ActivityGY instead of
        // H5Activity.
        ll_qnrcgy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (urlBean == null) return;
                Intent intent = new Intent(mContext, H5ActivityGY.class);
                intent.putExtra("url", urlBean.getQnrcgy());
                startActivity(intent);
            }
        });
    }
}
