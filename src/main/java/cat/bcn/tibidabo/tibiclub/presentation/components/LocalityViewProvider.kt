/*
 * Supplies a view for each locality that shows only its name in the title.
 */
package cat.bcn.tibidabo.tibiclub.presentation.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.tibiclub.domain.model.Locality
import com.melbebex.morpho.ViewProvider

class LocalityViewProvider(private val context: Context) : ViewProvider<Locality>() {

    override fun getViewForItem(position: Int, convertView: View?, parent: ViewGroup?, item: Locality): View {
        // A new layout is inflated with no parent on every call, so convertView and parent are
        // never used and no view is reused.
        return with(LayoutInflater.from(context).inflate(R.layout.element_locality, null)) {
            this.findViewById<TextView>(R.id.title)?.text = item.name
            this
        }
    }
}
