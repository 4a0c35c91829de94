/*
 * Detects whether Google or Huawei mobile services are present, keeps the answers in static
 * fields, and stores the Google answer in the private "User_Data" preferences under "gms". That
 * same file backs the typed get/put helpers, which all go through one lazily set SharedPreferences
 * field. The cached flags steer logout, which starts the sign-out of each available platform, and
 * getPlatformUser, which picks the matching token builder. Signed-in users live in static
 * MkApplication fields; sign-out callbacks clear them, track a LOGOUT event and post
 * ClosePopupEvent plus an ONBOARD activity event.
 */
package com.galtero.app.android.utilities;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.common.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.galtero.app.android.activities.ActivityEvent;
import com.galtero.app.android.activities.ClosePopupEvent;
import com.galtero.app.android.application.MkApplication;

public class PlatformServices {
    /**
     * Only a true value short-circuits isGmsAvailable; while it is false, each call reads the
     * stored "gms" preference again.
     */
    private static Boolean gmsAvailable=false;
    /**
     * Needed because hmsAvailable alone cannot tell "not yet checked" from "checked and absent".
     */
    private static Boolean hmsChecked=false;
    private static Boolean hmsAvailable=false;
    /**
     * Set by the first getPrefs call and reused after that, so every helper writes to the file
     * opened then.
     */
    public static SharedPreferences prefs ;

    /**
     * Returns null when the key is absent.
     */
    public static String getStringPref(Application application, String key) {
       return getPrefs(application).getString(key,null);
    }

    /**
     * Answers from memory first, then from the "gms" preference, then from a live Play services
     * check whose result is written back. A stored false is therefore returned without a recheck
     * until that key is removed. With a null context the in-memory value is returned, which is
     * false unless an earlier call set it.
     */
    public static boolean isGmsAvailable(Context context){
        if(gmsAvailable){
            return true;
        }
        if(context!=null){
            Boolean gmsAvailablePref=getBooleanPref((Application) context.getApplicationContext(), "gms");
            if (gmsAvailablePref != null) {
                gmsAvailable=gmsAvailablePref;
                return gmsAvailablePref;
            } else {
                getPrefs((Application) context.getApplicationContext());
                // The lock is the passed Context object, so callers that pass different contexts
                // do not exclude each other.
                synchronized (context) {
                    if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
                        gmsAvailable = Boolean.valueOf(false);
                    } else {
                        gmsAvailable = Boolean.valueOf(true);
                    }
                    putBooleanPref((Application) context.getApplicationContext(), "gms", gmsAvailable);
                    Log.i("MKPlatformServices", "isGmsAvailable: " + gmsAvailable);
                }
            }
        }
        return gmsAvailable;
    }

    /**
     * Follows the same order as the Google check: memory, then preference, then live check. The
     * live result is cached only in the static fields, not in the "hms" preference. A null context
     * before any check returns false without setting hmsChecked.
     */
    public static boolean isHmsAvailable(Context context){
        if(hmsChecked){
            return hmsAvailable;
        }else if(context!=null) {
            Boolean hmsAvailablePref=getBooleanPref((Application) context.getApplicationContext(), "hms");
            if(hmsAvailablePref!=null){
                hmsAvailable=hmsAvailablePref;
                hmsChecked=true;
                return hmsAvailablePref;
            }else {
                getPrefs((Application) context.getApplicationContext());
                synchronized (context) {
                    int result = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
                    if (result != ConnectionResult.SUCCESS) {
                        hmsAvailable = false;
                    } else {
                        hmsAvailable = true;
                    }
                    hmsChecked = true;
                    Log.i("MKPlatformServices", "isHmsAvailable: " + hmsAvailable);
                }
            }
            return hmsAvailable;
        }
        return false;
    }

    /**
     * A null context only logs and tracks an event, and no user state changes. Otherwise the
     * static flags are read directly, so only platforms already found available in this process
     * are signed out, which may be both.
     */
    public static void logout(Context context) {
        if(context==null){
            Log.w("MKPlatformServices", "Context null logging out");
            AnalyticsFacade.trackEvent("logout null context");
            return;
        }else {
            if (gmsAvailable) {
                com.google.android.gms.tasks.Task<Void> signOutTask = AuthUI.getInstance().signOut(context);
                // A completion listener runs whether sign-out succeeded or failed, so firebaseUser
                // and loginToken are cleared and navigation is posted even after the failure
                // logged below.
                signOutTask.addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                        MkApplication.firebaseUser = null;
                        MkApplication.loginToken = null;
                        AnalyticsFacade.trackEvent("LOGOUT");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ClosePopupEvent());
                        ActivityEvent.Companion.post(ActivityEvent.EventType.ONBOARD, null);
                    }
                });
                signOutTask.addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("MKPlatformServices", "failed logging oout google");
                    }
                });
            }
            if (hmsAvailable) {
                signOutHms(context);
            }
            // Runs at once, before either asynchronous sign-out finishes, so preferences are reset
            // and the toast is shown even if a sign-out later fails.
            resetUserData((Application) context.getApplicationContext());
            DeviceUtils.showToast(context, "Logged out", Toast.LENGTH_LONG);
        }
    }

    public static void signOutHms(Context context) {
        // Asks for ID and access tokens in the auth params and cancels the authorization; only
        // success clears huaweiUser and posts the navigation events.
        com.huawei.hmf.tasks.Task<Void> signOutTask = HuaweiIdAuthManager.getService(context, new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setIdToken().setAccessToken().createParams())
                .cancelAuthorization();
        signOutTask.addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void v) {
                AnalyticsFacade.trackEvent("LOGOUT");
                MkApplication.huaweiUser = null;
                org.greenrobot.eventbus.EventBus.getDefault().post(new ClosePopupEvent());
                ActivityEvent.Companion.post(ActivityEvent.EventType.ONBOARD, null);
            }
        });
        signOutTask.addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                DeviceUtils.showToast(context,"HMS Signout failed", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * PLATFORM_ACCOUNT is set to "" rather than removed, so getStringPref later returns "" instead
     * of null; all other keys in the file are kept.
     */
    public static void resetUserData(Application application) {
        SharedPreferences mSharedPreferences = application.getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(UserDataKey.PLATFORM_ACCOUNT.toString(), "");
        mEditor.putBoolean(UserFlag.HAS_SEEN_TUTORIAL_VIDEO.toString(), false);
        mEditor.apply();
    }

    /***
     * Get user for gms or hms depending on which platform the user is logged in
     * @param platformPref "gms" - google, "hms" - huawei
     * @return TextHolder containing information about user depending on platform
     */
    public static TextHolder getPlatformUser(Context context,String platformPref) throws IllegalStateException {
        // An explicit "gms" or "hms" wins. Null or any other value falls back to the live check,
        // and when Google services are absent the Huawei builder is used even if Huawei is absent
        // too. Either builder returns null when its user field is null.
        if(platformPref!=null && platformPref.equals("gms")){
            return buildGmsUser();
        }else if(platformPref!=null && platformPref.equals("hms")){
            return buildHmsUser();
        }else{
            if(PlatformServices.isGmsAvailable(context)) {
                return buildGmsUser();
            }else{
                return buildHmsUser();
            }
        }
    }

    private static TextHolder buildHmsUser(){
        if(MkApplication.huaweiUser==null){
            return null;
        }
        TextHolder holder=new TextHolder();
        // The token is "HMS:" followed by the union id.
        holder.jwt="HMS:"+MkApplication.huaweiUser.getUnionId();
        return holder;
    }

    private static TextHolder buildGmsUser(){
        if(MkApplication.firebaseUser==null){
            return null;
        }
        TextHolder holder=new TextHolder();
        // The token is the stored login token, which may be null.
        holder.jwt=MkApplication.loginToken;
        return holder;
    }

    /**
     * A missing key reads as 0, which cannot be told apart from a stored 0.
     */
    public static int getIntPref(Application application, String key) {
        return getPrefs(application).getInt(key, 0);
    }

    /**
     * A Huawei user takes precedence over a Firebase user when both fields are set.
     */
    public static String getPlatformName() {
        if(MkApplication.huaweiUser!=null){
            return "Huawei ID";
        }else if(MkApplication.firebaseUser!=null){
            if(MkApplication.firebaseUser.isAnonymous()){
                return "Anonymous";
            }
            try{
                // Uses the last entry of getProviderData(). Any exception, such as an empty list giving index
                // -1, yields "Unknown".
                return MkApplication.firebaseUser.getProviderData().get(MkApplication.firebaseUser.getProviderData().size()-1).getProviderId();
            }catch(Exception e){
                return "Unknown";
            }
        }
        return "Unknown";
    }

    /**
     * Tri-state result: null means the key was never written, which lets isGmsAvailable tell
     * "unchecked" apart from a stored false.
     */
    public static Boolean getBooleanPref(Application application, String key) {
        if(getPrefs(application).contains(key)){
            return getPrefs(application).getBoolean(key,false);
        }else{
            return null;
        }
    }

    /**
     * Whichever Application is passed first fixes the instance; later arguments are ignored.
     */
    public static SharedPreferences getPrefs(Application application){
        if(prefs==null) {
           prefs=application.getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Logs the stored account before and after the write. Because apply updates the in-memory map
     * at once, the second log already shows the new value, although the disk write is
     * asynchronous.
     */
    public static void setPlatformAccount(Application application,String login){
        SharedPreferences mSharedPreferences = application.getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        Log.d("MKPlatformService",mSharedPreferences.getString(UserDataKey.PLATFORM_ACCOUNT.toString(),""));
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(UserDataKey.PLATFORM_ACCOUNT.toString(), login);
        mEditor.apply();
        Log.d("MKPlatformService",mSharedPreferences.getString(UserDataKey.PLATFORM_ACCOUNT.toString(),""));

    }
    /**
     * Maps an absent key to "", the same value resetUserData writes.
     */
    public static String getPlatformAccount(Application application){
        String login=getStringPref(application,UserDataKey.PLATFORM_ACCOUNT.toString());
        if(login==null){
            return "";
        }else{
            return login;
        }
    }


    /**
     * A null value removes the key rather than storing null.
     */
    public static void putStringPref(Application application, String key, String value) {
        SharedPreferences.Editor mEditor = getPrefs(application).edit();
        if (value != null) {
            mEditor.putString(key, value);
        }else{
            mEditor.remove(key);
        }
        mEditor.apply();
    }

    /**
     * Passing null removes the key, so the next getBooleanPref returns null; for "gms" this can
     * trigger a fresh live check.
     */
    public static void putBooleanPref(Application application, String key, Boolean value) {
        SharedPreferences.Editor mEditor = getPrefs(application).edit();
        if (value != null) {
            mEditor.putBoolean(key, value);
        }else{
            mEditor.remove(key);
        }
        mEditor.apply();
    }
    public static void putIntPref(Application application, String key, int value) {
        SharedPreferences.Editor mEditor = getPrefs(application).edit();
        mEditor.putInt(key, value);
        mEditor.apply();
    }
}
