// Stand-in for AndroidUtilCode (not served for this build): d/i/e write their arguments to
// android.util.Log, as far as the Config allows (log switch, console switch, console filter).
// The tag is the global tag, or else the calling class's simple name. There is no log file
// here, so the file, head, border and stack settings are taken and have no effect.
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtils {

    public static final int V = Log.VERBOSE;

    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    private static void log(int level, Object... contents) {
        if (!CONFIG.logSwitch || !CONFIG.consoleSwitch || level < CONFIG.consoleFilter) return;
        String tag = CONFIG.globalTag;
        if (TextUtils.isEmpty(tag)) {
            String caller = new Throwable().getStackTrace()[2].getClassName();
            tag = caller.substring(caller.lastIndexOf('.') + 1).split("\\$")[0];
        }
        StringBuilder msg = new StringBuilder();
        for (Object content : contents) {
            if (msg.length() > 0) msg.append(' ');
            msg.append(content);
        }
        Log.println(level, tag, msg.toString());
    }

    public static final class Config {
        private boolean logSwitch = true;
        private boolean consoleSwitch = true;
        private String globalTag;
        private int consoleFilter = V;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setGlobalTag(String tag) {
            this.globalTag = tag;
            return this;
        }

        public Config setConsoleFilter(int consoleFilter) {
            this.consoleFilter = consoleFilter;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            return this;
        }

        public Config setDir(String dir) {
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            return this;
        }

        public Config setFileFilter(int fileFilter) {
            return this;
        }

        public Config setStackDeep(int stackDeep) {
            return this;
        }
    }
}
