/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): only the members this app calls. */
package com.polidea.rxandroidble3;

import android.util.Log;

/** Where and how much the library logs. Levels are android.util.Log's; settings 2 show addresses and UUIDs in full. */
public class LogOptions {

    public interface Logger {
        void log(int level, String tag, String msg);
    }

    private final int logLevel;
    private final int macAddressLogSetting;
    private final int uuidsLogSetting;
    private final boolean shouldLogAttributeValues;
    private final boolean shouldLogScannedPeripherals;
    private final Logger logger;

    private LogOptions(Builder b) {
        logLevel = b.logLevel;
        macAddressLogSetting = b.macAddressLogSetting;
        uuidsLogSetting = b.uuidsLogSetting;
        shouldLogAttributeValues = b.shouldLogAttributeValues;
        shouldLogScannedPeripherals = b.shouldLogScannedPeripherals;
        logger = b.logger;
    }

    void log(int level, String msg) {
        if (logger != null && level >= logLevel) {
            logger.log(level, "RxBle", msg);
        }
    }

    String mac(String address) {
        return macAddressLogSetting >= 2 || address == null ? address : "XX:XX:XX:XX:XX:" + address.substring(address.length() - 2);
    }

    String uuid(Object uuid) {
        return uuidsLogSetting >= 2 ? String.valueOf(uuid) : "...";
    }

    String value(byte[] value) {
        return shouldLogAttributeValues ? com.polidea.rxandroidble3.internal.logger.LoggerUtil.bytesToHex(value) : "[...]";
    }

    boolean logsScans() {
        return shouldLogScannedPeripherals;
    }

    public static class Builder {
        private int logLevel = Integer.MAX_VALUE;
        private int macAddressLogSetting;
        private int uuidsLogSetting;
        private boolean shouldLogAttributeValues;
        private boolean shouldLogScannedPeripherals;
        private Logger logger = (level, tag, msg) -> Log.println(level, tag, msg);

        /**
         * Each setter here throws on a null argument when it is unboxed, while RxAndroidBle's
         * builder takes null as leaving that setting as it is.
         */
        public Builder setLogLevel(Integer logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setMacAddressLogSetting(Integer setting) {
            this.macAddressLogSetting = setting;
            return this;
        }

        public Builder setUuidsLogSetting(Integer setting) {
            this.uuidsLogSetting = setting;
            return this;
        }

        public Builder setShouldLogAttributeValues(Boolean should) {
            this.shouldLogAttributeValues = should;
            return this;
        }

        public Builder setShouldLogScannedPeripherals(Boolean should) {
            this.shouldLogScannedPeripherals = should;
            return this;
        }

        public Builder setLogger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public LogOptions build() {
            return new LogOptions(this);
        }
    }
}
