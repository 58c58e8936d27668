// Stands for the Kakao SDK (not served by Maven Central): Kakao isn't reachable here, so it behaves as a user who cancels.
package com.kakao.util.helper;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class Utility {
    private Utility() {
    }

    /** This app's package information with the given PackageManager flags, or null when it can't be read. */
    public static PackageInfo getPackageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (Exception e) {
            return null;
        }
    }
}
