/*
 * Static helper shared by position lists: it finds each text view in the row by id and sets it, so
 * the row must come from a layout with all four ids.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.view.View;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.utils.SalaryChanges;

/**
 * Fills the common position row (item_position): name, salary range, company and work place.
 */
public class PositionRow {

    /**
     * The salary text is built by SalaryChanges.salaryConvertUnit from the bounds xzdyq and xzdyz
     * instead of being shown raw.
     */
    public static void bind(View row, String zwmc, String xzdyq, String xzdyz, String dwmc, String gzdd) {
        ((TextView) row.findViewById(R.id.tv_position_name)).setText(zwmc);
        ((TextView) row.findViewById(R.id.tv_position_salary)).setText(SalaryChanges.salaryConvertUnit(xzdyq, xzdyz));
        ((TextView) row.findViewById(R.id.tv_position_company)).setText(dwmc);
        ((TextView) row.findViewById(R.id.tv_position_place)).setText(gzdd);
    }
}
