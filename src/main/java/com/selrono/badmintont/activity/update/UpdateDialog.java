/*
 * Shows a two-button alert about a new version, built from an AppUpdateResponse. The positive
 * button opens its download address through ACTION_VIEW.
 */
package com.selrono.badmintont.activity.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.selrono.badmintont.model.AppUpdateResponse;

/**
 * Tells of a new version; its button opens the download address.
 */
public class UpdateDialog {
    private Activity activity;
    private AppUpdateResponse response;

    public UpdateDialog(Activity activity, AppUpdateResponse response) {
        this.activity = activity;
        this.response = response;
    }

    public void showDialog() {
        // The title joins a fixed prefix with the version name, so a null name shows as the word
        // null. The negative button's null listener makes it only dismiss the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + response.getVersionName())
                .setMessage(response.getContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.getDownloadUrl())));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
