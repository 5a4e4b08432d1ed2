// Stand-in for ShareSDK OnekeyShare (not served for this build): fills the content to share
// once the user has picked a platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
