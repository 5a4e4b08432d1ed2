package com.galvefen.mobile.guiyangzhurencai.activity.collect;

import android.os.Bundle;
import android.os.Handler;

import com.galvefen.mobile.guiyangzhurencai.activity.base.RowListActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.PositionDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;

/**
 * 我的收藏: the positions the user collected (wd/wdsc/wdscCx); a row opens the position. Opening
 * the screen clears the "sczwts" red dot of the Mine tab. The list reloads on every resume, so a
 * position un-collected in its details disappears.
 */
public class MineCollectActivity extends RowListActivity {

    public MineCollectActivity() {
        super("我的收藏", "wd/wdsc/wdscCx", "sczws", new String[]{"zwmc", "dwmc"}, PositionDetailsActivity.class, "dwzw_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetZHB.sendPostQxtsSc(NetUtil.getNetUtil(), new Handler(), this, "sczwts");
    }
}
