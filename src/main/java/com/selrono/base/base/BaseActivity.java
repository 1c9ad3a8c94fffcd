/*
 * Gives activities a short toast helper and one lazily built loading dialog that is reused across
 * show and dismiss calls.
 */
package com.selrono.base.base;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public void showCustomToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDlg() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        // The show is skipped for an activity that is finishing, since its window is going away.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dissmissProgressDlg() {
        // Calling this before any show, or twice in a row, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
