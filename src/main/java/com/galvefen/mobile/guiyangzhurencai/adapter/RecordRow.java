package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.view.View;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;

/**
 * Fills the common record row (item_record): a title with a state on its right and up to two
 * lines below; a null state or line is left out.
 */
public class RecordRow {

    public static void bind(View row, String title, String state, String line1, String line2) {
        ((TextView) row.findViewById(R.id.tv_record_title)).setText(title);
        show((TextView) row.findViewById(R.id.tv_record_state), state);
        show((TextView) row.findViewById(R.id.tv_record_line1), line1);
        show((TextView) row.findViewById(R.id.tv_record_line2), line2);
    }

    private static void show(TextView view, String text) {
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        view.setText(text);
    }
}
