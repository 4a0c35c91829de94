package com.galtero.app.android.custom;

import f.c.a.a.a;

/**
 * Declares no members; all behavior comes from its base class.
 */
public final class MkGlideApp extends a {
}
