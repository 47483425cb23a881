/*
 * Shows the transports of one type, chosen by an ITEM_ID argument string that is parsed to an Int
 * and sent to the presenter. Results come back through the presenter's callback and are forwarded
 * as success or error to the list base class. Tapping a row's link shows an info panel for that
 * link. Tapping the panel opens a link activity for the panel's tag when that tag is a String.
 * Data is reloaded both when checkArguments sets the type and on every resume.
 */
package cat.bcn.tibidabo.transport.presentation.fragments

import android.view.View
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.fragments.ListFragment
import cat.bcn.tibidabo.base.presentation.navigator.OpenLinkActivityFactory
import cat.bcn.tibidabo.base.presentation.views.InfoView
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView
import cat.bcn.tibidabo.transport.domain.model.Transport
import cat.bcn.tibidabo.transport.presentation.components.TransportViewHolder
import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.ViewHolderProvider
import com.melbebex.morpho.decorations.MarginItemDecoration

class TransportsFragment : ListFragment<Transport>(), OnItemClickListener {

    companion object {
        const val PUBLIC = "43"
        const val PRIVATE = "44"
    }

    /**
     * Stays PRIVATE when no ITEM_ID argument arrives, so the list falls back to that type.
     */
    private var type: String = PRIVATE
    private var infoView: InfoView? = null

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        upperActionBar?.setLeftIcon(R.drawable.ic_left)

        // The info panel is looked up in the hosting activity's layout, not this fragment's view,
        // which is why releaseViewComponents releases and nulls it.
        infoView = InfoView(activity?.findViewById(R.id.home_info))

        initializeViewListeners()
    }

    private fun initializeViewListeners() {
        infoView?.setOnClickListener { view ->
            if (view.tag is String) navigator.openActivity(OpenLinkActivityFactory(view.tag as String))
        }
    }

    override fun releaseViewComponents() {
        infoView?.release()
        infoView = null

        super.releaseViewComponents()
    }

    override fun checkArguments() {
        // A missing argument leaves both the type and the title untouched. Any value other than
        // PRIVATE, including unknown ones, gets the to_get title with its line breaks replaced by
        // spaces.
        arguments?.getString("ITEM_ID")?.let { type ->
            this.type = type

            upperActionBar?.showTitle(
                    when {
                        type == PRIVATE -> getString(R.string.parking)
                        else -> getString(R.string.to_get).replace("\n", " ")
                    }
            )

            // Reloads so the list matches the newly set type, whatever type an earlier load used.
            loadData()
        }
    }

    override fun getMainView() = R.layout.fragment_list

    override fun loadItems(shouldRefresh: Boolean, onItemsLoad: OnItemsLoad<Transport>) {
        try {

            // A non-numeric ITEM_ID makes toInt throw NumberFormatException. The catch below only
            // prints it, so onItemsLoad is then never called.
            transportPresenter.loadTransportsBy(type.toInt()) { response ->
                when (response) {
                    is Response.Success -> onItemsLoad.onSuccess(response.data)
                    is Response.Error -> onItemsLoad.onError(response.error)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getOnUpperActionBarElementClickListener() = object : UpperActionBarView.OnActionBarElementClick {
        override fun onClick(element: Int) {

            when (element) {
                UpperActionBarView.LEFT -> navigator.closeCurrentFragment()
            }
        }
    }

    override fun getScreenInfo() = "Transport"

    /**
     * Margins of 10, 10, 10 and 0 per item.
     */
    override fun getItemDecoration() = MarginItemDecoration(10, 10, 10, 0)

    override fun getViewHolderProvider() = ViewHolderProvider(TransportViewHolder::class.java, R.layout.element_item_detail)

    override fun getOnItemClickListener() = this

    override fun onItemClick(view: View, item: Any) {

        when (item) {

            is Transport -> if (item.link.toDefaultLanguage().isNotEmpty()) infoView?.show(item.link.toDefaultLanguage())
            else -> return
        }
    }

}
