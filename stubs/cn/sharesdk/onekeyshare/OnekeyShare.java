// Stand-in for ShareSDK OnekeyShare (not served for this build): show() lists the share
// platforms; for the one picked, the customize callback fills the content, which is then handed
// to Android's own share sheet (ACTION_SEND chooser: title as subject and chooser title, text
// followed by the url). Handing over counts as complete; closing the list counts as cancel.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.HashMap;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {

    // The action code a PlatformActionListener gets for a share.
    private static final int ACTION_SHARE = 9;

    private ShareContentCustomizeCallback mCustomizeCallback;
    private PlatformActionListener mCallback;

    /** No platform sign-in happens here, so there is no single sign-on to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCustomizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void show(final Context context) {
        final Platform[] platforms = {new Wechat(), new WechatMoments(), new QQ(), new Dingding()};
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].getName();
        }
        new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(context, platforms[which]);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mCallback != null) mCallback.onCancel(null, ACTION_SHARE);
                    }
                })
                .show();
    }

    private void share(Context context, Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        if (mCustomizeCallback != null) mCustomizeCallback.onShare(platform, params);
        String url = params.getUrl() != null ? params.getUrl() : params.getTitleUrl();
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getTitle())
                .putExtra(Intent.EXTRA_TEXT, url == null ? params.getText() : params.getText() + "\n" + url);
        context.startActivity(Intent.createChooser(send, params.getTitle()));
        if (mCallback != null) mCallback.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
    }
}
