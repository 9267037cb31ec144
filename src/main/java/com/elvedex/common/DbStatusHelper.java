/*
 * Copies an asset of the same name into the app's database folder and then sets a status flag;
 * isDbReady needs both that flag and the file to exist, so a deleted file counts as not ready.
 */
package com.elvedex.common;

import android.content.Context;

import com.elvedex.common.base.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Copies the databases bundled in assets into the app's database folder, once.
 */
public class DbStatusHelper {
    static Logger logger = LoggerFactory.getLogger("DbStatusHelper");
    private static final DbStatusHelper instance = new DbStatusHelper();

    public static DbStatusHelper getInstance() {
        return instance;
    }

    public boolean isDbReady(String dbName, String statusKey) {
        return SpHelper.getBoolean(statusKey, false) && AppContext.getContext().getDatabasePath(dbName).exists();
    }

    public boolean copyDb(String dbName, String statusKey) {
        Context context = AppContext.getContext();
        File target = context.getDatabasePath(dbName);
        // Creates the database folder if missing, since FileOutputStream cannot create parent
        // folders.
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(dbName); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the asset, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure returns false without setting the status flag.
            logger.error("copyDb {} failed", dbName, e);
            return false;
        }
        // The flag is written only after try-with-resources has closed both streams.
        SpHelper.putBoolean(statusKey, true);
        return true;
    }
}
