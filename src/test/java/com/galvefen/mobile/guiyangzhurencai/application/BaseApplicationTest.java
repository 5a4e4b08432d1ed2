/*
 * Checks how BaseApplication handles push and data collection with and without stored privacy
 * consent. Without consent, JCollectionAuth reports no authorisation and JPush is stopped. With
 * consent stored and onCreate run again, both turn on. The first test also checks that AppContext
 * holds the application context.
 */
package com.galvefen.mobile.guiyangzhurencai.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

@RunWith(AppTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startsWithoutConsentAndKeepsPushOff() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app.getApplicationContext(), BaseApplication.AppContext);
        assertFalse(JCollectionAuth.getAuth(app));
        assertTrue(JPushInterface.isPushStopped(app));
    }

    @Test
    public void storedConsentStartsPush() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        SpUtils.putBoolean(app, "agree_privacy_policy", true);
        // onCreate is called again by hand so that it runs with the consent stored just above.
        app.onCreate();
        assertTrue(JCollectionAuth.getAuth(app));
        assertFalse(JPushInterface.isPushStopped(app));
    }
}
