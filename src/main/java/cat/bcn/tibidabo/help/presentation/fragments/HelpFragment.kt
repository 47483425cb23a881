/*
 * Shows the help screen: it sets the action bar title and back icon, wires the info view and asks
 * the presenter for help data. A success renders the description's default-language HTML in a
 * newly created WebView, and an error reveals the no-info panel instead. Page links starting with
 * mailto or http go to the info view rather than loading inline. Tapping the info view opens its
 * tagged link in a separate activity, and the back icon closes the fragment.
 */
package cat.bcn.tibidabo.help.presentation.fragments

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.fragments.BaseFragment
import cat.bcn.tibidabo.base.presentation.navigator.OpenLinkActivityFactory
import cat.bcn.tibidabo.base.presentation.views.InfoView
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView
import cat.bcn.tibidabo.configuration.data.datasources.LocalConfigurationDataSource
import cat.bcn.tibidabo.help.domain.model.Help

class HelpFragment: BaseFragment() {

    private var infoView: InfoView? = null

    override fun getScreenInfo(): String {
        return "Ajuda"
    }

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        this.upperActionBar?.showTitle(R.string.help)
        this.upperActionBar?.setLeftIcon(R.drawable.ic_left)
        // Looked up on the hosting activity rather than this fragment's view, so info_view must be
        // part of the activity layout.
        this.infoView = InfoView(activity?.findViewById(R.id.info_view))
        requireView().findViewById<TextView>(R.id.version_title)?.text = "v2.1.2 (2025073013)"
        this.initializeViewListeners()
        this.loadData()
    }

    private fun initializeViewListeners() {
        // Only a String tag opens a link, and any other tag is ignored.
        this.infoView?.setOnClickListener {
            if(it.tag is String){
                this.navigator.openActivity(OpenLinkActivityFactory(it.tag as String))
            }
        }
    }

    /**
     * Releases the info view before the base teardown and drops the reference, so nothing keeps
     * the old view alive.
     */
    override fun releaseViewComponents() {
        this.infoView?.release()
        this.infoView = null
        super.releaseViewComponents()
    }

    override fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick? {
        return object: UpperActionBarView.OnActionBarElementClick {

            override fun onClick(element: Int) {
                when(element){
                    UpperActionBarView.LEFT -> navigator.closeCurrentFragment()
                }
            }
        }
    }

    /**
     * Ignores shouldRefresh and always asks the presenter for help.
     */
    override fun loadData(shouldRefresh: Boolean) {
        helpPresenter.loadHelp {
            if(it is Response.Success){
                showHelp(it.data as Help)
            }else if(it is Response.Error){
                showNoInfoView()
            }
        }
    }

    private fun showNoInfoView() {
        requireView().findViewById<ImageView>(R.id.noInfoIcon)?.setImageResource(R.drawable.ic_info_stroke)
        requireView().findViewById<TextView>(R.id.noInfoText)?.text = getString(R.string.unable_to_show_help)
        requireView().findViewById<View>(R.id.no_info)?.visibility = View.VISIBLE
    }

    private fun showHelp(data: Help) {
        val webView = WebView(requireContext())
        val layoutParams = android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        webView.layoutParams = layoutParams
        // A transparent background lets the container's background show through the page.
        webView.setBackgroundColor(0x00000000)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return url?. let {
                    // The http prefix also matches https, so both kinds of web link and mail links
                    // are intercepted, and returning true stops the WebView from loading them.
                    return@let if(url.startsWith("mailto") || url.startsWith("http")) {
                        this@HelpFragment.infoView?.show(url)
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, url)
                    }
                } ?: super.shouldOverrideUrlLoading(view, url)
            }
        }
        // With the assets css folder as base URL, relative stylesheet references in the HTML
        // resolve to bundled files.
        webView.loadDataWithBaseURL("file:///android_asset/css/", data.description.toDefaultLanguage(), "text/html; charset=utf-8", null, null)
        val webContainer = requireView().findViewById<LinearLayout>(R.id.webview_container)
        webContainer.addView(webView)
        LocalConfigurationDataSource(requireContext()).initialize()
        // Hides the no-info panel in case an earlier error had shown it.
        requireView().findViewById<View>(R.id.no_info)?.visibility = View.GONE
    }

    override fun getMainView(): Int {
        return R.layout.fragment_help
    }
}
