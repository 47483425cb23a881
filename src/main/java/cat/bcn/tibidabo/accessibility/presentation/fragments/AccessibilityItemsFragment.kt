/*
 * Shows the accessibility entries of one category as a list and downloads an entry's linked file
 * when it is tapped. The category id comes from the "ITEM_ID" argument and is passed by loadItems
 * to the presenter, whose Response is forwarded to the list callback as success or error. A tap
 * first asks for storage write permission, then downloads through FileDownloadWizard, reporting
 * the outcome as fade messages.
 */
package cat.bcn.tibidabo.accessibility.presentation.fragments

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.accessibility.domain.model.Accessibility
import cat.bcn.tibidabo.accessibility.presentation.components.AccessibilityViewHolder
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.fragments.ListFragment
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView
import com.melbebex.cerbero.PermissionsWizard
import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.ViewHolderProvider
import com.melbebex.morpho.decorations.MarginItemDecoration
import com.melbebex.narciso.FileDownloadWizard

class AccessibilityItemsFragment : ListFragment<Accessibility>(), OnItemClickListener {

    /**
     * Stays empty until checkArguments finds "ITEM_ID", in which case loadItems requests items for
     * the empty id.
     */
    private var categoryId: String = ""
    /**
     * Both wizards are built in initializeViewComponents; until then every null-safe call on them
     * does nothing.
     */
    private var permissionsWizard : PermissionsWizard? = null
    private var downloadWizard : FileDownloadWizard? = null

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is fetched again after returning to this screen.
        loadData()
    }

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        permissionsWizard = PermissionsWizard(requireContext())
        downloadWizard = FileDownloadWizard(requireContext())

        upperActionBar?.setLeftIcon(R.drawable.ic_left)
        upperActionBar?.showTitle(R.string.accessibility)
    }

    override fun releaseViewComponents() {
        super.releaseViewComponents()
        permissionsWizard?.release()
        permissionsWizard = null
    }

    override fun checkArguments() {
        // Without the argument neither the id is set nor a load is started here.
        arguments?.getString("ITEM_ID")?.let { categoryId = it; loadData() }
    }

    override fun loadItems(
        shouldRefresh: Boolean,
        onItemsLoad: ListFragment.OnItemsLoad<Accessibility>
    ) {
        // A Response that is neither Success nor Error reaches neither callback, so the list gets
        // no result.
        accessibilityPresenter.loadAccessibilityItems(categoryId){ response ->
            if (response is Response.Success) onItemsLoad.onSuccess(response.data)
            else if (response is Response.Error) onItemsLoad.onError(response.error)
        }


    }

    override fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick {
        return object : UpperActionBarView.OnActionBarElementClick {
            override fun onClick(element: Int) {
                // Only element 0 closes the screen; every other element is ignored.
                if (element == 0) navigator.closeCurrentFragment()
            }
        }
    }

    override fun getViewHolderProvider(): ViewHolderProvider<Accessibility> {
        return ViewHolderProvider(AccessibilityViewHolder::class.java, R.layout.element_item_detail)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return MarginItemDecoration(10, 10, 10, 0)
    }

    override fun getOnItemClickListener(): OnItemClickListener {
        return this
    }

    override fun onItemClick(view: View, item: Any) {
        if (item is Accessibility){
            // Both the link and its default-language title must be non-empty, because the title
            // becomes the downloaded file's name.
            if (item.link.isNotEmpty() && item.linkTitle.toDefaultLanguage().isNotEmpty())
                checkPermissionAndDownload(Uri.parse(item.link), item.linkTitle.toDefaultLanguage())
        }
    }

    private fun checkPermissionAndDownload(uri: Uri, name: String){
        // The first lambda runs when permission is granted; the second gets the refused
        // permissions and shows a message only if the first one asks for it.
        permissionsWizard?.withPermissions("android.permission.WRITE_EXTERNAL_STORAGE")?.check({
            downloadFile(uri, name)
        },{ permissions ->
            if (permissions.isNotEmpty() && permissions[0].shouldShowMessage) messageView?.showFadeMessage(R.string.storage_permission_refused)
        })
    }

    private fun downloadFile(uri: Uri, name: String){
        // The listener is attached again on every click, just before the download starts.
        downloadWizard?.withListener(object :
            FileDownloadWizard.OnFileDownloads {
            override fun onErrorDownloading(error: String) {
                messageView?.showFadeMessage(R.string.download_error)
            }

            override fun onFinishDownloading() {
                messageView?.showFadeMessage(R.string.download_finish)
            }

            override fun onStartDownloading() {
                messageView?.showFadeMessage(R.string.download_start)
            }
        })?.download(uri, name)
    }

    override fun getMainView() = R.layout.fragment_list

    override fun getScreenInfo(): String = "Accessibilitat Llista"
}
