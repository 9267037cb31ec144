/*
 * Gson map of ad placements: each JSON key under advSpace becomes one AdPlan field, read and
 * replaced only through plain accessors. Eight of the ten keys match SlotKeys constants, which
 * SlotGate uses. screenPop and uninstallApp have no constant, and screenPop is the one ConfigModel
 * requires before accepting a config.
 */
package com.elvedex.models.items;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlacementConfig implements Serializable {
    /**
     * Each field is null when its key is absent, so any getter here can return null.
     */
    @SerializedName("exitApp")
    private AdPlan exitApp;
    @SerializedName("launcherApp")
    private AdPlan launcherApp;
    /**
     * ConfigModel rejects any response in which this key is missing or null and does not pass that
     * response to ConfigStore.
     */
    @SerializedName("screenPop")
    private AdPlan screenPop;
    @SerializedName("uninstallApp")
    private AdPlan uninstallApp;

    /**
     * homePop has a SlotKeys constant, but SlotGate.getSlotId maps it to no id, so it yields null
     * there.
     */
    @SerializedName("homePop")
    private AdPlan homePop;
    @SerializedName("homeIcon")
    private AdPlan homeIcon;
    @SerializedName("homeTopBig")
    private AdPlan homeTopBig;
    @SerializedName("homeMidThree")
    private AdPlan homeMidThree;
    @SerializedName("allMidLeft")
    private AdPlan allMidLeft;
    @SerializedName("allBotBig")
    private AdPlan allBotBig;

    public AdPlan getAllBotBig() {
        return allBotBig;
    }

    public AdPlan getAllMidLeft() {
        return allMidLeft;
    }

    public AdPlan getExitApp() {
        return exitApp;
    }

    public AdPlan getHomeIcon() {
        return homeIcon;
    }

    public AdPlan getHomeMidThree() {
        return homeMidThree;
    }

    public AdPlan getHomePop() {
        return homePop;
    }

    public AdPlan getHomeTopBig() {
        return homeTopBig;
    }

    public AdPlan getLauncherApp() {
        return launcherApp;
    }

    public AdPlan getScreenPop() {
        return screenPop;
    }

    public AdPlan getUninstallApp() {
        return uninstallApp;
    }

    public void setAllBotBig(AdPlan allBotBig) {
        this.allBotBig = allBotBig;
    }

    public void setAllMidLeft(AdPlan allMidLeft) {
        this.allMidLeft = allMidLeft;
    }

    public void setExitApp(AdPlan exitApp) {
        this.exitApp = exitApp;
    }

    public void setHomeIcon(AdPlan homeIcon) {
        this.homeIcon = homeIcon;
    }

    public void setHomeMidThree(AdPlan homeMidThree) {
        this.homeMidThree = homeMidThree;
    }

    public void setHomePop(AdPlan homePop) {
        this.homePop = homePop;
    }

    public void setHomeTopBig(AdPlan homeTopBig) {
        this.homeTopBig = homeTopBig;
    }

    public void setLauncherApp(AdPlan launcherApp) {
        this.launcherApp = launcherApp;
    }

    public void setScreenPop(AdPlan screenPop) {
        this.screenPop = screenPop;
    }

    public void setUninstallApp(AdPlan uninstallApp) {
        this.uninstallApp = uninstallApp;
    }
}
