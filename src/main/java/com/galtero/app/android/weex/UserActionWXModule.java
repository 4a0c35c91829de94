/*
 * Exposes native device actions to Weex script pages: sharing, maps, dialing, email, preferences,
 * toasts and analytics. Each @JSMethod is called from script and acts through the Weex instance's
 * context held by the WXModule base class. Nothing is returned to script directly; values go back
 * only as global event callbacks on the instance ("locationUpdated", "profilePreference").
 * Screen-level requests such as closing a popup, clearing the feed, pivoting or toggling the
 * keyboard are posted as event objects on the default EventBus for subscribers elsewhere. Most
 * actions also record an event through AnalyticsFacade.
 */
package com.galtero.app.android.weex;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.galtero.app.android.activities.ToggleKeyboardEvent;
import com.galtero.app.android.activities.ClosePopupEvent;
import com.galtero.app.android.media.MkSpeechRecognizer;
import com.galtero.app.android.muse.MuseService;
import com.galtero.app.android.utilities.AnalyticsFacade;
import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.utilities.LocationAndroidUtil;
import com.galtero.app.android.utilities.PlatformServices;
import com.galtero.app.android.utilities.UserDataKey;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import com.galtero.app.preview.BuildConfig;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UserActionWXModule extends WXModule {
    private static final String TAG = "UserActionModuleWX";

    @JSMethod(uiThread = true)
    public void shareItem(String domain, String itemId) {
        // Null domain and item id become empty strings, so Java string concatenation never writes
        // "null" into the shared link or the analytics params.
        if (domain == null) {
            domain = "";
        }
        if (itemId == null) {
            itemId = "";
        }
        if (BuildConfig.DEBUG) DeviceUtils.showToast(mWXSDKInstance.getContext(), "Item shared with domain method instead of url", Toast.LENGTH_LONG);
        // The link puts the domain in the path and the item id in the query; for example, domain
        // "food" and item "42" give a path ending in /muse/food/share?item_id=42.
        DeviceUtils.shareText(mWXSDKInstance.getContext(), "https://dev.app.example/muse/" + domain + "/share?item_id=" + itemId);
        HashMap<String, String> params = new HashMap<>();
        params.put("domain", domain);
        params.put("item_id", itemId);
        AnalyticsFacade.trackEvent("Item Shared", params);
    }

    @JSMethod(uiThread = true)
    public void shareUrl(String url) {
        // A null URL is shared as empty text and tracked under the same "Item Shared" event name
        // as shareItem, but with a "url" key instead.
        if (url == null) {
            url = "";
        }
        DeviceUtils.shareText(mWXSDKInstance.getContext(), url);
        HashMap<String, String> params = new HashMap<>();
        params.put("url", url);
        AnalyticsFacade.trackEvent("Item Shared", params);
    }

    @JSMethod(uiThread = true)
    public void mapToLocation(String latS, String longS, String poiAddress, String packageName, String poiLabel) {
        // Tracked on every call, even when the coordinates are missing and no map opens.
        AnalyticsFacade.trackEvent("Map View");
        // Both coordinates must be non-null, non-empty strings, or the call does nothing. They are
        // passed on unparsed, as strings.
        if (latS != null && !latS.equals("") && longS != null && !longS.equals("")) {
            try {
                Application app = (Application) this.mWXSDKInstance.getContext().getApplicationContext();
                // A null label falls back to "Destination"; the address is passed through even
                // when it is null.
                String title = poiLabel == null ? "Destination" : poiLabel;
                DeviceUtils.openMapDirections(app, latS, longS, title, poiAddress);
            } catch (Exception ex) {
                Log.w("UserActionModuleWX", "could not start googlemaps ", ex);
            }
        }
    }

    /**
     * With uiThread = false, Weex runs this off the main thread. The boxed Boolean flags are
     * passed on as given, including null.
     */
    @JSMethod(uiThread = false)
    public void rateItem(String domain, String itemId, Boolean rank, Boolean hide) {
        Log.i("UserActionModuleWX", "Rate hit");
        MuseService.INSTANCE.sendRecRankRequest(mWXSDKInstance.getContext(), domain, itemId, rank, hide);
    }

    @JSMethod(uiThread = true)
    public void showToast(String message) {
        Log.d(TAG, "toasting");
        Toast.makeText(this.mWXSDKInstance.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @JSMethod(uiThread = true)
    public void showToast() {
        Log.d(TAG, "toasting");
        Toast.makeText(this.mWXSDKInstance.getContext(), "hardcoded toast", Toast.LENGTH_SHORT).show();
    }

    @JSMethod(uiThread = true)
    public void updateLocation() {
        // Uses the last cached location from a static field and requests no fresh fix; when it is
        // null, no event fires and script gets no callback.
        Location location = LocationAndroidUtil.lastLocation;
        if (location != null) {
            HashMap<String, Object> options = new HashMap<>();
            // Double toString joins latitude and longitude with a comma; for example, 52.5 and
            // 13.4 give "52.5,13.4".
            String loc = location.getLatitude() + "," + location.getLongitude();
            options.put("userLocation", loc);
            this.mWXSDKInstance.fireGlobalEventCallback("locationUpdated", options);
        }
    }

    @JSMethod(uiThread = true)
    public void setIntPreference(String key, int value) {
        PlatformServices.putIntPref((Application) this.mWXSDKInstance.getContext().getApplicationContext(), key, value);
    }

    /**
     * Runs off the main thread. The key must be non-null, because equals is called on it.
     */
    @JSMethod(uiThread = false)
    public void setStringPreference(String key, String value) {
        // The user-language key also switches the speech recognizer's language before the value is
        // stored.
        if (key.equals(UserDataKey.USER_LANGUAGE.name())) {
            MkSpeechRecognizer.INSTANCE.setLanguage(value);
        }
        PlatformServices.putStringPref((Application) this.mWXSDKInstance.getContext().getApplicationContext(), key, value);
    }

    @JSMethod(uiThread = true)
    public void refreshPreference(String key) {
        // Reads the stored string and fires it back under the same key, so script can re-read one
        // preference by name.
        String value = PlatformServices.getStringPref((Application) this.mWXSDKInstance.getContext().getApplicationContext(), key);
        HashMap<String, Object> options = new HashMap<>();
        options.put(key, value);
        this.mWXSDKInstance.fireGlobalEventCallback("profilePreference", options);
    }

    @JSMethod(uiThread = true)
    public void sendOscarJson(String json) {
        OscarHelperKt.sendOscarJson(json, this.mWXSDKInstance);
    }

    @JSMethod(uiThread = true)
    public void actionURL(String url) {
        // A null URL is tracked under its own event name and shows an error toast instead of
        // opening anything.
        if (url == null) {
            AnalyticsFacade.trackEvent("actionURL NO URL Passed");
            DeviceUtils.showToast(mWXSDKInstance.getContext(), "URL Error", 3);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("url", url);
            AnalyticsFacade.trackEvent("URL ACTION", params);
            // Uri.parse does not validate the string; opening the link, or handling a link that
            // cannot be opened, is left to DeviceUtils.openUri.
            Uri uri = Uri.parse(url);
            DeviceUtils.openUri(mWXSDKInstance.getContext(), uri);
        }
    }

    @JSMethod(uiThread = true)
    public void actionUrlByDomain(String domain, String itemId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("domain", domain);
        params.put("itemId", itemId);
        // The event name is built from the domain; "food" gives "food ACTION". Unlike shareItem,
        // nulls here are not replaced, so a null domain yields "null ACTION".
        AnalyticsFacade.trackEvent(domain + " ACTION", params);
        Uri uri = Uri.parse("https://dev.app.example/muse/" + domain + "/buy?item_id=" + itemId);
        DeviceUtils.openUri(mWXSDKInstance.getContext(), uri);
    }

    @JSMethod(uiThread = true)
    public void logout() {
        PlatformServices.logout(mWXSDKInstance.getContext());
    }

    @JSMethod(uiThread = true)
    public void closePopUp() {
        // Posted on the default bus, so it reaches only subscribers registered at that moment.
        EventBus.getDefault().post(new ClosePopupEvent());
    }

    @JSMethod(uiThread = true)
    public void newSearch() {
        EventBus.getDefault().post(new com.galtero.app.android.fragments.ClearFeedEvent());
    }


    @JSMethod(uiThread = true)
    public void musePivot(String domain, String originatingComponentId) {
        // Only shows a long toast and posts no event; musePivotWx is the variant that posts
        // MusePivotEvent.
        DeviceUtils.showToast(mWXSDKInstance.getContext(), "Obsolete pivot called", Toast.LENGTH_LONG);
    }

    @JSMethod(uiThread = true)
    public void musePivotWx(String domain, String originatingComponentId) {
        // Argument order changes here: originatingComponentId becomes the event's pivotKey, and
        // domain goes second.
        EventBus.getDefault().post(new MusePivotEvent(originatingComponentId, domain));
    }

    @JSMethod(uiThread = true)
    public void toggleKeyboard() {
        EventBus.getDefault().post(new ToggleKeyboardEvent());
    }

    @JSMethod(uiThread = true)
    public void trackEvent(String itemId) {
        AnalyticsFacade.trackEvent(itemId);
    }

    @JSMethod(uiThread = true)
    public void sendSupportMessage(String name, String email, String phoneNumber, String support) {
        // The body is the support text, a blank line, then name, email and phone on separate
        // lines. Null email or phone gives an empty line, while a null name or support text is
        // written as "null".
        String emailBody = support + "\n\n" + name + "\n" + (email == null ? "" : email) + "\n" + (phoneNumber == null ? "": phoneNumber);

        // Try to open e-mail
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        // The mailto selector limits the chooser to email apps, while the ACTION_SEND intent
        // carries the recipient, subject and body extras.
        selectorIntent.setData(Uri.parse("mailto:"));

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"hello@support.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App Support Request");
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
        emailIntent.setSelector(selectorIntent);

        // If no activity can handle the chooser, startActivity throws ActivityNotFoundException
        // and the user sees a short toast instead.
        try {
            mWXSDKInstance.getContext().startActivity(Intent.createChooser(emailIntent, "Send Support email to Example Team"));
        } catch (ActivityNotFoundException ex) {
            DeviceUtils.showToast(mWXSDKInstance.getContext(), "No email client found", Toast.LENGTH_SHORT);
        }
    }

    @JSMethod(uiThread = true)
    public void makeCall(String number) {
        // Sanitize phone number
        number = number.trim();
        // After trimming, spaces, hyphens and plus signs are removed; " +1 555-0100 " becomes
        // "15550100". A null number throws before any dialing.
        number = number.replace(" ", "");
        number = number.replace("-", "");
        number = number.replace("+", "");

        DeviceUtils.dialPhone(mWXSDKInstance.getContext(), number);
    }
}
