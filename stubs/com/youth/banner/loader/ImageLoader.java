// Stand-in for youth Banner 1.4 (not served for this build): the app's way of putting one
// banner image (a URL, resource id, ...) into the banner's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
