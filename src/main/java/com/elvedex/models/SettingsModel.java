/*
 * Reads settings stored through SpHelper and the center config held by ConfigStore, behind one
 * instance that is built eagerly. isGlobalEnabled picks one of the config's per-brand switches for
 * the running device.
 */
package com.elvedex.models;

import android.os.Build;

import com.drarivio.utils.BuildUtils;
import com.elvedex.common.SpHelper;
import com.elvedex.models.items.CenterConfig;

public class SettingsModel {
    private static final String KEY_ENABLED = "SETTINGS_ENABLED";
    private static final String KEY_BRISE_FAILURES = "BRISE_FAILURES";
    private static final SettingsModel instance = new SettingsModel();

    public static SettingsModel getInstance() {
        return instance;
    }

    /**
     * The stored center config's global switch for this device's brand; off without a config.
     */
    public boolean isGlobalEnabled() {
        CenterConfig config = ConfigStore.getInstance().getConfig();
        if (config == null) {
            return false;
        }
        // A null manufacturer becomes empty so that equals below cannot throw, and lowercasing
        // lets "OPPO" or "OnePlus" match.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        // The checks run in order and the first match wins, so an EMUI or Harmony build uses
        // getGlobalHwOpen whatever brand it reports. Anything unmatched falls to
        // getGlobalOtherOpen.
        if (BuildUtils.isEmui() || BuildUtils.isHarmonyOs()) {
            return config.getGlobalHwOpen();
        } else if (BuildUtils.isXiaomi() || BuildUtils.isMiui()) {
            return config.getGlobalMiOpen();
        } else if (brand.equals("oppo") || brand.equals("realme") || brand.equals("oneplus")) {
            return config.getGlobalOpOpen();
        } else if (brand.equals("vivo")) {
            return config.getGlobalVvOpen();
        }
        return config.getGlobalOtherOpen();
    }

    public boolean isEnabled() {
        // Defaults to true when the key has never been written, and nothing in this class writes
        // it.
        return SpHelper.getBoolean(KEY_ENABLED, true);
    }

    /**
     * Failed brise attempts in a row.
     */
    public int getBriseStatus() {
        // 0 until setBriseStatus stores a count; raising or resetting it is left to the caller.
        return SpHelper.getInt(KEY_BRISE_FAILURES, 0);
    }

    public void setBriseStatus(int failures) {
        SpHelper.putInt(KEY_BRISE_FAILURES, failures);
    }
}
