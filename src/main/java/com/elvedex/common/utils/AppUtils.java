/*
 * Answers two device checks: whether a content provider with PrimaryContentReader's authority
 * resolves, and whether BuildUtils reports EMUI or HarmonyOS.
 */
package com.elvedex.common.utils;

import com.drarivio.utils.BuildUtils;
import com.lorbevio.brise.providers.PrimaryContentReader;
import com.elvedex.common.base.AppContext;

public class AppUtils {
    /**
     * True when the main app's primary provider is installed.
     */
    public static boolean usePrimaryReader() {
        // resolveContentProvider returns null when no installed provider has that authority.
        return AppContext.getContext().getPackageManager().resolveContentProvider(PrimaryContentReader.AUTHORITY, 0) != null;
    }

    public static boolean isHuaweiBlacklisted() {
        return BuildUtils.isEmui() || BuildUtils.isHarmonyOs();
    }
}
