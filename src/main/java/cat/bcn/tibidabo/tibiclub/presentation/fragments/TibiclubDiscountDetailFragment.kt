/*
 * Shows the references of one discount as a list and opens a PDF for the reference the user taps.
 * The discount id is read from the ITEM_ID argument, and every onResume calls loadData. The
 * presenter's detail result is then kept in discount, sets the bar title and is split into
 * reference strings that fill the list. A tap checks the storage write permission and then asks
 * the presenter for the PDF using both the reference and the stored discount, so a download
 * depends on an earlier successful detail load. The two wizards exist only between
 * initializeViewComponents and releaseViewComponents.
 */
package cat.bcn.tibidabo.tibiclub.presentation.fragments

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.fragments.ListFragment
import cat.bcn.tibidabo.tibiclub.domain.model.Discount
import cat.bcn.tibidabo.tibiclub.presentation.components.DiscountReferenceViewHolder

import com.seltalio.prometeogrupo.base.navigator.OpenUriActivityFactory
import com.melbebex.cerbero.PermissionsWizard
import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.ViewHolderProvider
import com.melbebex.narciso.FileSourceWizard

class TibiclubDiscountDetailFragment : ListFragment<String>() {

    private var permissionWizard: PermissionsWizard? = null
    private var filesSource: FileSourceWizard? = null

    /**
     * Stays empty when no ITEM_ID argument is given, and is then sent unchanged to
     * loadDiscountDetail.
     */
    var itemId = ""
    /**
     * Starts as Discount.EMPTY and is replaced on each successful detail load; showBarTitle and
     * downloadFile read it, so before the first success they see the empty value.
     */
    private var discount: Discount = Discount.EMPTY

    override fun getMainView(): Int = R.layout.fragment_tibiclub_discounts_list

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        // Created here and set back to null in releaseViewComponents; because callers use ?., a
        // tap after release does nothing.
        permissionWizard = PermissionsWizard(requireContext())
        filesSource = FileSourceWizard(requireContext())
    }

    override fun checkArguments() {
        arguments?.apply {
            getString("ITEM_ID", "")?.let { itemId = it }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so returning from the PDF viewer fetches the detail and sets
        // the title again.
        loadData()
    }

    override fun releaseViewComponents() {
        super.releaseViewComponents()

        permissionWizard?.release()
        permissionWizard = null

        filesSource?.release()
        filesSource = null
    }

    override fun loadItems(shouldRefresh: Boolean, onItemsLoad: OnItemsLoad<String>) {
        tibiclubPresenter.loadDiscountDetail(itemId) { response ->
            when (response) {
                is Response.Success -> {
                    // Stored here so that a later downloadFile can pass this same discount to
                    // downloadPdf.
                    discount = response.data

                    // Must run after discount is assigned because the title reads discount.type;
                    // the split below turns "A|B" into the rows "A" and "B", an empty string into
                    // one empty row, and a null references into no rows.
                    showBarTitle()
                    // References arrive as a single pipe-separated string
                    onItemsLoad.onSuccess(discount.references?.split("|") ?: emptyList())
                }
                is Response.Error -> onItemsLoad.onError(response.error)
            }
        }
    }

    override fun getOnItemClickListener(): OnItemClickListener =
            object : OnItemClickListener {
                override fun onItemClick(view: View, item: Any) {
                    if (item is String) {
                        // Only String items are handled; the tapped reference text becomes the
                        // refId for the download.
                        checkPermissionsAndDownload(item)
                    }
                }
            }


    override fun getViewHolderProvider(): ViewHolderProvider<String> =
            ViewHolderProvider(DiscountReferenceViewHolder::class.java, R.layout.element_item_discount)

    override fun getItemDecoration(): RecyclerView.ItemDecoration? = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)

    private fun showBarTitle() {
        view?.findViewById<TextView>(R.id.title)?.apply {
            // Matching is exact and case-sensitive, so any type other than these two strings gets
            // the discount_other title.
            setText(when (discount.type) {
                "DESCOMPTE DEL 30%" -> R.string.discount_30
                "INVITACIONS DE NADAL" -> R.string.discount_christmas
                else -> R.string.discount_other
            })
        }
    }

    override fun getNoContentView(): View? = view?.findViewById<View>(R.id.no_results_layout)?.apply {
        findViewById<ImageView>(R.id.no_results_image_view)?.apply {
            setImageResource(R.drawable.ic_discount)
            contentDescription = getString(R.string.cd_no_discounts)
        }
        findViewById<TextView>(R.id.no_results_title_text)?.setText(R.string.no_discounts)
    }

    private fun checkPermissionsAndDownload(name: String) {
        // If the wizard has been released, nothing happens; otherwise a grant runs downloadFile
        // and a refusal shows the permission dialog.
        permissionWizard?.withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ?.check({ downloadFile(name) }) {
                    messageView?.showInfoDialog(R.string.permission_refused, R.string.storage_permission_refused)
                }
    }

    private fun downloadFile(refId: String) {
        // The loading view is shown before the request and hidden first thing in the callback,
        // whatever the outcome.
        loadingView?.apply {
            show()
            startTextAnimation()
        }

        // Uses whatever discount the last detail load stored, together with the tapped reference.
        tibiclubPresenter.downloadPdf(refId, discount) { response ->
            loadingView?.hide()

            when (response) {
                is Response.Success ->
                    filesSource?.getUriForFile(response.data)?.let { uri ->
                        navigator.openActivity(OpenUriActivityFactory(uri, "application/pdf")) {
                            messageView?.showFadeMessage(R.string.unable_to_open_file)
                        }
                    }
                is Response.Error -> messageView?.showFadeMessage(R.string.download_error)
            }

        }
    }
}
