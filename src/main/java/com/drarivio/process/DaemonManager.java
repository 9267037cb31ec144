/*
 * Holds one DaemonManager, created when the nested Holder class is first used, whose onNotify only
 * writes a log line.
 */
package com.drarivio.process;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DaemonManager {
    static Logger logger = LoggerFactory.getLogger("DaemonManager");

    public void onNotify() {
        logger.info("daemon notified");
    }

    public static class Holder {
        private static final DaemonManager instance = new DaemonManager();

        public static DaemonManager getInstance() {
            return instance;
        }
    }
}
