/*
 * Stand-in for the WeChat app behind the SDK. A sign-in or a share asks standin.ServiceScreen, which
 * answers the app's own wxapi.WXEntryActivity; a payment answers wxapi.WXPayEntryActivity at once,
 * unpaid (a cancel) unless a test set payAnswer. The sign-in's code is made from the app id and the
 * device id; WeChat's web API (stubs/server) turns it into the account.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.selrono.base.utils.SystemUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

import standin.ServiceScreen;

public class StandInWXAPI implements IWXAPI {
    /** What a payment answers; only a test sets it. */
    public static int payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
    private final Context context;
    private final String appId;
    private boolean registered;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        registered = this.appId != null && this.appId.equals(appId);
        return registered;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        Intent confirm = answer(req, BaseResp.ErrCode.ERR_OK);
        if (!registered || !appId.startsWith("wx")) {
            context.startActivity(answer(req, BaseResp.ErrCode.ERR_COMM).putExtra("wx.errStr", "app id 无效"));
        } else if (req instanceof PayReq) {
            context.startActivity(answer(req, payAnswer).putExtra("wx.prepayId", ((PayReq) req).prepayId));
        } else if (req instanceof SendAuth.Req) {
            String code = UUID.nameUUIDFromBytes((appId + ":" + SystemUtil.getUDID(context)).getBytes()).toString().replace("-", "");
            confirm.putExtra("wx.code", code + Long.toHexString(System.nanoTime())).putExtra("wx.state", ((SendAuth.Req) req).state);
            ask("微信：授权登录", confirm, req);
        } else {
            ask("微信：分享“" + ((WXWebpageObject) ((SendMessageToWX.Req) req).message.mediaObject).webpageUrl + "”", confirm, req);
        }
        // This always reports the request as sent, even after starting an ERR_COMM answer above.
        // The WeChat SDK's sendReq returns false when it cannot send a request, for instance when
        // WeChat is not installed.
        return true;
    }

    private void ask(String text, Intent confirm, BaseReq req) {
        context.startActivity(new Intent(context, ServiceScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(ServiceScreen.EXTRA_TEXT, text).putExtra(ServiceScreen.EXTRA_FORWARD, true)
                .putExtra(ServiceScreen.EXTRA_CONFIRM, confirm)
                .putExtra(ServiceScreen.EXTRA_CANCEL, answer(req, BaseResp.ErrCode.ERR_USER_CANCEL)));
    }

    private Intent answer(BaseReq req, int errCode) {
        String entry = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
        return new Intent().setClassName(context, context.getPackageName() + entry).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("wx.type", req.getType()).putExtra("wx.errCode", errCode);
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (!intent.hasExtra("wx.type")) {
            return false;
        }
        int type = intent.getIntExtra("wx.type", 0);
        BaseResp resp;
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra("wx.code");
            auth.state = intent.getStringExtra("wx.state");
            resp = auth;
        } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp pay = new PayResp();
            pay.prepayId = intent.getStringExtra("wx.prepayId");
            resp = pay;
        } else {
            resp = new SendMessageToWX.Resp();
        }
        resp.errCode = intent.getIntExtra("wx.errCode", BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra("wx.errStr");
        handler.onResp(resp);
        return true;
    }
}
