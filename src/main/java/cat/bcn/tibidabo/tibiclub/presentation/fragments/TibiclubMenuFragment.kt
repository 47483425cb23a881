/*
 * Turns three controls of the menu layout into requests to the parent container: show user data,
 * show discounts, or close the session after the user confirms in a dialog.
 */
package cat.bcn.tibidabo.tibiclub.presentation.fragments

import android.view.View
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.fragments.BaseFragment
import cat.bcn.tibidabo.base.presentation.views.InfoMessageView

class TibiclubMenuFragment : BaseFragment() {

    override fun getMainView(): Int = R.layout.fragment_tibiclub_menu

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        initializeViewListeners()
    }

    private fun initializeViewListeners() {
        // Each listener casts the parent at click time, so when the parent is not a
        // TibiclubContainer the tap does nothing.
        view?.findViewById<ConstraintLayout>(R.id.user_data)?.setOnClickListener {
            (parentFragment as? TibiclubContainer)?.showUserData()
        }

        view?.findViewById<ConstraintLayout>(R.id.discounts)?.setOnClickListener {
            (parentFragment as? TibiclubContainer)?.showDiscounts()
        }

        view?.findViewById<Button>(R.id.close_session)?.setOnClickListener {
            messageView?.showInteractiveDialog(R.string.close_session, R.string.close_session_message,
                    object : InfoMessageView.OnDialogButtonClick {
                        override fun onClick(button: InfoMessageView.OnDialogButtonClick.Id) {
                            // Only the OK button closes the session; any other button id does
                            // nothing here.
                            if (button == InfoMessageView.OnDialogButtonClick.Id.OK) {
                                (parentFragment as? TibiclubContainer)?.closeSession()
                            }
                        }
                    })
        }
    }
}
