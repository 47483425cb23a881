/*
 * Declares the app's Glide module with no overrides, so Glide's defaults apply.
 */
package com.melbebex.afrodita

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
open class AfroditaGlideModule : AppGlideModule()
