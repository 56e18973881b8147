/*
 * Runs one permission request at a time through a process-wide singleton. A request checks each
 * permission and answers at once when all are granted; otherwise it asks the system for the
 * missing ones. The activity then passes the system answer to onRequestPermissionsResult, which
 * sorts it into granted, denied or never-ask-again. Only one callback is stored, so a second
 * request before the first is answered replaces it, and the first caller never hears back.
 */
package com.app.animalchess.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions; the activity forwards onRequestPermissionsResult here, and the answer
 * goes to the PermissionsCallBack of the last request.
 */
public class PermissionUtil {
    /**
     * Request code used by the overload that takes none.
     */
    private static final int DEFAULT_REQUEST_CODE = 100;
    private static PermissionUtil instance;
    /**
     * Callback of the latest request. Each getPermissions call overwrites it and onDestroy clears
     * it.
     */
    private PermissionsCallBack callBack;

    public static synchronized PermissionUtil getInstance() {
        if (instance == null) {
            instance = new PermissionUtil();
        }
        return instance;
    }

    public void getPermissions(Activity activity, PermissionsCallBack callBack, String... permissions) {
        getPermissions(activity, DEFAULT_REQUEST_CODE, callBack, permissions);
    }

    /**
     * Answers at once when everything is already granted, otherwise asks for the missing ones.
     */
    public void getPermissions(Activity activity, int requestCode, PermissionsCallBack callBack, String... permissions) {
        // Stored before asking, so the later system answer can reach it.
        this.callBack = callBack;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // The caller gets the full list it asked for, since every entry is already granted.
            callBack.grantedPermissions(requestCode, permissions);
        } else {
            // Only the missing ones are asked. If CAMERA is granted and STORAGE is not, only
            // STORAGE is requested, so the later grantedPermissions call lists STORAGE alone.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Answers that arrive before any request, or after onDestroy, are dropped.
        if (callBack == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied. An empty grantResults,
            // as when the request is interrupted, therefore denies every permission.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // The incoming requestCode is passed through without being compared to the one used when
        // asking.
        if (denied.isEmpty()) {
            callBack.grantedPermissions(requestCode, permissions);
            return;
        }
        String[] deniedPermissions = denied.toArray(new String[0]);
        for (String permission : deniedPermissions) {
            // The system reports false here once "don't ask again" is set. One such permission
            // routes the whole denied list to neverAskAgainPermissions, and deniedPermissions is
            // then not called.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                callBack.neverAskAgainPermissions(requestCode, deniedPermissions);
                return;
            }
        }
        callBack.deniedPermissions(requestCode, deniedPermissions);
    }

    public void onDestroy() {
        // Only the callback is dropped; the singleton instance stays.
        callBack = null;
    }
}
