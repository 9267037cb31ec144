package com.lorbevio.brise.providers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.elvedex.caiyundata.CityStore;
import com.elvedex.common.utils.AppUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ContentReader {
    static Logger logger = LoggerFactory.getLogger("BaseContentReader");
    public static ContentReader create() {
        if (AppUtils.usePrimaryReader()) {
            return new PrimaryContentReader();
        } else {
            return new SecondaryContentReader();
        }
    }

    protected abstract String getContentUri();

    public void readCity(Context context) {
        logger.info("读取 SimpleContent");
        Uri uri = Uri.parse(getContentUri());
        logger.info("uri : {}", uri.toString());
        ContentResolver contentResolver = context.getContentResolver();

        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor == null) {
            logger.info("Simple ContentReader not found");
            return;
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int columnCount = cursor.getColumnCount();

            if (columnCount > 0) {
                int index = cursor.getColumnIndex("city");
                if (index >= 0) {
                    String value = cursor.getString(index);
                    if (!TextUtils.isEmpty(value)) {
                        CityStore.saveCity(value);
                    } else {
                        logger.info("Simple ContentReader value is empty");
                    }
                } else {
                    logger.info("Simple ContentReader column city not index");
                }
            } else {
                logger.info("Simple ContentReader columnCount == 0");
            }
            cursor.moveToNext();
        }
        cursor.close();
    }
}
