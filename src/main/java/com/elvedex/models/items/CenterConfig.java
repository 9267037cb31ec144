/*
 * Root Gson model for center_config.json, fetched by ConfigApi.getConfig and handed to ConfigStore
 * by ConfigModel once it passes null checks. It bundles five integer counters, the advSpace
 * placement map, the alias and off_noob version sections, and five boolean switches. Each is
 * exposed through a plain getter and setter with no validation.
 */
package com.elvedex.models.items;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CenterConfig implements Serializable {
    /**
     * The int fields are primitives: a missing key leaves 0, and any value, including a negative
     * one, is stored unchanged.
     */
    @SerializedName("hour_start_pop_noob")
    private int hourStartPopNoob;

    @SerializedName("min_after_pop_launchapp")
    private int minAfterPopLaunchapp;

    @SerializedName("times_pop_oneday")
    private int timesPopOneday;

    @SerializedName("times_enable_out")
    private int timesEnableOut;

    @SerializedName("times_enable_in")
    private int timesEnableIn;

    /**
     * ConfigModel drops the whole response when this is null or has no screenPop, so a config that
     * reaches ConfigStore through ConfigModel has advSpace and its screenPop set.
     */
    @SerializedName("advSpace")
    private PlacementConfig advSpace;
    /**
     * Unlike the fields inside AliasVersion, this reference has no default object. If aliasVersion
     * is absent from the JSON it stays null, so AliasVersion's built-in values apply only when the
     * section exists.
     */
    @SerializedName("aliasVersion")
    private AliasVersion aliasVersion;
    /**
     * Like the other nested sections, this is null when its key is absent.
     */
    @SerializedName("off_noob_version")
    private OffNoobVersion offNoobVersion;

    /**
     * The false initializers match Java's default; because Gson uses the implicit constructor, a
     * missing flag key reads as false.
     */
    @SerializedName("global_hw_open")
    private boolean globalHwOpen = false;

    @SerializedName("global_op_open")
    private boolean globalOpOpen = false;

    @SerializedName("global_vv_open")
    private boolean globalVvOpen = false;

    @SerializedName("global_mi_open")
    private boolean globalMiOpen = false;

    @SerializedName("global_other_open")
    private boolean globalOtherOpen = false;

    public boolean getGlobalOpOpen() {
        return globalOpOpen;
    }

    public boolean getGlobalOtherOpen() {
        return globalOtherOpen;
    }

    public boolean getGlobalVvOpen() {
        return globalVvOpen;
    }

    public void setAdvSpace(PlacementConfig advSpace) {
        this.advSpace = advSpace;
    }

    public void setAliasVersion(AliasVersion aliasVersion) {
        this.aliasVersion = aliasVersion;
    }

    public void setGlobalHwOpen(boolean globalHwOpen) {
        this.globalHwOpen = globalHwOpen;
    }

    public void setGlobalMiOpen(boolean globalMiOpen) {
        this.globalMiOpen = globalMiOpen;
    }

    public void setGlobalOpOpen(boolean globalOpOpen) {
        this.globalOpOpen = globalOpOpen;
    }

    public void setGlobalOtherOpen(boolean globalOtherOpen) {
        this.globalOtherOpen = globalOtherOpen;
    }

    public void setGlobalVvOpen(boolean globalVvOpen) {
        this.globalVvOpen = globalVvOpen;
    }

    public void setHourStartPopNoob(int hourStartPopNoob) {
        this.hourStartPopNoob = hourStartPopNoob;
    }

    public void setMinAfterPopLaunchapp(int minAfterPopLaunchapp) {
        this.minAfterPopLaunchapp = minAfterPopLaunchapp;
    }

    public void setOffNoobVersion(OffNoobVersion offNoobVersion) {
        this.offNoobVersion = offNoobVersion;
    }

    public void setTimesEnableIn(int timesEnableIn) {
        this.timesEnableIn = timesEnableIn;
    }

    public void setTimesEnableOut(int timesEnableOut) {
        this.timesEnableOut = timesEnableOut;
    }

    public void setTimesPopOneday(int timesPopOneday) {
        this.timesPopOneday = timesPopOneday;
    }

    public PlacementConfig getAdvSpace() {
        return advSpace;
    }

    public AliasVersion getAliasVersion() {
        return aliasVersion;
    }

    public int getHourStartPopNoob() {
        return hourStartPopNoob;
    }

    public int getMinAfterPopLaunchapp() {
        return minAfterPopLaunchapp;
    }

    public OffNoobVersion getOffNoobVersion() {
        return offNoobVersion;
    }

    public int getTimesEnableIn() {
        return timesEnableIn;
    }

    public int getTimesEnableOut() {
        return timesEnableOut;
    }

    public int getTimesPopOneday() {
        return timesPopOneday;
    }

    public boolean getGlobalHwOpen() {
        return globalHwOpen;
    }

    public boolean getGlobalMiOpen() {
        return globalMiOpen;
    }
}
