// Stand-in for Weex (com.taobao.weex.common.WXModule; the Weex SDK is not served).
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
