/*
 * Reports whether the app still lacks read access to external storage, so a caller knows whether
 * to ask for it.
 */
package com.raltaria.effect.movie.app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * True while reading external storage is not granted.
     */
    public boolean isPermissionRequired() {
        // Context.checkSelfPermission needs API 23 or later.
        return this.context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }
}
