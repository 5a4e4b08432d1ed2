package com.galvefen.mobile.guiyangzhurencai;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.SandboxTestRunner;

/**
 * Robolectric, plus the end of a test as the end of a process: replies to the test's requests that
 * are still on their way are let in while its screens still live ({@link AppRun#drain()}), instead
 * of landing in the next test.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected SandboxTestRunner.HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) {
        try {
            return new HelperTestRunner(bootstrappedTestClass) {
                @Override
                protected Statement methodInvoker(FrameworkMethod method, Object test) {
                    Statement body = super.methodInvoker(method, test);
                    return new Statement() {
                        @Override
                        public void evaluate() throws Throwable {
                            try {
                                body.evaluate();
                            } finally {
                                bootstrappedTestClass.getClassLoader().loadClass(AppRun.class.getName())
                                        .getMethod("drain").invoke(null);
                            }
                        }
                    };
                }
            };
        } catch (InitializationError e) {
            throw new IllegalStateException(e);
        }
    }
}
