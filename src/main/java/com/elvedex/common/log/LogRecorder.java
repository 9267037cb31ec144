package com.elvedex.common.log;

import com.elvedex.common.base.AppContext;
import com.elvedex.common.utils.SharedPrefsUtils;
import com.elvedex.models.FileLogger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs a line and appends it to the "record" file in the app's log folder.
 */
public class LogRecorder {
    static Logger logger = LoggerFactory.getLogger("LogRecorder");
    private static final LogRecorder instance = new LogRecorder();

    public static LogRecorder getInstance() {
        return instance;
    }

    public void record(String message) {
        logger.info(message);
        FileLogger.write(message, SharedPrefsUtils.getLogPath(AppContext.getContext()) + "record");
    }
}
