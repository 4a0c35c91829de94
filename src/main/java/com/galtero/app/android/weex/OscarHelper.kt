/*
 * Sends JSON to OscarService using the Weex instance's context, then asks the page twice to scroll
 * to its end.
 */
package com.galtero.app.android.weex

import android.os.Handler
import com.galtero.app.android.oscar.OscarService
import com.taobao.weex.WXSDKInstance
import java.util.HashMap

/**
 * Helper function to send json data to oscar
 */
fun sendOscarJson(jsonData: String? = null, mWXSDKInstance: WXSDKInstance) {
    OscarService.sendMessage(mWXSDKInstance.context, null, null, jsonData)
    // The 200 ms callback runs first, and this one repeats it at 600 ms.
    Handler().postDelayed({
        mWXSDKInstance.fireGlobalEventCallback("scrollToEnd", HashMap<String, Any>())
    }, 600)
    Handler().postDelayed({
        mWXSDKInstance.fireGlobalEventCallback("scrollToEnd", HashMap<String, Any>())
    }, 200)
}
