package cat.bcn.tibidabo.base.presentation.application

import android.content.Context

import cat.bcn.commonmodule.platform.PlatformUtilAndroid

/**
 * The platform helper the app hands to the common module: the module's own Android one.
 */
class SafePlatformUtil(context: Context) : PlatformUtilAndroid(context)
