/*
 * Builds a VIEW intent for a geo URI at the given coordinates, limited to one maps app package. If
 * parsing throws, Uri.EMPTY is used instead.
 */
package cat.bcn.tibidabo.base.presentation.navigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.melbebex.navigator.ActivityFactory

class OpenGoogleMapsFactory(private val latitude: Double, private val longitude: Double) : ActivityFactory() {

    override fun getIntent(context: Context): Intent =
        Intent(Intent.ACTION_VIEW, buildUri()).also { it.setPackage("com.google.android.apps.maps") }

    private fun buildUri(): Uri = try {
        // For example, 41.4 and 2.1 give geo:41.4,2.1?q=41.4,2.1.
        Uri.parse("geo:${latitude},${longitude}?q=${latitude},${longitude}")
    } catch (exception: Exception) {
        Uri.EMPTY
    }
}
