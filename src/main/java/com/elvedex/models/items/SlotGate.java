/*
 * Decides whether an ad slot may be used and maps slot keys to fixed ids. isSlotEnabled first
 * requires the inside flag, which a mock config from MockManager can override. It then requires a
 * non-empty slot config string from ConfigStore.
 */
package com.elvedex.models.items;

import com.elvedex.common.log.LogRecorder;
import com.elvedex.common.mock.MockManager;
import com.elvedex.common.utils.SharedPrefsUtils;
import com.elvedex.models.ConfigStore;

public class SlotGate {
    /**
     * Starts false, so isSlotEnabled returns false for every slot until setInside(true) is called
     * or an enabled mock says otherwise.
     */
    boolean inside = false;

    public String getSlotId(String slotKey) {
        String adid = null;
        // Switching on a null key throws NullPointerException; HOME_POP and any key not listed
        // fall to default and return null.
        switch (slotKey) {
            case SlotKeys.HOME_ICON:
                adid = "948930914";
                break;
            case SlotKeys.HOME_TOP_BIG:
                adid = "949054869";
                break;
            case SlotKeys.ALL_BOT_BIG:
                adid = "949055027";
                break;
            case SlotKeys.ALL_MID_LEFT:
                adid = "949054913";
                break;
            case SlotKeys.EXIT_APP:
                adid = "949054847";
                break;
            case SlotKeys.HOME_MID_THREE:
                adid = "949055040";
                break;
            case SlotKeys.LAUNCHER_APP:
                adid = "949054761";
                break;
            default:
                break;
        }
        return adid;
    }

    /**
     * 用于计算是否可用
     */
    public boolean isSlotEnabled(String slotKey) {
        if (!isInside()) {
            return false;
        }
        // Reached only when inside is true; the slot is enabled when ConfigStore has a config
        // string for this key that SharedPrefsUtils.isEmpty does not reject.
        String json = ConfigStore.getInstance().getSlotConfig(slotKey);
        return !SharedPrefsUtils.isEmpty(json);
    }

    public boolean isInside() {
        // a mocked value takes precedence over the real flag
        if (MockManager.getInstance().isMockEnabled()) {
            return MockManager.getInstance().getMockConfig().inside;
        }
        return inside;
    }

    public void setInside(boolean inside) {
        LogRecorder.getInstance().record("setInslde:" + inside);
        this.inside = inside;
    }
}
