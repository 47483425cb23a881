/*
 * Displays the signed-in user's contact details and lets them be edited and saved. On setup the
 * province spinner is filled with localities and disabled, and the edit button is wired. Each
 * resume reloads the user through the presenter and copies its fields into the views. One edit
 * button drives the cycle: the first click unlocks the fields and changes the label, the second
 * locks them and sends the form to the presenter. The fields' enabled state is the only record of
 * which step comes next.
 */
package cat.bcn.tibidabo.tibiclub.presentation.fragments

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.base.presentation.fragments.BaseFragment
import cat.bcn.tibidabo.base.presentation.navigator.OpenLinkActivityFactory
import cat.bcn.tibidabo.base.presentation.views.InfoView
import cat.bcn.tibidabo.tibiclub.domain.model.Locality
import cat.bcn.tibidabo.tibiclub.domain.model.User
import cat.bcn.tibidabo.tibiclub.presentation.components.LocalityViewProvider

import com.melbebex.morpho.ItemsArrayAdapter

class TibiclubUserDataFragment : BaseFragment(), View.OnClickListener {

    /**
     * Privacy link shown by the privacy message; getLegalLink sets it from the current language
     * code.
     */
    var protectionDataLink = ""
    var language: Language.Companion = Language

    /**
     * Last user loaded by showUserData; saving writes the form back into this same object before
     * passing it to saveUser.
     */
    private var user: User = User.EMPTY
    private val provinces: ItemsArrayAdapter<Locality> by lazy {
        ItemsArrayAdapter<Locality>(
            viewProvider = LocalityViewProvider(requireContext())
        )
    }
    private var infoView: InfoView? = null

    override fun getMainView(): Int = R.layout.fragment_tibiclub_user_data

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        // The spinner starts read-only, like the other fields; enableViews unlocks it.
        requireView().findViewById<Spinner>(R.id.province)?.apply {
            adapter = provinces
            provinces.showItems(Locality.getItems())
            isEnabled = false
        }

        getLegalLink()
        // The info view lives in the activity's layout, not this fragment's, so it is looked up
        // through the activity.
        infoView = InfoView(activity?.findViewById(R.id.info_container))
        view.findViewById<TextView>(R.id.privacy_message).setOnClickListener {
            try {
                infoView?.show(protectionDataLink)
            } catch (ex: Exception) {
                // failures while showing the info view are ignored
            }
        }

        initializeViewListeners()
    }

    fun getLegalLink() {

        // Codes 1 and 2 each choose their own link, and any other code falls back to the third
        // one.
        when (language.languageCode) {
            1 -> {
                protectionDataLink = "https://www.amusement-park.example/ca/informacio-legal"
            }
            2 -> {
                protectionDataLink = "https://www.amusement-park.example/es/informacion-legal"
            }
            else -> {
                protectionDataLink = "https://www.amusement-park.example/en/legal-information"
            }
        }
    }

    /**
     * The info view is released and dropped before the base teardown, so no reference outlives the
     * view.
     */
    override fun releaseViewComponents() {
        infoView?.release()
        infoView = null
        super.releaseViewComponents()
    }

    private fun initializeViewListeners() {

        // Order matters: enableViews must run before saveDataIfNeeded, which reads the new enabled
        // state to decide whether to save. First click: fields disabled to enabled, label edit to
        // save, no save. Second click: enabled to disabled, label save to edit, save runs.
        requireView().findViewById<Button>(R.id.edit)?.setOnClickListener {
            enableViews()
            changeButtonText()
            saveDataIfNeeded()
        }

        infoView?.setOnClickListener {
            // Opens the link stored as a String in the clicked view's tag.
            navigator.openActivity(OpenLinkActivityFactory(it.tag as String))
        }
    }

    /**
     * Flips the enabled state of each editable field. A field's own current state is read and
     * inverted, so all fields stay in step as long as they start out equal.
     */
    private fun enableViews() {
        requireView().findViewById<EditText>(R.id.mobile)?.apply {
            isEnabled = !(requireView().findViewById<EditText>(R.id.mobile)?.isEnabled ?: true)
        }

        requireView().findViewById<EditText>(R.id.locality)?.apply {
            isEnabled = !(requireView().findViewById<EditText>(R.id.locality)?.isEnabled ?: true)
        }

        requireView().findViewById<Spinner>(R.id.province)?.apply {
            isEnabled = !(requireView().findViewById<Spinner>(R.id.province)?.isEnabled ?: true)
        }

        requireView().findViewById<EditText>(R.id.phone)?.apply {
            isEnabled = !(requireView().findViewById<EditText>(R.id.phone)?.isEnabled ?: true)
        }

        requireView().findViewById<EditText>(R.id.address)?.apply {
            isEnabled = !(requireView().findViewById<EditText>(R.id.address)?.isEnabled ?: true)
        }

        requireView().findViewById<EditText>(R.id.postal_code)?.apply {
            isEnabled = !(requireView().findViewById<EditText>(R.id.postal_code)?.isEnabled ?: true)
        }
    }

    private fun changeButtonText() {
        // toggles the button label between "edit" and "save"
        val buttonText = if (requireView().findViewById<Button>(R.id.edit)?.text == getString(R.string.edit)) {
            R.string.save
        } else {
            R.string.edit
        }

        requireView().findViewById<Button>(R.id.edit)?.apply {
            setText(buttonText)
        }
    }

    private fun saveDataIfNeeded() {

        val isEnabled = requireView().findViewById<EditText>(R.id.mobile)?.isEnabled
        // A disabled mobile field means the edit cycle has just closed, so the form is saved. An
        // enabled field, or a missing one (null), skips the save.
        if (isEnabled == false) {

            loadingView?.apply {
                show()
                startTextAnimation()
            }

            with(tibiclubPresenter) {

                user.mobile = requireView().findViewById<EditText>(R.id.mobile)?.text?.toString() ?: ""
                user.locality = requireView().findViewById<EditText>(R.id.locality)?.text?.toString() ?: ""
                // Stores the selected locality's key, or an empty string when nothing is selected.
                user.province =
                    (requireView().findViewById<Spinner>(R.id.province)?.selectedItem as? Locality)?.key ?: ""
                user.phone = requireView().findViewById<EditText>(R.id.phone)?.text?.toString() ?: ""
                user.address = requireView().findViewById<EditText>(R.id.address)?.text?.toString() ?: ""
                user.postalCode = requireView().findViewById<EditText>(R.id.postal_code)?.text?.toString() ?: ""
                // Marks the record as not yet synchronised before handing it to the presenter.
                user.synchro = false

                saveUser(user) { response ->
                    loadingView?.hide()

                    when (response) {
                        is Response.Success -> {
                            messageView?.showFadeMessage(R.string.user_successfully_updated)
                            (parentFragment as? TibiclubContainer)?.showMenu()
                        }
                        is Response.Error -> messageView?.showFadeMessage(R.string.unable_to_update_user)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so fields show the stored user again after returning to the
        // screen.
        loadData()
    }

    /**
     * An error response leaves the fields as they were.
     */
    override fun loadData(shouldRefresh: Boolean) {

        with(tibiclubPresenter) {

            loadUser { response ->
                when (response) {
                    is Response.Success -> showUserData(response.data)
                    is Response.Error -> {
                    }
                }
            }
        }
    }

    private fun showUserData(user: User) {
        this.user = user

        requireView().findViewById<EditText>(R.id.mobile)?.setText(user.mobile)
        requireView().findViewById<EditText>(R.id.locality)?.setText(user.locality)

        // Maps the stored province key to a locality and then to its adapter position. If any step
        // yields null, the spinner keeps its current selection.
        Locality.getLocalityFor(user.province)
            ?.let(provinces::getPositionFor)
            ?.toInt()
            ?.let { requireView().findViewById<Spinner>(R.id.province)?.setSelection(it) }

        requireView().findViewById<EditText>(R.id.phone)?.setText(user.phone)
        requireView().findViewById<EditText>(R.id.address)?.setText(user.address)
        requireView().findViewById<EditText>(R.id.postal_code)?.setText(user.postalCode)
    }

    override fun onClick(v: View) {
        TODO("Not yet implemented")
    }
}
