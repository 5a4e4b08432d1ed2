package com.galvefen.mobile.guiyangzhurencai.Bean;

import android.support.v4.app.FragmentManager;

/**
 * Objects the screens share while the process lives: the link table loaded at start-up and the
 * FragmentManager of the screen created last, on which the login prompt opens.
 */
public class MyBean {

    private static H5Bean h5Bean;
    private static FragmentManager manager;

    public static H5Bean getH5Bean() {
        return h5Bean;
    }

    public static void setH5Bean(H5Bean h5Bean) {
        MyBean.h5Bean = h5Bean;
    }

    public static FragmentManager getManager() {
        return manager;
    }

    public static void setManager(FragmentManager manager) {
        MyBean.manager = manager;
    }
}
