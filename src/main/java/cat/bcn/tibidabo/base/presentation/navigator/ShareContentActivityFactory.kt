package cat.bcn.tibidabo.base.presentation.navigator

import android.content.Context
import android.content.Intent
import com.melbebex.navigator.ActivityFactory

/**
 * Shares the text as plain text with any app that accepts it.
 */
class ShareContentActivityFactory(private val content: String) : ActivityFactory() {

    override fun getIntent(context: Context): Intent =
        Intent(Intent.ACTION_SEND).also {
            it.type = "text/plain"
            it.putExtra(Intent.EXTRA_TEXT, content)
        }
}
