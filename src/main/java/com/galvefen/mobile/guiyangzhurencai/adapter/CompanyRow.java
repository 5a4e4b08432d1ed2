/*
 * Static helper shared by company lists: it finds each view in the row by id and sets it, so the
 * row must come from a layout that has all five ids.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvefen.mobile.guiyangzhurencai.R;

/**
 * Fills the common company row (item_company): logo, name, industry, address and the number of
 * positions offered.
 */
public class CompanyRow {

    public static void bind(View row, String logoUrl, String dwmc, String sshymc, String lxdz, String fbzwsl) {
        // Glide loads the logo asynchronously into the image view and shows touxiang_moren if the
        // load fails.
        Glide.with(row.getContext()).load(logoUrl).error(R.mipmap.touxiang_moren)
                .into((ImageView) row.findViewById(R.id.iv_company_logo));
        ((TextView) row.findViewById(R.id.tv_company_name)).setText(dwmc);
        ((TextView) row.findViewById(R.id.tv_company_industry)).setText(sshymc);
        ((TextView) row.findViewById(R.id.tv_company_address)).setText(lxdz);
        ((TextView) row.findViewById(R.id.tv_company_positions)).setText("在招职位" + fbzwsl + "个");
    }
}
