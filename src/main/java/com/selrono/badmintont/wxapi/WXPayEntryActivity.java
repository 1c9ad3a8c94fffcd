/*
 * Receives WeChat's payment result through the same registered API object as WXEntryActivity,
 * finishes at once, and reports the outcome: a broadcast on success, a toast otherwise.
 */
package com.selrono.badmintont.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.selrono.base.constant.Constant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's answer to a payment: RECHARGE_SUCCESS when paid, else the failure.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXEntryActivity.api(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Any response type is judged by errCode alone, and ERR_OK is the only success.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendBroadcast(new Intent(Constant.RECHARGE_SUCCESS));
        } else {
            // User cancel gets the cancel text and every other error code gets the generic failure
            // text; no broadcast is sent for either.
            Toast.makeText(getApplicationContext(), resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付取消" : "支付失败",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
