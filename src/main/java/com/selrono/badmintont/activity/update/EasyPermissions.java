/*
 * Declares the callbacks for a permission request's outcome: the granted and the denied permission
 * names, beside ActivityCompat's raw result.
 */
package com.selrono.badmintont.activity.update;

import android.support.v4.app.ActivityCompat;

import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(List<String> perms);

        void onPermissionsDenied(List<String> perms);
    }
}
