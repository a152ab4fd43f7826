package com.belvenor.oladanceearphone.application;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.PatternFlattener;
import com.elvishew.xlog.interceptor.BlacklistTagsFilterInterceptor;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.ConsolePrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

/**
 * Builds the global XLog setup; AppApplication.onCreate calls it first, before anything logs
 * through XLog.
 */
public class XLogUtil {
    //日志系统配置
    public static void initLogger() {
        /**
         * global LogConfiguration
         */
        LogConfiguration config = new LogConfiguration.Builder()
                .tag("App")                                         // Specify TAG, default: "XLOG"
                .enableThreadInfo()                                 // Enable thread info, disabled by default
                .enableStackTrace(2)                                // Enable stack trace info with depth 2, disabled by default
                .enableBorder()                                     // Enable border for log, disabled by default
                .addInterceptor(new BlacklistTagsFilterInterceptor( // Add blacklist tags filter
                        "blacklist1", "blacklist2", "blacklist3"))
                .build();

        /**
         * global Printer set
         */
        String log = "";
        // The log directory is in the external app cache when an external storage path exists,
        // otherwise in the internal cache; crash logs use its crash subfolder.
        if (!StringUtils.isEmpty(PathUtils.getExternalStoragePath())) {
            log = PathUtils.getExternalAppCachePath() + "/Log";
        } else {
            log = PathUtils.getInternalAppCachePath() + "/Log";
        }
        FileUtils.createOrExistsDir(log);
        Printer filePrinter = new FilePrinter
                .Builder(log)
                .fileNameGenerator(new DateFileNameGenerator())
                .backupStrategy(new FileSizeBackupStrategy2(1024 * 1024 * 10, 5))
                .cleanStrategy(new FileLastModifiedCleanStrategy(1000 * 60 * 60 * 24 * 3))
                .flattener(new PatternFlattener("{d yyyy-MM-dd HH:mm:ss.SSS} {l}/{t}: {m}"))
                .build();
        Printer androidPrinter = new AndroidPrinter(true);             // Printer that print the log using android.util.Log
        Printer consolePrinter = new ConsolePrinter();                 // Printer that print the log to console using System.out

        /**
         * initialize
         */
        XLog.init(                                                 // Initialize XLog
                config,                                             // Specify the log configuration, if not specified, will use new LogConfiguration.Builder().build()
                androidPrinter,
                filePrinter
        );
    }
}
