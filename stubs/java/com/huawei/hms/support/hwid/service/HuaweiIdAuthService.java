// Stand-in for Huawei ID sign-in (com.huawei.hms.support.hwid.service.HuaweiIdAuthService; hwid is
// not served). See HuaweiIdAuthManager for how an account gets signed in.
package com.huawei.hms.support.hwid.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    /** Action of the interactive sign-in screen's intent. */
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.signIn";

    private final Context context;
    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthService(Context context, HuaweiIdAuthParams params) {
        this.context = context;
        this.params = params;
    }

    /**
     * The params are ignored, and instead of asking HMS Core this stub returns the account stored
     * in HuaweiIdAuthManager, failing with SIGN_IN_AUTH when none is stored.
     */
    public Task<AuthHuaweiId> silentSignIn() {
        AuthHuaweiId account = HuaweiIdAuthManager.getAuthResult();
        if (account == null) {
            return Task.forException(new ApiException(HuaweiIdAuthManager.SIGN_IN_AUTH, "no authorized account"));
        }
        return Task.forResult(account);
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage("com.huawei.hwid");
    }

    public Task<Void> cancelAuthorization() {
        HuaweiIdAuthManager.setAuthResult(null);
        return Task.forResult(null);
    }
}
