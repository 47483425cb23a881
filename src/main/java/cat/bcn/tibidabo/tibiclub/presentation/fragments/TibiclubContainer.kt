/*
 * Hosts the five club screens as pages of a container and moves between them. The first page
 * depends on whether the presenter reports the user as already logged in. Child screens call the
 * public show methods to switch the page and the title, and closeSession returns to login. The up
 * button and the back key both step back through a fixed chain: detail to discounts to menu, and
 * user data to menu.
 */
package cat.bcn.tibidabo.tibiclub.presentation.fragments

import android.view.View
import androidx.fragment.app.Fragment
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.base.presentation.fragments.FragmentContainer
import cat.bcn.tibidabo.base.presentation.hideKeyboard
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView

class TibiclubContainer : FragmentContainer() {

    /**
     * These are page indices, and each must match the position of its fragment in getFragments.
     */
    companion object {
        const val LOGIN = 0
        const val MENU = 1
        const val DISCOUNTS = 2
        const val USER_DATA = 3
        const val DISCOUNT_DETAIL = 4
    }

    override fun getScreenInfo(): String = "Tibiclub"

    override fun initializeViewComponents(view: View) {

        super.initializeViewComponents(view)
        upperActionBar?.setLeftIcon(R.drawable.ic_left)
        upperActionBar?.showTitle(R.string.tibiclub)

        loadData()
        loadInitialScreen()
    }

    private fun loadInitialScreen() {

        val callback = { response: Response<Unit> ->
            container?.currentItem = when (response) {
                is Response.Success -> MENU
                is Response.Error -> LOGIN
            }
        }

        tibiclubPresenter.isUserAlreadyLogged(callback)
    }

    fun showDiscounts() {
        container?.currentItem = DISCOUNTS
        upperActionBar?.showTitle(R.string.discounts)
    }

    fun showDiscountDetail(id: String) {
        // The detail fragment receives the id before the page changes; only a detail fragment
        // already present in the child fragment manager is updated.
        childFragmentManager.fragments.filterIsInstance<TibiclubDiscountDetailFragment>().forEach { it.itemId = id }
        container?.currentItem = DISCOUNT_DETAIL
        upperActionBar?.showTitle(R.string.discounts)
    }

    fun showUserData() {
        container?.currentItem = USER_DATA
        upperActionBar?.showTitle(R.string.user_data)
    }

    fun showMenu() {
        container?.currentItem = MENU
        upperActionBar?.showTitle(R.string.tibiclub)
    }

    override fun getFragments(): List<Fragment> = listOf(
            LoginFragment(),
            TibiclubMenuFragment(),
            TibiclubDiscountsFragment(),
            TibiclubUserDataFragment(),
            TibiclubDiscountDetailFragment())

    override fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick? {
        return object : UpperActionBarView.OnActionBarElementClick {

            override fun onClick(element: Int) {
                // When there is no previous page, as on the menu or login, the up button closes
                // this whole fragment.
                if (!shouldBackFragment()) navigator.closeCurrentFragment()
            }
        }
    }

    override fun getOnBackPressedListener(): MainActivity.OnBackPressedListener? {
        return object : MainActivity.OnBackPressedListener {
            override fun onBackPressed(): Boolean {
                // Returns true only when a page change happened, so back from menu or login
                // reports false.
                return shouldBackFragment()
            }
        }
    }

    // Moves the pager one screen back; returns false when there is no previous screen
    private fun shouldBackFragment(): Boolean {

        val position = when(container?.currentItem) {
            DISCOUNT_DETAIL -> DISCOUNTS
            DISCOUNTS -> MENU
            USER_DATA -> {
                // Only the user data page hides the keyboard when it is left.
                view?.let { hideKeyboard(it) }
                MENU
            }
            else -> -1
        }

        // For example, from DISCOUNT_DETAIL (4) the pager goes to DISCOUNTS (2); from MENU (1) the
        // position stays -1 and nothing moves.
        if (position != -1) {
            container?.currentItem = position
        }

        return position != -1
    }

    fun closeSession() {

        val callback = { response: Response<Unit> ->

            if (response is Response.Success) {
                container?.currentItem = LOGIN
            } else if (response is Response.Error) {
                messageView?.showSnackbarMessage(R.string.unable_to_close_session)
            }
        }

        tibiclubPresenter.closeSession(callback)
    }

}
