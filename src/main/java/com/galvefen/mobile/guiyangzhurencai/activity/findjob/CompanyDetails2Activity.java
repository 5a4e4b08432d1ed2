package com.galvefen.mobile.guiyangzhurencai.activity.findjob;

import org.xutils.http.RequestParams;

/**
 * A company's details as a participant of a job fair or talent event: the same page as
 * CompanyDetailsActivity, with the positions limited to the recruitment type ("zplx" extra) and,
 * for a talent event, to that event ("rchd_id" extra).
 */
public class CompanyDetails2Activity extends CompanyDetailsActivity {

    @Override
    protected void addParams(RequestParams params) {
        params.addBodyParameter("zplx", getIntent().getStringExtra("zplx"));
        params.addBodyParameter("rchd_id", getIntent().getStringExtra("rchd_id"));
    }
}
