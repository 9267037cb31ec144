package com.elvedex.models;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.elvedex.common.SpHelper;
import com.elvedex.models.items.CenterConfig;

/**
 * The last stored center config, kept as JSON in preferences.
 */
public class ConfigStore {
    private static final String KEY_CONFIG = "CENTER_CONFIG";
    private static final ConfigStore instance = new ConfigStore();
    private final Gson gson = new Gson();

    public static ConfigStore getInstance() {
        return instance;
    }

    public void setConfig(CenterConfig config) {
        SpHelper.putString(KEY_CONFIG, gson.toJson(config));
    }

    public CenterConfig getConfig() {
        return gson.fromJson(SpHelper.getString(KEY_CONFIG, null), CenterConfig.class);
    }

    /**
     * The JSON of the placement named slotKey in advSpace, or null when the config lacks it.
     */
    public String getSlotConfig(String slotKey) {
        CenterConfig config = getConfig();
        if (config == null || config.getAdvSpace() == null) {
            return null;
        }
        JsonElement slot = gson.toJsonTree(config.getAdvSpace()).getAsJsonObject().get(slotKey);
        return slot == null ? null : slot.toString();
    }
}
