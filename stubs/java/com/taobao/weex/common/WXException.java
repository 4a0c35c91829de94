// Stand-in for Weex (com.taobao.weex.common.WXException; the Weex SDK is not served).
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
