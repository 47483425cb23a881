/*
 * Lists all discounts and hands a tapped one's id to the parent container, which shows its detail
 * screen. Every onResume calls loadData, and loadItems forwards the presenter's list or error
 * unchanged to the list callback. When there is nothing to show, the no-results layout is filled
 * with the discount icon, description and text.
 */
package cat.bcn.tibidabo.tibiclub.presentation.fragments

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.fragments.ListFragment
import cat.bcn.tibidabo.tibiclub.domain.model.Discount
import cat.bcn.tibidabo.tibiclub.presentation.components.DiscountViewHolder

import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.ViewHolderProvider
import com.melbebex.morpho.decorations.MarginItemDecoration

class TibiclubDiscountsFragment : ListFragment<Discount>() {

    override fun getMainView(): Int = R.layout.fragment_tibiclub_list

    /**
     * Refreshes the list each time the fragment comes back to the foreground, for example after
     * returning from the detail screen.
     */
    override fun onResume() {
        super.onResume()

        loadData()
    }

    override fun loadItems(shouldRefresh: Boolean, onItemsLoad: OnItemsLoad<Discount>) {
        tibiclubPresenter.loadDiscounts { response ->
            when (response) {
                is Response.Success -> onItemsLoad.onSuccess(response.data)
                is Response.Error -> onItemsLoad.onError(response.error)
            }
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? = MarginItemDecoration(10, 10, 10, 0)

    override fun getViewHolderProvider(): ViewHolderProvider<Discount> =
            ViewHolderProvider(DiscountViewHolder::class.java, R.layout.element_discount)

    override fun getOnItemClickListener(): OnItemClickListener =
            object : OnItemClickListener {
                override fun onItemClick(view: View, item: Any) {
                    // Navigation happens only when the parent fragment is a TibiclubContainer; in
                    // any other case the tap is ignored.
                    if (item is Discount) {
                        (parentFragment as? TibiclubContainer)?.showDiscountDetail(item.id)
                    }
                }
            }

    /**
     * Looked up from the current view, so this returns null before the view exists or after it is
     * gone.
     */
    override fun getNoContentView(): View? = view?.findViewById<View>(R.id.no_results_layout)?.apply {
        findViewById<ImageView>(R.id.no_results_image_view)?.apply {
            setImageResource(R.drawable.ic_discount)
            contentDescription = getString(R.string.cd_no_discounts)
        }
        findViewById<TextView>(R.id.no_results_title_text)?.setText(R.string.no_discounts)
    }
}
