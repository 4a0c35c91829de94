// Stand-in for Huawei ID sign-in (com.huawei.hms.support.hwid.HuaweiIdAuthManager; hwid is not
// served). Nobody is signed in by the stand-in itself: the account comes from the result intent the
// interactive sign-in screen returns (parseAuthResultFromIntent). Once such a result succeeded, a
// silent sign-in succeeds with that account until cancelAuthorization.
//
// Result intent format (what the sign-in screen returns): extra "HUAWEIID_SIGNIN_RESULT", a JSON
// string {"statusCode":0,"unionId":..,"openId":..,"displayName":..,"email":..,"idToken":..,
// "accessToken":..}; a non-zero statusCode (or no extra) is a failed sign-in.
package com.huawei.hms.support.hwid;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthManager {
    public static final String EXTRA_SIGN_IN_RESULT = "HUAWEIID_SIGNIN_RESULT";
    /** Status of a cancelled or missing sign-in result. */
    public static final int SIGN_IN_CANCELLED = 2012;
    /** Status of a silent sign-in with no authorized account. */
    public static final int SIGN_IN_AUTH = 2002;

    private static volatile AuthHuaweiId signedIn;

    public static HuaweiIdAuthService getService(Context context, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(context, params);
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra(EXTRA_SIGN_IN_RESULT);
        if (json == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign-in cancelled"));
        }
        try {
            JSONObject o = new JSONObject(json);
            int status = o.optInt("statusCode", 0);
            if (status != 0) {
                return Task.forException(new ApiException(status, "sign-in failed"));
            }
            AuthHuaweiId account = new AuthHuaweiId(o.optString("unionId", null), o.optString("openId", null),
                    o.optString("displayName", null), o.optString("email", null),
                    o.optString("idToken", null), o.optString("accessToken", null));
            signedIn = account;
            return Task.forResult(account);
        } catch (JSONException e) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "malformed sign-in result"));
        }
    }

    public static AuthHuaweiId getAuthResult() {
        return signedIn;
    }

    /** Stand-in internal: the authorized account (null after cancelAuthorization). */
    public static void setAuthResult(AuthHuaweiId account) {
        signedIn = account;
    }
}
