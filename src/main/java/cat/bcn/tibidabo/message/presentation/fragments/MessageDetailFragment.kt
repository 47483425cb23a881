/*
 * Shows one message in full and marks it read once it has loaded. loadData asks messagePresenter
 * for the detail using itemId, itemTitle and itemMessage from DetailFragment. On success, the
 * views are filled first and the read state is sent afterwards. On error, nothing happens and the
 * screen stays as it was. The action bar shows the notifications title and a left icon that closes
 * this fragment.
 */
package cat.bcn.tibidabo.message.presentation.fragments

import android.view.View
import android.widget.TextView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.base.presentation.fragments.DetailFragment
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView
import cat.bcn.tibidabo.message.domain.model.Message
import cat.bcn.tibidabo.message.domain.model.MessageState

import java.util.Locale

import org.threeten.bp.format.DateTimeFormatterBuilder

class MessageDetailFragment : DetailFragment() {

    override fun getScreenInfo(): String = "Notificacions Detall"

    override fun getMainView(): Int = R.layout.fragment_message_detail

    override fun loadData(shouldRefresh: Boolean) {
        messagePresenter.loadMessageDetail(itemId, itemTitle, itemMessage) { response ->
            when (response) {
                is Response.Success -> {
                    showMessageDetail(response.data)
                    // The read state is set only after a successful load and after display, so a
                    // failed load never changes it. It uses the id of the returned message, not
                    // itemId.
                    messagePresenter.updateMessageStatus(response.data.id, MessageState.READ)
                }
                is Response.Error -> {
                }
            }
        }
    }

    override fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick {
        return object : UpperActionBarView.OnActionBarElementClick {
            // Element 0 is the left icon of the action bar
            override fun onClick(element: Int) = when (element) {
                // Any other element falls through to an empty branch, so the when returns Unit in
                // both cases.
                UpperActionBarView.LEFT -> navigator.closeCurrentFragment()
                else -> {
                }
            }
        }
    }

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        upperActionBar?.showTitle(R.string.notifications)
        upperActionBar?.setLeftIcon(R.drawable.ic_left)
    }

    /**
     * Runs inside the presenter callback and relies on requireView, which throws when the fragment
     * has no view. It must therefore run while the view exists.
     */
    private fun showMessageDetail(message: Message) {

        // The same date is written twice, here with message_date_format and below with
        // date_format. Which parts of the date each field shows is decided only by those two
        // strings.
        requireView().findViewById<TextView>(R.id.date)?.apply {
            text = message.date.format(
                    DateTimeFormatterBuilder()
                            .appendPattern(getString(R.string.message_date_format))
                            .toFormatter(Locale.getDefault())
            )
        }

        requireView().findViewById<TextView>(R.id.time)?.apply {
            text = message.date.format(
                    DateTimeFormatterBuilder()
                            .appendPattern(getString(R.string.date_format))
                            .toFormatter(Locale.getDefault())
            )
        }

        requireView().findViewById<TextView>(R.id.message_title)?.apply {
            text = decodeFromHtml(message.title)
        }

        requireView().findViewById<TextView>(R.id.description)?.apply {
            text = decodeFromHtml(message.description)
        }
    }
}
