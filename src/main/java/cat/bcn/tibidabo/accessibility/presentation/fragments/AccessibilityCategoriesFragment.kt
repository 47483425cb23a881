/*
 * Screen that lists accessibility categories with vertical dividers and opens the item list for a
 * category when its row is tapped. It gives the base list fragment a loader that goes through the
 * presenter, a view holder provider and itself as the click listener, and it calls loadData on
 * every resume.
 */
package cat.bcn.tibidabo.accessibility.presentation.fragments

import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.accessibility.domain.model.Category
import cat.bcn.tibidabo.accessibility.presentation.components.AccessibilityCategoryViewHolder
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.fragments.ListFragment
import cat.bcn.tibidabo.base.presentation.navigator.DetailFragmentFactory
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView

import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.ViewHolderProvider

class AccessibilityCategoriesFragment : ListFragment<Category>(), OnItemClickListener {

    override fun getMainView(): Int = R.layout.fragment_list

    override fun onResume() {
        super.onResume()
        // loadData runs on every resume rather than only on creation, including when the user
        // comes back from the items screen.
        loadData()
    }

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        upperActionBar?.setLeftIcon(R.drawable.ic_left)
        upperActionBar?.showTitle(R.string.accessibility)
    }

    override fun loadItems(shouldRefresh: Boolean, onItemsLoad: ListFragment.OnItemsLoad<Category>) {
        // Each presenter Response is mapped onto the list callback: Success passes the category
        // list and Error passes its error.
        accessibilityPresenter.loadAccessibilityCategories { response ->
            when (response) {
                is Response.Success -> onItemsLoad.onSuccess(response.data)
                is Response.Error -> onItemsLoad.onError(response.error)
            }
        }
    }

    override fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick {
        return object : UpperActionBarView.OnActionBarElementClick {
            /**
             * Only the left back icon acts, by closing this fragment; any other element is
             * ignored.
             */
            override fun onClick(element: Int) = when (element) {
                // left icon
                UpperActionBarView.LEFT -> navigator.closeCurrentFragment()
                else -> Unit
            }
        }
    }

    override fun getViewHolderProvider(): ViewHolderProvider<Category> {
        return ViewHolderProvider(AccessibilityCategoryViewHolder::class.java,
                R.layout.element_item_accessibility_category)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

    override fun getOnItemClickListener(): OnItemClickListener = this

    override fun getScreenInfo(): String = "Accessibilitat Detall"

    override fun onItemClick(view: View, item: Any) {
        // The listener receives Any, so only Category items navigate, and each passes its
        // categoryId to the items fragment as the detail argument.
        if (item is Category) {
            navigator.openFragment(DetailFragmentFactory(AccessibilityItemsFragment::class.java, item.categoryId))
        }
    }
}
