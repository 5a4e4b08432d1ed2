package com.galvefen.mobile.guiyangzhurencai.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.db.SqliteCodeTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Picks a district from the region code table in the address popup's three lists: a province
 * lists its cities, a city its districts, and a district ends the pick.
 */
public class RegionPicker {

    public interface OnPicked {
        /** The chosen province, city and district names and the district's code. */
        void onPicked(String province, String city, String district, String code);
    }

    public static void show(Context context, String title, OnPicked listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_address, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(view).show();
        ListView[] lists = {view.findViewById(R.id.listView_province), view.findViewById(R.id.listview_city),
                view.findViewById(R.id.listView_district)};
        fill(context, dialog, lists, 0, "", new String[2], listener);
    }

    /**
     * Lists the regions under parentId at a level (0 province, 1 city, 2 district). A tap on a
     * province or city lists its children at the next level (a province clears the districts); a
     * tap on a district ends the pick.
     */
    private static void fill(final Context context, final AlertDialog dialog, final ListView[] lists, final int level,
                             String parentId, final String[] chosen, final OnPicked listener) {
        LinkedHashMap<String, String> rows = SqliteCodeTable.names(context, "gyrlzyw_qzzp_d_xzq", parentId);
        final List<String> codes = new ArrayList<>(rows.keySet());
        final List<String> names = new ArrayList<>(rows.values());
        lists[level].setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        lists[level].setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (level == lists.length - 1) {
                    dialog.dismiss();
                    listener.onPicked(chosen[0], chosen[1], names.get(position), codes.get(position));
                    return;
                }
                chosen[level] = names.get(position);
                lists[2].setAdapter(null);
                fill(context, dialog, lists, level + 1, codes.get(position), chosen, listener);
            }
        });
    }
}
