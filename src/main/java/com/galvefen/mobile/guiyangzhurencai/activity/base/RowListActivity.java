package com.galvefen.mobile.guiyangzhurencai.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.JsonRows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * A titled list of a list reply's rows, two fields a row; a row opens its details screen with its
 * id. The list reloads on every resume, so a change made in the details shows on return.
 */
public abstract class RowListActivity extends BaseAppCompatActivity {
    private final List<Map<String, String>> mList = new ArrayList<>();
    private final String title, path, key, idName;
    private final String[] fields;
    private final Class<? extends Activity> details;
    private SimpleAdapter adapter;

    /**
     * @param path   the list path under URLConfig.BASE_URL
     * @param key    the reply's array of rows
     * @param fields the two fields a row shows
     * @param idName the row's field that goes to details as the extra of that name
     */
    protected RowListActivity(String title, String path, String key, String[] fields,
                              Class<? extends Activity> details, String idName) {
        this.title = title;
        this.path = path;
        this.key = key;
        this.fields = fields;
        this.details = details;
        this.idName = idName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_row_list);
        TitleBar.init(this, title);
        ListView listView = findViewById(R.id.lv_list);
        listView.setEmptyView(findViewById(R.id.linearlayout_nodata));
        adapter = new SimpleAdapter(this, mList, android.R.layout.simple_list_item_2,
                fields, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RowListActivity.this, details);
                intent.putExtra(idName, mList.get(position).get(idName));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        JsonRows.load(this, new RequestParams(URLConfig.BASE_URL + path), key, mList, adapter);
    }
}
