// Stand-in for Huawei ID sign-in (com.huawei.hms.support.hwid.result.AuthHuaweiId; hwid is not
// served): the signed-in account from a sign-in result.
package com.huawei.hms.support.hwid.result;

/**
 * getAvatarUriString always gives null in this stub, unlike Account Kit, whose AuthHuaweiId gives
 * the account's profile picture URI when the profile was requested.
 */
public class AuthHuaweiId {
    private final String unionId;
    private final String openId;
    private final String displayName;
    private final String email;
    private final String idToken;
    private final String accessToken;

    public AuthHuaweiId(String unionId, String openId, String displayName, String email, String idToken, String accessToken) {
        this.unionId = unionId;
        this.openId = openId;
        this.displayName = displayName;
        this.email = email;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUid() {
        return openId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    // The sign-in result carries no avatar.
    public String getAvatarUriString() {
        return null;
    }
}
