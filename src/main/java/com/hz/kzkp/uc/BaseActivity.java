/*
 * Base activity that makes the window fullscreen and, on creation, checks a fixed list of
 * permissions, asking the user for any that are missing on Android 6.0 and later. When all are
 * already held, or a request result counts as granted, it sets a shared static flag and calls
 * onRequestPermissionSuccess, a hook for subclasses. It also provides view click handlers for
 * going back and for flipping screen orientation.
 */
package com.hz.kzkp.uc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;

public class BaseActivity extends Activity {
    /**
     * Static, so one value is shared by every instance of every subclass; it is set on each
     * permission outcome.
     */
    private static boolean hasGetPermission = false;
    private static final int MY_PERMISSIONS_REQUEST = 1;
    // 可选的权限请求
    final String[] mOptionalPermission = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    protected void setTitle(final String subTitle) {
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runtime permissions exist only from API 23 (M); below that, permissions are granted at
        // install, so success is reported at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        } else {
            hasGetPermission = true;
            onRequestPermissionSuccess();
        }
    }
    /**
     * Takes a View so it can be wired to a layout onClick attribute.
     */
    public void backPressed(View v) {
        onBackPressed();
    }
    public void switchOrientation(View v) {
        // Any orientation other than landscape, including unspecified, switches to landscape.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
    public void requestPermission() {
        // INTERNET, ACCESS_NETWORK_STATE and ACCESS_WIFI_STATE are normal permissions granted at
        // install, so normally only the others end up in the request.
        String[] per = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        checkPermission(this, per, MY_PERMISSIONS_REQUEST);
    }
    /**
     * Collects every permission not yet granted into one request; if none are missing, success is
     * reported without prompting.
     */
    private void checkPermission(Activity activity, String[] permissions, int requestCode) {
        Context context = activity.getApplicationContext();
        boolean readyPermission = true;
        StringBuilder strBuffer = new StringBuilder();

        // 检查权限是否就绪
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                readyPermission = false;
                // Backtick acts as a separator; for example "A`B`" splits into [A, B], because
                // split drops trailing empty strings.
                strBuffer.append(permission).append('`');
            }
        }
        if (!readyPermission) {  // 权限未就绪，申请权限
            // The answer arrives later in onRequestPermissionsResult with the same request code.
            ActivityCompat.requestPermissions(activity, strBuffer.toString().split("`"), requestCode);
        } else {
            hasGetPermission = true;
            onRequestPermissionSuccess();
        }
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only the first grant result is checked. If every requested permission is in
            // mOptionalPermission, the outcome also counts as success. An empty permissions array
            // makes isOptionalPermissions return true, so a cancelled request also leads to
            // success.
            case MY_PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED)
                        || isOptionalPermissions(permissions)) {
                    // permission was granted
                    hasGetPermission = true;
                    onRequestPermissionSuccess();
                } else {
                    // permission denied.

                    hasGetPermission = false;
                }
            }
        }
    }

    private boolean isOptionalPermissions(String[] permissions) {
        for (String permission : permissions) {
            // binarySearch needs a sorted array; COARSE sorts before FINE, so the two entries are
            // in order, and a negative result means the permission is not in the list.
            int search = Arrays.binarySearch(mOptionalPermission, permission);
            if (search < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Empty by default; subclasses override it to start their work once permissions are settled.
     */
    protected void onRequestPermissionSuccess() {

    }
}
