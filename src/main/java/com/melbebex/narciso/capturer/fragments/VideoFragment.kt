/*
 * Hosts the video capture screen: it builds a camera preview, a camera source and a video
 * recorder, and places the preview inside the layout's camera container. The record button toggles
 * recording and the on-screen chronometer together, with an atomic flag holding the current state.
 * The preview starts in onResume and stops in onPause, which also resets the button if a recording
 * was running. Each finished video comes back through onFileCreated and is added to the activity's
 * shared list. The screen then either keeps capturing or hands the whole list back to the
 * activity.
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
import com.melbebex.narciso.capturer.recorders.VideoRecorder
import com.melbebex.narciso.capturer.views.CameraSourcePreview
import com.melbebex.narciso.capturer.views.ChronoView
import java.util.concurrent.atomic.AtomicBoolean

class VideoFragment : BaseFragment(), OnMediaFileCreated {

    private val isRecording = AtomicBoolean(false)

    private var cameraSource: CameraSource? = null
    private var cameraPreview: CameraSourcePreview? = null
    private lateinit var chronoView: ChronoView
    private var videoRecorder: VideoRecorder? = null

    private lateinit var cameraContainer: FrameLayout
    private lateinit var startRecording: ImageView

    override fun getMainView(): Int = R.layout.fragment_capture_video
    override fun getDeleteTitle(): Int = R.string.delete_video_title
    override fun getDeleteMessage(): Int = R.string.delete_video_message

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        cameraPreview = CameraSourcePreview(requireActivity())
        cameraSource = CameraSource(requireActivity())
        chronoView = ChronoView(view)
        // The recorder is built on the camera source created two lines above, so that source must
        // be assigned first for the non-null assertion to hold.
        videoRecorder = VideoRecorder(requireContext(), cameraSource!!)
        cameraContainer = view.findViewById(R.id.camera_container)
        startRecording = view.findViewById(R.id.start_recording)

        cameraContainer.addView(cameraPreview)
    }

    override fun initializeViewListeners() {
        cameraFlash?.setOnClickListener {
            cameraSource?.switchFlash()
        }

        startRecording.setOnClickListener {
            if (isRecording.get()) {
                videoRecorder?.stopRecording()
                chronoView.stopChronometer()
            } else {
                videoRecorder?.startRecording()
                chronoView.startChronometer()
                carouselView?.hideCarousel()
            }

            // The flag is flipped only after the branch runs, so it holds the new state. For
            // example, false leads to startRecording, the flag becomes true and the button shows
            // the stop icon.
            isRecording.set(!isRecording.get())
            startRecording.setImageResource(if (isRecording.get()) R.drawable.ic_stop else R.drawable.ic_record)
        }

        changeCamera?.setOnClickListener {
            cameraSource?.switchCameraFacing()
            restartCamera()
        }

        // Registering here routes each finished recording to onFileCreated in this fragment.
        videoRecorder?.onMediaFileCreatedListener = this
    }

    override fun onResume() {
        super.onResume()

        startCameraPreview()
    }

    override fun onPause() {
        cameraPreview?.stop()
        videoRecorder?.stopRecording()
        // getAndSet clears the flag and reports whether a recording was running, so the
        // chronometer and icon are reset only in that case.
        if (isRecording.getAndSet(false)) {
            chronoView.stopChronometer()
            startRecording.setImageResource(R.drawable.ic_record)
        }

        super.onPause()
    }

    override fun onDestroy() {
        cameraPreview?.release()
        videoRecorder?.stopRecording()

        super.onDestroy()
    }

    private fun startCameraPreview() {
        if (cameraSource != null) {
            try {
                cameraPreview?.start(cameraSource!!)
            } catch (e: Exception) {
                e.printStackTrace()
                // After a failed start the source is released and set to null. Later preview
                // starts are then skipped, and the flash and camera-switch calls do nothing
                // through their safe calls.
                cameraSource?.release()
                cameraSource = null
            }
        }
    }

    private fun restartCamera() {
        cameraPreview?.stop()
        startCameraPreview()

        // Re-enables the record button and hides the loading view so the next capture can begin.
        startRecording.isEnabled = true
        hideLoadingView()
    }

    override fun onFileCreated(fileItem: FileItem) {
        var fileItems: MutableList<FileItem> = (activity as FileCaptureActivity).fileItems
        fileItems.add(fileItem)

        // With maxItems 3, a second file keeps the camera running and shows the carousel. A third
        // file reaches the limit and returns all three items to the activity.
        if (multiSelection && fileItems.size < maxItems) {
            restartCamera()
            carouselView?.addFile(fileItem)
            carouselView?.showCarousel()
        } else {
            (activity as FileCaptureActivity).returnResultAndFinish(fileItems)
        }
    }

    override fun onItemClick(view: View, item: Any) {
        // The EMPTY placeholder item is skipped, so only real files open the fullscreen video
        // viewer.
        if (item is FileItem && item != FileItem.EMPTY) {
            fullscreenWizard
                .withVideo(item.path)
                .show()
        }
    }
}
