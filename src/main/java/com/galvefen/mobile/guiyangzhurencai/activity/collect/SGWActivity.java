package com.galvefen.mobile.guiyangzhurencai.activity.collect;

import android.os.Bundle;
import android.os.Handler;

import com.galvefen.mobile.guiyangzhurencai.activity.base.RowListActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.CompanyDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;

/**
 * 谁关注我: the companies that followed the user's résumé (wd/sgw/sgwCx), newest first; a row opens
 * the company. Opening the screen clears the "gzhtx" red dot of the Mine tab.
 */
public class SGWActivity extends RowListActivity {

    public SGWActivity() {
        super("谁关注我", "wd/sgw/sgwCx", "gzdws", new String[]{"dwmc", "gzsj"}, CompanyDetailsActivity.class, "dwxx_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetZHB.sendPostQxtsSc(NetUtil.getNetUtil(), new Handler(), this, "gzhtx");
    }
}
