package com.lorbevio.brise.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvedex.caiyundata.CityStore;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleProvider extends ContentProvider {
    Logger logger = LoggerFactory.getLogger("SimpleProvider");
    final Map<String, String> cityValues = new HashMap<>();
    Cursor cursor = new AbstractCursor() {
        private String[] columnNames;

        @Override
        public String[] getColumnNames() {
            if (columnNames == null) {
                if (cityValues.isEmpty()) {
                    columnNames = new String[0];
                } else {
                    columnNames = new String[cityValues.size()];
                    columnNames = cityValues.keySet().toArray(new String[]{});
                }
            }
            return columnNames;
        }

        @Override
        public int getCount() {
            return cityValues.isEmpty() ? 0 : cityValues.size();
        }

        @Override
        public double getDouble(int i) {
            return 0;
        }

        @Override
        public float getFloat(int i) {
            return 0;
        }

        @Override
        public int getInt(int i) {
            return 0;
        }

        @Override
        public long getLong(int i) {
            return 0;
        }

        @Override
        public short getShort(int i) {
            return 0;
        }

        @Override
        public String getString(int i) {
            String columnName = this.columnNames[i];
            return cityValues.get(columnName);
        }

        @Override
        public boolean isNull(int i) {
            return false;
        }

    };


    private void putCity() {
        String city = CityStore.getCity();
        cityValues.put("city", city);
        logger.info("initContent,putCity:{}",city);
    }


    @Override
    public boolean onCreate() {
        logger.info("simpleProvider is onCreate");
        return true;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        logger.info("SimpleProvider onUpdate");
        if (contentValues == null || contentValues.size() == 0 || !contentValues.containsKey("city")) {
            logger.info("SimpleProvider upUpdate contentValue is null");
            return 0;
        }

        String city = (String)contentValues.get("city");
        CityStore.saveCity(city);

        return 0;
    }


    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }


    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        logger.info("simpleProvider is query");

        putCity();

        return cursor;

    }
}
