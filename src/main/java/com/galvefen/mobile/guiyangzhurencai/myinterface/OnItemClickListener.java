package com.galvefen.mobile.guiyangzhurencai.myinterface;

import android.view.View;

/**
 * A tap on a list row, with the row's position.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
