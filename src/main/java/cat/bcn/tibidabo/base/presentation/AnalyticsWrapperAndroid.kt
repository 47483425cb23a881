/*
 * Sends named analytics events to Firebase Analytics, converting each string-to-string parameter
 * map into a Bundle first.
 */
package cat.bcn.tibidabo.base.presentation

import android.content.Context
import android.os.Bundle

import cat.bcn.commonmodule.analytics.AnalyticsWrapper

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsWrapperAndroid(context: Context) : AnalyticsWrapper {

    private val analytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(name: String, parameters: Map<String, String>) {
        analytics.logEvent(name, parameters.toBundle())
    }

    /**
     * Each map key becomes a string entry in a new Bundle; an empty map yields an empty Bundle.
     */
    private fun Map<String, String>.toBundle(): Bundle {
        return Bundle().apply {
            keys.forEach {
                putString(it, this@toBundle.get(it))
            }
        }
    }
}
