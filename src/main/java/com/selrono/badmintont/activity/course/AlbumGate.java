package com.selrono.badmintont.activity.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.selrono.badmintont.utils.UserUtil;
import com.selrono.badmintont.view.PopupShareViews;
import com.selrono.badmintont.view.VipDialog;
import com.selrono.base.base.BaseActivity;
import com.selrono.base.constant.Constant;
import com.tencent.tauth.Tencent;

/**
 * What the course content and video screens share: a refused album, the VIP panel and the share
 * dialog.
 */
class AlbumGate {
    private BaseActivity activity;
    private AlertDialog vipDialog;
    private PopupShareViews shareViews;

    AlbumGate(BaseActivity activity) {
        this.activity = activity;
    }

    static String token() {
        return UserUtil.isUserNotNull() ? UserUtil.user().getToken() : null;
    }

    /**
     * Not signed in: the main screen's personal page, and this screen closes. Not VIP: the VIP
     * panel. Else the reason.
     */
    void failed(int code, String reason) {
        if (code == Constant.CODE_UNLOGIN) {
            activity.sendBroadcast(new Intent(Constant.USER_UNLOGIN));
            activity.finish();
        } else if (code == Constant.CODE_NOT_VIP) {
            VipDialog vipView = new VipDialog(activity);
            vipDialog = new AlertDialog.Builder(activity).setView(vipView).show();
            vipView.dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vipDialog.dismiss();
                }
            });
        } else {
            activity.showCustomToast(reason);
        }
    }

    /** The share dialog, closed by the share's result as the personal page closes its own. */
    void share() {
        shareViews = new PopupShareViews(activity);
        final AlertDialog shareDialog = new AlertDialog.Builder(activity).setView(shareViews).show();
        final BroadcastReceiver shareEnded = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shareDialog.dismiss();
            }
        };
        activity.registerReceiver(shareEnded, new IntentFilter(Constant.SHARE_RESULT));
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.unregisterReceiver(shareEnded);
            }
        });
    }

    /** QQ's answer to a share from this screen. */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Tencent.REQUEST_SHARE && shareViews != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareViews.shareListener);
        }
    }
}
