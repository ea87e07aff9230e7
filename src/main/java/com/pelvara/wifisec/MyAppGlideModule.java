/*
 * Subclasses Glide's AppGlideModule with no overrides, so Glide's default configuration applies.
 */
package com.pelvara.wifisec;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
}
