// Stand-in for youth Banner 1.4 (not served for this build): told which page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
