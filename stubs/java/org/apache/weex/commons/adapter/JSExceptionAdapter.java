// Stand-in for Weex's sample commons module (org.apache.weex.commons.adapter.JSExceptionAdapter;
// not published). The stand-in renderer runs no JavaScript.
package org.apache.weex.commons.adapter;

import com.taobao.weex.adapter.IWXJSExceptionAdapter;

public class JSExceptionAdapter implements IWXJSExceptionAdapter {
}
