// Stand-in for the maker's common module (cat.bcn.commonmodule), whose library and server can't be had:
// the module's own Android platform helper.
package cat.bcn.commonmodule.platform

import android.content.Context

open class PlatformUtilAndroid(protected val context: Context) : PlatformUtil
