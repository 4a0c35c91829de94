// Stand-in for Weex (com.taobao.weex.common.WXRenderStrategy; the Weex SDK is not served).
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
