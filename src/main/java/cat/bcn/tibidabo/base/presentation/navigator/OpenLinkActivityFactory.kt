/*
 * Builds a VIEW intent whose data is the given URL and whose MIME type defaults to text/html.
 */
package cat.bcn.tibidabo.base.presentation.navigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import com.melbebex.navigator.ActivityFactory

class OpenLinkActivityFactory(private val url: String, private val type: String = "text/html") : ActivityFactory() {

    override fun getIntent(context: Context): Intent =
        Intent(Intent.ACTION_VIEW).also { it.setDataAndType(buildUri(url), type) }

    private fun buildUri(url: String): Uri = try {
        Uri.parse(if (Patterns.WEB_URL.matcher(url).matches() && url.contains("://")) url else "https://$url")
    } catch (exception: Exception) {
        Uri.EMPTY
    }
}
