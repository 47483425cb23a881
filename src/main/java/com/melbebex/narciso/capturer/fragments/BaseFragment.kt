/*
 * Shared base for the capture fragments. It inflates the subclass layout and tints the
 * camera-switch and flash icons with the color passed in the intent. When the intent asks for
 * multi selection, it also builds a carousel whose clicks come back to this fragment.
 * onViewCreated runs initializeViewComponents before initializeViewListeners, so subclass
 * listeners find their views already set. Long-pressing a carousel file asks for confirmation,
 * then removes the file from the activity's list, from the carousel and from disk.
 */
package com.melbebex.narciso.capturer.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.OnItemLongClickListener
import com.melbebex.afrodita.FullscreenWizard
import com.melbebex.narciso.FileItem
import com.melbebex.narciso.R
import com.melbebex.narciso.capturer.activities.FileCaptureActivity
import com.melbebex.narciso.capturer.views.CarouselView

import java.io.File

abstract class BaseFragment : Fragment(), OnItemLongClickListener, OnItemClickListener {

    protected var carouselView: CarouselView? = null

    protected var changeCamera: ImageView? = null
    protected var cameraFlash: ImageView? = null

    /**
     * The cast to FileCaptureActivity happens on the first show or hide call, and it throws if the
     * host is another activity type.
     */
    private val loadingView by lazy { (activity as FileCaptureActivity).loadingView }

    val fullscreenWizard by lazy { FullscreenWizard(requireContext()) }

    /**
     * Intent extras are read once per fragment. The defaults are single selection, 10 items and a
     * white tint.
     */
    val multiSelection by lazy { activity?.intent?.getBooleanExtra("multiSelection", false) ?: false }
    val maxItems by lazy { activity?.intent?.getIntExtra("items", 10) ?: 10 }
    /**
     * This holds a color resource id, not a color value, and getDrawable resolves it through
     * ContextCompat.getColor.
     */
    val color by lazy { activity?.intent?.getIntExtra("color", android.R.color.white) ?: android.R.color.white }

    abstract fun getMainView() : Int
    abstract fun initializeViewListeners()
    abstract fun getDeleteTitle() : Int
    abstract fun getDeleteMessage() : Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(getMainView(), container, false)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initializeViewComponents(view)
        initializeViewListeners()
    }

    /**
     * Overrides call super first so that the shared icons and carousel exist before they add their
     * own views.
     */
    open fun initializeViewComponents(view: View) {
        changeCamera = view.findViewById(R.id.change_camera)
        cameraFlash = view.findViewById(R.id.camera_flash)
        // A layout without these icons gets null from findViewById, and the ?. calls then skip
        // tinting.
        cameraFlash?.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_flash, color))
        changeCamera?.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_change_camera, color))

        initializeCarouselIfMultiSelection(view)
    }

    protected fun showLoadingView() {
        loadingView?.visibility = View.VISIBLE
    }

    protected fun hideLoadingView() {
        loadingView?.visibility = View.GONE
    }

    /**
     * Without multiSelection, carouselView stays null, so every carouselView?. call in subclasses
     * does nothing.
     */
    private fun initializeCarouselIfMultiSelection(view: View) {
        if (multiSelection) {
            carouselView = CarouselView(requireContext(), view, maxItems)
            carouselView?.addOnItemLongClickListener(this)
            carouselView?.addOnItemClickListener(this)
        }
    }

    /**
     * Only FileItem instances other than FileItem.EMPTY open the dialog; any other item is
     * ignored.
     */
    override fun onItemLongClick(item: Any) {
        if (item is FileItem && item != FileItem.EMPTY) {
            AlertDialog.Builder(requireContext())
                    .setTitle(getDeleteTitle())
                    .setMessage(getDeleteMessage())
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        try {
                            (activity as FileCaptureActivity).fileItems.remove(item)
                            carouselView?.resetFile(item)
                            deleteFileFromStorage(item.path)
                        } catch (e: Exception) {}
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
        }
    }

    /**
     * A path that no longer exists is left alone, and exceptions are printed rather than rethrown.
     */
    private fun deleteFileFromStorage(path: String) {
        try {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
