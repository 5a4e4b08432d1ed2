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

    private interface OnRow {
        void onRow(String name, String code);
    }

    public static void show(final Context context, String title, final OnPicked listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_address, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(view).show();
        final ListView cities = view.findViewById(R.id.listview_city);
        final ListView districts = view.findViewById(R.id.listView_district);
        final String[] chosen = new String[2];
        fill(context, (ListView) view.findViewById(R.id.listView_province), "", new OnRow() {
            @Override
            public void onRow(String province, String code) {
                chosen[0] = province;
                districts.setAdapter(null);
                fill(context, cities, code, new OnRow() {
                    @Override
                    public void onRow(String city, String code) {
                        chosen[1] = city;
                        fill(context, districts, code, new OnRow() {
                            @Override
                            public void onRow(String district, String code) {
                                dialog.dismiss();
                                listener.onPicked(chosen[0], chosen[1], district, code);
                            }
                        });
                    }
                });
            }
        });
    }

    /** Lists the regions under parentId; a tap hands on the row's name and code. */
    private static void fill(Context context, ListView list, String parentId, final OnRow onRow) {
        LinkedHashMap<String, String> rows = SqliteCodeTable.names(context, "gyrlzyw_qzzp_d_xzq", parentId);
        final List<String> codes = new ArrayList<>(rows.keySet());
        final List<String> names = new ArrayList<>(rows.values());
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRow.onRow(names.get(position), codes.get(position));
            }
        });
    }
}
