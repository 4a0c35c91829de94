// Stand-in for Weex (com.taobao.weex.adapter.IWXJSExceptionAdapter; the Weex SDK is not served).
// The stand-in renderer runs no JavaScript, so the adapter has no members.
package com.taobao.weex.adapter;

public interface IWXJSExceptionAdapter {
}
