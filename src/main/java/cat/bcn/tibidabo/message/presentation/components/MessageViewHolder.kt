/*
 * Shows one message as a list row: the title and description go through decodeFromHtml, and the
 * date is formatted with a pattern read from resources in the default locale. A tap on the row
 * passes the row's view and the bound message to the listener the adapter supplies.
 */
package cat.bcn.tibidabo.message.presentation.components

import android.view.View
import android.widget.TextView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.message.domain.model.Message

import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.OnItemClickListener

import java.util.Locale

import org.threeten.bp.format.DateTimeFormatterBuilder

class MessageViewHolder(itemView: View) : ItemsAdapter.ItemViewHolder<Message>(itemView) {

    override fun bind(value: Message, position: Int) {

        itemView.findViewById<TextView>(R.id.title)?.apply { text = decodeFromHtml(value.title) }

        itemView.findViewById<TextView>(R.id.description)?.apply {
            text = decodeFromHtml(value.description)
        }

        // A new formatter is built on every bind from R.string.message_complete_time, so the shown
        // format is changed in resources. Each lookup uses ?.apply, so a layout without one of
        // these ids leaves that field unset rather than failing.
        itemView.findViewById<TextView>(R.id.date)?.apply {
            text = value.date.format(
                    DateTimeFormatterBuilder()
                            .appendPattern(itemView.resources.getString(R.string.message_complete_time))
                            .toFormatter(Locale.getDefault()))
        }
    }

    override fun setOnItemClickListener(onItemClickListener: OnItemClickListener?, item: Message, position: Int) {

        // The listener is nullable and is read at click time; when it is null, a tap does nothing.
        itemView.setOnClickListener { onItemClickListener?.run { onItemClick(itemView, item) } }
    }
}
