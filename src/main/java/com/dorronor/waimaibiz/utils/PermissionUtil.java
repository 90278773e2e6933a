/*
 * Checks which of the requested permissions are missing and, if any are, shows a non-cancelable
 * dialog explaining why before asking the system for only those. The system's answer comes through
 * a launcher registered on the activity's result registry for that one request and unregistered
 * when it answers. The listener then hears granted, denied, or denied with "don't ask again".
 */
package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Runtime permissions: explains why they are needed, asks for them and reports the answer. */
public class PermissionUtil {
    public interface PermissionListener2 {
        void onGranted();

        void onDenied();

        /** Denied with "don't ask again": only the system settings can grant it now. */
        void onDeniedWithNeverAsk();
    }

    /**
     * Counter appended to the registry key so each request registers under its own key.
     */
    private static int requestCount;

    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isPermissionValid(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When any permission is missing, the activity must be a ComponentActivity, because the
     * confirm button casts it to one. If all are already granted, onGranted runs at once and no
     * dialog is shown.
     */
    public static void requestPermissions(Activity activity, String[] permissions, String title, String message, PermissionListener2 listener) {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionValid(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> listener.onDenied())
                .setPositiveButton("确定", (dialog, which) -> ask((ComponentActivity) activity, missing.toArray(new String[0]), listener))
                .show();
    }

    private static void ask(ComponentActivity activity, String[] permissions, PermissionListener2 listener) {
        // One-slot array so the result lambda can reach the launcher, which register returns only
        // after the lambda has been created.
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                "PermissionUtil" + (++requestCount), new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    // Each launcher serves one request, so it is unregistered as soon as its
                    // answer arrives.
                    launcher[0].unregister();
                    // Granted only when there is at least one answer and none is false; an empty
                    // result finds no entry in the loop below and ends in onDenied.
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        listener.onGranted();
                        return;
                    }
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        // A denied permission for which the system no longer offers a rationale
                        // counts as "don't ask again"; for example, one granted and one such
                        // denied permission give onDeniedWithNeverAsk.
                        if (!entry.getValue() && !ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey())) {
                            listener.onDeniedWithNeverAsk();
                            return;
                        }
                    }
                    listener.onDenied();
                });
        launcher[0] = request;
        request.launch(permissions);
    }
}
