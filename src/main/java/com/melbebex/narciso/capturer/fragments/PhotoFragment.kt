/*
 * Photo capture screen. It builds a camera preview and source, puts the preview in the layout
 * container, and optionally overlays a grid image named in the intent. The preview starts in
 * onResume, stops in onPause and is released in onDestroy. The shutter disables itself, hides the
 * carousel and shows the loading view. The source then reports the file to onFileCreated, which
 * either re-arms the camera for another shot or returns all files to the activity.
 */
package com.melbebex.narciso.capturer.fragments

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.melbebex.narciso.FileItem
import com.melbebex.narciso.R
import com.melbebex.narciso.capturer.activities.FileCaptureActivity
import com.melbebex.narciso.capturer.recorders.CameraSource
import com.melbebex.narciso.capturer.recorders.OnMediaFileCreated
import com.melbebex.narciso.capturer.views.CameraSourcePreview

class PhotoFragment : BaseFragment(), OnMediaFileCreated {

    private var cameraPreview: CameraSourcePreview? = null
    private var cameraSource: CameraSource? = null
    /**
     * These lateinit views are assigned in initializeViewComponents during onViewCreated, and
     * reading them earlier throws.
     */
    private lateinit var cameraContainer: FrameLayout

    private lateinit var grill: ImageView
    private lateinit var takePhoto: ImageView

    override fun getMainView(): Int = R.layout.fragment_capture_image
    override fun getDeleteTitle(): Int = R.string.delete_photo_title
    override fun getDeleteMessage(): Int = R.string.delete_photo_message

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        cameraPreview = CameraSourcePreview(requireActivity())
        cameraSource = CameraSource(requireActivity())

        cameraContainer = view.findViewById(R.id.camera_container)
        grill = view.findViewById(R.id.grill)
        takePhoto = view.findViewById(R.id.take_photo)

        cameraContainer.addView(cameraPreview)
        initializeGrillIfAvailable()
    }

    override fun initializeViewListeners() {
        cameraFlash?.setOnClickListener {
            cameraSource?.switchFlash()
        }

        takePhoto.setOnClickListener {
            // Within this class, only restartCamera turns the shutter back on.
            takePhoto.isEnabled = false
            carouselView?.hideCarousel()
            showLoadingView()
            cameraSource?.takePhoto()
        }

        changeCamera?.setOnClickListener {
            cameraSource?.switchCameraFacing()
            restartCamera()
        }

        // The listener is set here, after the source was created in initializeViewComponents, so
        // captured files reach onFileCreated.
        cameraSource?.onMediaFileCreatedListener = this
    }

    private fun initializeGrillIfAvailable() {
        // Int.MAX_VALUE means no grid was passed; any other value is used as a drawable resource
        // id.
        val gridId = activity?.intent?.getIntExtra("grill", Int.MAX_VALUE) ?: Int.MAX_VALUE

        if (gridId != Int.MAX_VALUE) {
            grill.setImageResource(gridId)
            cameraSource?.grill = grill
        }
    }

    override fun onResume() {
        super.onResume()
        startCameraPreview()
    }

    override fun onPause() {
        cameraPreview?.stop()
        super.onPause()
    }

    override fun onDestroy() {
        cameraPreview?.release()
        super.onDestroy()
    }

    /**
     * If start throws, the source is released and set to null, so later resumes and restarts skip
     * starting the preview.
     */
    private fun startCameraPreview() {
        if (cameraSource != null) {
            try {
                cameraPreview?.start(cameraSource!!)
            } catch (e: Exception) {
                e.printStackTrace()
                cameraSource?.release()
                cameraSource = null
            }

        }
    }

    /**
     * This runs both after a camera switch and after each photo kept in multi selection, and it
     * undoes the shutter's disabled and loading state.
     */
    private fun restartCamera() {
        cameraPreview?.stop()
        startCameraPreview()

        takePhoto.isEnabled = true
        hideLoadingView()
    }



    override fun onFileCreated(fileItem: FileItem) {
        val list = (activity as FileCaptureActivity).fileItems.apply { add(fileItem) }

        // With maxItems 3, the third photo makes the list size 3, which is not below 3, so the
        // results are returned. Without multiSelection, the first photo ends the capture.
        if (multiSelection && list.size < maxItems) {
            restartCamera()

            carouselView?.addFile(fileItem)
            carouselView?.showCarousel()
        } else {
            (activity as FileCaptureActivity).returnResultAndFinish(list)
        }
    }

    /**
     * Opens the tapped carousel image full screen, and ignores FileItem.EMPTY.
     */
    override fun onItemClick(view: View, item: Any) {
        if (item is FileItem && item != FileItem.EMPTY) {
            fullscreenWizard.withImage(item.path).show()
        }
    }
}
