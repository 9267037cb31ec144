package com.lorbevio.brise.providers;

/**
 * Reads the city from the main app's current provider.
 */
public class PrimaryContentReader extends ContentReader {
    public static final String AUTHORITY = "com.ting.weather.exact.SimpleProvider";

    @Override
    protected String getContentUri() {
        return "content://" + AUTHORITY;
    }
}
