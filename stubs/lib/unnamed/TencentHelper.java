/*
 * Stand-in for the QQ SDK's sign-in and share service (called as unnamed.TencentHelper). It runs
 * no QQ: answers come back to the activity's onActivityResult as QQ's would, and
 * onActivityResultData hands them to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentHelper {
    public static final String EXTRA_RESPONSE = "response";
    public static final String EXTRA_ERROR = "error";
    private final String appId;
    private final Context context;
    private String openId;

    private TencentHelper(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static TencentHelper createInstance(String appId, Context context) {
        return new TencentHelper(appId, context);
    }

    public void logout(Context context) {
        openId = null;
    }

    /**
     * Hands QQ's answer in an activity result to the listener: the response on RESULT_OK, the
     * error when QQ refused, else a cancel. False when there is no listener.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra(EXTRA_ERROR)) {
            listener.onError(new UiError(data.getIntExtra(EXTRA_ERROR, -1), data.getStringExtra(EXTRA_RESPONSE), null));
        } else {
            try {
                listener.onComplete(new JSONObject(data.getStringExtra(EXTRA_RESPONSE)));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "bad response", e.getMessage()));
            }
        }
        return true;
    }
}
