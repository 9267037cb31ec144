package com.lorbevio.brise.providers;

/**
 * Reads the city from the provider of older main app versions.
 */
public class SecondaryContentReader extends ContentReader {
    @Override
    protected String getContentUri() {
        return "content://com.ting.weather.exact.provider";
    }
}
