/*
 * Binds a Highlight into the header and content layouts that the DataView base class inflates. The
 * header wires the back icon to the shared element-click listener and passes the logo and three
 * action icons to changeViewVisibility with a condition that is always false. The content shows
 * the title and description in the default language after HTML decoding. Links in the description
 * are made clickable, and their clicks go to the link listener.
 */
package cat.bcn.tibidabo.home.presentation.views

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.changeViewVisibility
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.base.presentation.views.DataView
import cat.bcn.tibidabo.home.domain.model.Highlight

import me.saket.bettermovementmethod.BetterLinkMovementMethod

class HighlightDataView(container: ViewGroup?) : DataView<Highlight>(container) {

    override fun getDataHeaderResource(): Int? = R.layout.element_poi_data_header

    override fun getDataContentResource(): Int? = R.layout.element_service_data_content

    override fun bindDataHeaderView(dataHeader: View?, poi: Highlight) {
        dataHeader?.findViewById<ImageView>(R.id.back)?.let { image ->
            image.setOnClickListener {
                // The "back" tag is the only identifier the listener gets, so it must match what
                // the listener checks for.
                onDataElementClickListener?.onElementClick(image, "back")
            }
        }
        changeViewVisibility(
            dataHeader?.findViewById<ImageView>(R.id.logo),
            dataHeader?.findViewById<ImageView>(R.id.action1),
            dataHeader?.findViewById<ImageView>(R.id.action2),
            dataHeader?.findViewById<ImageView>(R.id.action3)
        ) { false }
    }

    override fun bindDataContentView(dataContent: View?, item: Highlight) {
        dataContent?.findViewById<TextView>(R.id.title)?.let { textView ->
            textView.text =  decodeFromHtml(item.data.title.toDefaultLanguage())
        }
        dataContent?.findViewById<TextView>(R.id.description)?.let { textView ->
            textView.text = decodeFromHtml(item.data.description.toDefaultLanguage())
            textView.setLinksClickable(true)
            // The colour is resolved through the view's own context, so it follows the current
            // theme and configuration.
            textView.setLinkTextColor(ContextCompat.getColor(textView.context, R.color.blue))
            // When a link listener is set, its boolean result is handed back to
            // BetterLinkMovementMethod: true marks the click as handled, false lets the library's
            // default URL handling run.
            BetterLinkMovementMethod.linkifyHtml(textView).setOnLinkClickListener { view, url ->
                // Without a listener the link click is consumed
                onLinkClickListener?.onLinkClick(view, url) ?: true
            }
        }
    }
}
