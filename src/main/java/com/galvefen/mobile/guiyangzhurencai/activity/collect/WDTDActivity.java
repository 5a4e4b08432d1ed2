package com.galvefen.mobile.guiyangzhurencai.activity.collect;

import android.os.Bundle;
import android.os.Handler;

import com.galvefen.mobile.guiyangzhurencai.activity.base.RowListActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.PositionDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;

/**
 * 投递记录: the positions the user delivered a résumé to (wd/wdtd/tdjlCx), each with its delivery
 * state; a row opens the position. Opening the screen clears the "tdxtx" red dot of the Mine tab.
 */
public class WDTDActivity extends RowListActivity {

    public WDTDActivity() {
        super("投递记录", "wd/wdtd/tdjlCx", "tdjls", new String[]{"zwmc", "tdzt"}, PositionDetailsActivity.class, "dwzw_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetZHB.sendPostQxtsSc(NetUtil.getNetUtil(), new Handler(), this, "tdxtx");
    }
}
