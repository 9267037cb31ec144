/*
 * String constants equal to the JSON keys under advSpace; as compile-time constants they can serve
 * as case labels in SlotGate.getSlotId.
 */
package com.elvedex.models.items;

public class SlotKeys {
    public static final String HOME_POP = "homePop";
    public static final String LAUNCHER_APP = "launcherApp";
    public static final String EXIT_APP = "exitApp";
    public static final String HOME_ICON = "homeIcon";
    public static final String HOME_TOP_BIG = "homeTopBig";
    public static final String ALL_MID_LEFT = "allMidLeft";
    public static final String ALL_BOT_BIG = "allBotBig";
    public static final String HOME_MID_THREE = "homeMidThree";
}
