/*
 * Builds the title bar's drop-down menu from a layout, shows the badge from MyString.getXXTS(),
 * and routes each tap: the popup is dismissed first, then the tab items go through toMain with a
 * mode string, while the message item opens MessageActivity or LoginActivity depending on
 * MyConstants.isLogin.
 */
package com.galvefen.mobile.guiyangzhurencai.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.MessageActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.login.LoginActivity;

/**
 * The menu under the title bar's "more" icon: 首页, 消息 (with the unread count), 资讯 and 我的.
 * The three tabs bring MainActivity2 back to the front in the matching mode; 消息 needs a login.
 */
public class PopMoreUtils {

    public static void morePopwindow(final Activity activity, View anchor) {
        View view = View.inflate(activity, R.layout.pop_more_utils, null);
        // The last argument makes the popup focusable, so it takes key events such as back.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set so that outside touches and the back key can close the
        // popup on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);

        TextView tvNum = view.findViewById(R.id.tv_pop_more_msg_num);
        // The badge is read once, when the menu opens; an empty or "0" count hides it, and any
        // other string is shown as is.
        if (TextUtils.isEmpty(MyString.getXXTS()) || MyString.getXXTS().equals("0")) {
            tvNum.setVisibility(View.GONE);
        } else {
            tvNum.setText(MyString.getXXTS());
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item closes the menu first, whichever screen it then opens.
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.tv_pop_more_home:
                        toMain(activity, "home");
                        break;
                    case R.id.ll_pop_more_message:
                        if (MyConstants.isLogin) {
                            activity.startActivity(new Intent(activity, MessageActivity.class));
                        } else {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        }
                        break;
                    case R.id.tv_pop_more_news:
                        // 资讯 is sent as mode "new"; the three mode strings are "home", "new" and
                        // "mine".
                        toMain(activity, "new");
                        break;
                    case R.id.tv_pop_more_mine:
                        toMain(activity, "mine");
                        break;
                }
            }
        };
        view.findViewById(R.id.tv_pop_more_home).setOnClickListener(listener);
        view.findViewById(R.id.ll_pop_more_message).setOnClickListener(listener);
        view.findViewById(R.id.tv_pop_more_news).setOnClickListener(listener);
        view.findViewById(R.id.tv_pop_more_mine).setOnClickListener(listener);
        popupWindow.showAsDropDown(anchor);
    }

    private static void toMain(Activity activity, String mode) {
        Intent intent = new Intent(activity, MainActivity2.class);
        // CLEAR_TOP with SINGLE_TOP finishes the screens above an existing MainActivity2 and hands
        // it this intent through onNewIntent instead of creating a second copy; with no
        // MainActivity2 in the task, a new one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mode", mode);
        activity.startActivity(intent);
    }
}
