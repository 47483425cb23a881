/*
 * Lists messages, opens a detail screen on tap, and deletes on swipe with an undo. loadItems
 * passes the presenter's success data or error straight into the OnItemsLoad callbacks. A swipe
 * removes the row from the adapter at once and then asks the presenter to delete it. If that
 * fails, the row goes back where it was. If it succeeds, a snackbar offers undo, which saves the
 * message again and reinserts it. The fragment acts as its own item-click and gesture listener.
 */
package cat.bcn.tibidabo.message.presentation.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.fragments.ListFragment
import cat.bcn.tibidabo.base.presentation.navigator.ExtrasFragmentFactory
import cat.bcn.tibidabo.base.presentation.views.InfoMessageView
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView
import cat.bcn.tibidabo.message.domain.model.Message
import cat.bcn.tibidabo.message.presentation.components.MessageViewHolder

import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.ViewHolderProvider
import com.melbebex.morpho.decorations.GestureItemTouchHelper

class MessagesFragment : ListFragment<Message>(), OnItemClickListener, GestureItemTouchHelper.ItemTouchGestureListener {

    override fun onResume() {
        super.onResume()
        // Runs loadData every time the fragment resumes, so the list is requested again whenever
        // the screen comes back to the foreground.
        loadData()
    }

    override fun getScreenInfo(): String = "Notificacions Llista"

    override fun getMainView(): Int = R.layout.fragment_list

    override fun canSwipe() = true

    override fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick {
        return object : UpperActionBarView.OnActionBarElementClick {
            // Element 0 is the left icon of the action bar
            override fun onClick(element: Int) = when (element) {
                UpperActionBarView.LEFT -> navigator.closeCurrentFragment()
                else -> {
                }
            }
        }
    }

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        upperActionBar?.setLeftIcon(R.drawable.ic_left)
        upperActionBar?.showTitle(R.string.notifications)
    }

    /**
     * shouldRefresh is ignored; every call goes to loadMessages.
     */
    override fun loadItems(shouldRefresh: Boolean, onItemsLoad: OnItemsLoad<Message>) {
        messagePresenter.loadMessages { response ->
            when (response) {
                is Response.Success -> onItemsLoad.onSuccess(response.data)
                is Response.Error -> onItemsLoad.onError(response.error)
            }
        }
    }

    override fun getViewHolderProvider(): ViewHolderProvider<Message> {
        return ViewHolderProvider(MessageViewHolder::class.java, R.layout.element_item_message)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

    override fun getOnItemClickListener(): OnItemClickListener = this

    /**
     * item is typed Any, so anything that is not a Message is ignored. Only the id and title are
     * put in the bundle, under ITEM_ID and ITEM_TITLE; no description is passed.
     */
    override fun onItemClick(view: View, item: Any) {
        if (item is Message) {
            navigator.openFragment(
                    ExtrasFragmentFactory(
                            MessageDetailFragment::class.java,
                            Bundle().apply {
                                putString("ITEM_ID", item.id)
                                putString("ITEM_TITLE", item.title)
                            }
                    )
            )
        }
    }

    override val onItemGestureListener get() = this

    /**
     * removeItemAt returns the removed element, so the row disappears before the presenter
     * answers. The as? cast skips deletion when that element is not a Message. position is carried
     * along so the row can be restored at the same index.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        (adapter.removeItemAt(position) as? Message)?.let { removedMessage ->
            deleteMessage(removedMessage, position)
        }
    }

    /**
     * Moving items is left to the listener's default behaviour; only swiping is customised here.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        return super.onItemMove(fromPosition, toPosition)
    }

    override fun onItemMoveFinished() {
        super.onItemMoveFinished()
    }

    private fun deleteMessage(message: Message, position: Int) {
        // The snackbar appears only after the presenter confirms the delete, so undo is never
        // offered for a message that was not deleted.
        messagePresenter.deleteMessage(message) { response ->
            when (response) {
                is Response.Success -> showUndoMessage(message, position)
                is Response.Error -> {
                    // Restores the row at the index it was swiped from. For example, a failed
                    // delete of the row at position 3 puts it back at position 3.
                    adapter.addItemAt(position, message)
                }
            }
        }
    }

    private fun showUndoMessage(message: Message, position: Int) {
        messageView?.showSnackbarMessage(
                R.string.deleted_message,
                R.string.undo,
                object : InfoMessageView.OnDialogButtonClick {
                    // The button id is not checked, so any button the snackbar reports triggers
                    // the undo.
                    override fun onClick(button: InfoMessageView.OnDialogButtonClick.Id) {
                        // The message is saved through the presenter and reinserted at its old
                        // index straight away; no result of the save is checked here.
                        messagePresenter.saveMessage(message)
                        adapter.addItemAt(position, message)
                    }
                })
    }

    /**
     * Returns null when there is no view or the layout lacks no_content_message. Otherwise it sets
     * the icon, its content description and the text on each call, then returns the container.
     */
    override fun getNoContentView(): View? {

        return view?.findViewById<View?>(R.id.no_content_message)?.let { noContent ->
            noContent.findViewById<ImageView?>(R.id.message_img)?.apply {
                setImageResource(R.drawable.ic_message_stroke)
                contentDescription = getString(R.string.cd_no_message_icon)
            }
            noContent.findViewById<TextView>(R.id.message_txt)?.apply {
                setText(R.string.no_messages)
            }
            noContent
        }
    }
}
