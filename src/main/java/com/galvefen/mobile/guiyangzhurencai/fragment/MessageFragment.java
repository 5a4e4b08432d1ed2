/*
 * A list tab of the message centre. newInstance stores the message type in the arguments, and
 * onCreate reads it back. onCreateView builds a two-line SimpleAdapter over mList and asks for the
 * list at once. JsonRows.load receives the request together with that same list and adapter, so
 * what it puts into mList is what the rows show.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * One tab of the message centre: type 0 unread, 1 party, 2 archive messages
 * (grxxts/grxxts/grxxlbCx, xxlx = the type), each row the title and the text.
 */
public class MessageFragment extends Fragment {
    private Context mContext;
    private List<Map<String, String>> mList = new ArrayList<>();
    private SimpleAdapter adapter;
    /**
     * The message type sent to the server; for example, 2 is sent as the string "2".
     */
    private int xxlx;

    /**
     * Putting the value in the arguments lets it survive the fragment being re-created by the
     * system, which a constructor field would not.
     */
    public static MessageFragment newInstance(int xxlx) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("xxlx", xxlx);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // getArguments is null for a fragment not made through newInstance, so this line would
        // throw.
        xxlx = getArguments().getInt("xxlx");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ListView listView = view.findViewById(R.id.lv_list);
        // While mList is empty, the ListView shows the no-data layout instead of rows.
        listView.setEmptyView(view.findViewById(R.id.linearlayout_nodata));
        // Each map's xxbt goes to text1 and xxnr to text2. SimpleAdapter shows an empty string for
        // a missing key.
        adapter = new SimpleAdapter(mContext, mList, android.R.layout.simple_list_item_2,
                new String[]{"xxbt", "xxnr"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        // This runs each time the view is built, so coming back to a destroyed view requests the
        // list again.
        getList();
        return view;
    }

    private void getList() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "grxxts/grxxts/grxxlbCx");
        params.addBodyParameter("xxlx", xxlx + "");
        // mList is the same list the SimpleAdapter reads, which is why it is passed here along
        // with the adapter.
        JsonRows.load(mContext, params, "xxlb", mList, adapter);
    }
}
