package com.galtero.app.android.weex;

import com.taobao.weex.common.WXModule;

/**
 * Weex module registered as "MKNavigation" by MkApplication. Its methods are called only from the
 * feed's JS, and no native caller names any, so it declares none.
 */
public class WXNavigationModule extends WXModule {
}
