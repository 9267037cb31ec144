/*
 * Reads the mock switches from preferences on every call; getMockConfig builds a fresh MockConfig
 * each time, so changing its field writes nothing back.
 */
package com.elvedex.common.mock;

import com.elvedex.common.SpHelper;

/**
 * A mock config kept in preferences; while enabled it overrides the real values.
 */
public class MockManager {
    public static final String KEY_ENABLED = "MOCK_ENABLED";
    public static final String KEY_INSIDE = "MOCK_INSIDE";
    private static final MockManager instance = new MockManager();

    public static MockManager getInstance() {
        return instance;
    }

    public boolean isMockEnabled() {
        // False when the switch was never stored.
        return SpHelper.getBoolean(KEY_ENABLED, false);
    }

    public MockConfig getMockConfig() {
        MockConfig config = new MockConfig();
        // Inside defaults to false when unset.
        config.inside = SpHelper.getBoolean(KEY_INSIDE, false);
        return config;
    }

    public static class MockConfig {
        public boolean inside;
    }
}
