/*
 * Records audio, plays back captured files and draws a live waveform during playback. The record
 * button starts or stops the AudioRecorder and a ChronoView timer. Each file the recorder reports
 * is added to the host activity's list. That list is returned at once in single selection or when
 * it reaches maxItems; otherwise the file joins the carousel. Tapping a carousel item toggles
 * playback, disables the record button and attaches a Visualizer whose waveform captures feed the
 * WaveformView. The visualizer is released on pause, and recording is stopped on destroy.
 */
package com.melbebex.narciso.capturer.fragments

import android.media.audiofx.Visualizer
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.melbebex.narciso.FileItem
import com.melbebex.narciso.R
import com.melbebex.narciso.capturer.activities.FileCaptureActivity
import com.melbebex.narciso.capturer.recorders.AudioRecorder
import com.melbebex.narciso.capturer.recorders.OnMediaFileCreated
import com.melbebex.narciso.capturer.renderers.BarWaveformRenderer
import com.melbebex.narciso.capturer.views.ChronoView
import com.melbebex.narciso.capturer.views.WaveformView
import java.util.concurrent.atomic.AtomicBoolean

class AudioFragment : BaseFragment(),
                      OnMediaFileCreated,
                      Visualizer.OnDataCaptureListener {

    companion object {

        /**
         * This is the number of samples per capture. Visualizer only accepts a power of two within
         * its supported capture-size range.
         */
        private const val CAPTURE_SIZE = 256
    }

    private var audioRecorder: AudioRecorder? = null
    private var visualiser : android.media.audiofx.Visualizer? = null

    /**
     * The click handlers and the playback-completion callback both flip these flags, so each
     * toggle reads the old value before inverting it.
     */
    private val isRecording = AtomicBoolean(false)
    private val isPlaying = AtomicBoolean(false)

    private lateinit var chronoView : ChronoView
    private lateinit var startRecording: ImageView
    private lateinit var waveformView: WaveformView

    override fun getMainView() = R.layout.fragment_capture_audio

    override fun getDeleteTitle() = R.string.delete_audio_title

    override fun getDeleteMessage() = R.string.delete_audio_message

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        chronoView = ChronoView(view)
        audioRecorder = AudioRecorder(requireContext())
        startRecording = view.findViewById(R.id.start_recording)
        waveformView = view.findViewById(R.id.wave_form)
        // The waveform bars use the base class's color on a transparent background.
        waveformView.setRenderer(BarWaveformRenderer.newInstance(ContextCompat.getColor(requireContext(), android.R.color.transparent),
                                                                 ContextCompat.getColor(requireContext(), color)))
    }

    override fun initializeViewListeners() {
        startRecording.setOnClickListener {
            if (isRecording.get()) {
                audioRecorder?.stopRecording()
                chronoView.stopChronometer()
            } else {
                carouselView?.hideCarousel()
                audioRecorder?.startRecording()
                chronoView.startChronometer()
            }

            // The icon is chosen from the state before the flip. From idle (false), the button
            // shows ic_stop, and the flag then becomes true.
            startRecording.setImageResource(if (isRecording.get()) R.drawable.ic_record else R.drawable.ic_stop)
            isRecording.set(!isRecording.get())
        }

        // The recorder is created in initializeViewComponents, so that must run first; otherwise
        // audioRecorder is null and no file is ever reported.
        audioRecorder?.onMediaFileCreatedListener = this
    }

    private fun startVisualizer()
    {
        try {
            // With no recorder the session falls back to 0, which Visualizer treats as the global
            // output mix.
            val sessionId = audioRecorder?.getSessionId() ?: 0
            this.visualiser = Visualizer(sessionId)
            val maxCR = Visualizer.getMaxCaptureRate()
            // The listener asks for waveform data only, with no FFT, at the highest rate the
            // platform allows.
            this.visualiser?.setDataCaptureListener(this, maxCR, true, false)
            // Visualizer rejects a capture-size change while it is enabled, so enabling comes
            // last.
            this.visualiser?.captureSize = CAPTURE_SIZE
            this.visualiser?.enabled = true
            waveformView.visibility = View.VISIBLE
        } catch (e: Exception) {
            // Any failure is only logged, and the waveform view stays hidden.
            e.printStackTrace()
        }
    }

    private fun stopVisualizer() {
        try {
            this.visualiser?.enabled = false
            this.visualiser?.release()
            this.visualiser?.setDataCaptureListener(null, 0, false, false)
            this.visualiser = null
            waveformView.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        // Releasing here keeps the audio session from being held while the fragment is not in the
        // foreground.
        stopVisualizer()
        super.onPause()
    }

    override fun onDestroy() {
        audioRecorder?.stopRecording()
        super.onDestroy()
    }

    override fun onFileCreated(fileItem: FileItem) {
        // This cast assumes the host is FileCaptureActivity; any other host throws
        // ClassCastException.
        val fileCaptureActivity = activity as FileCaptureActivity
        val finalResults = fileCaptureActivity.fileItems
        finalResults.add(fileItem)

        // For example, with multiSelection on and maxItems set to 3, the third file returns all
        // three; with multiSelection off, the first file returns immediately.
        if (!multiSelection || finalResults.size >= maxItems) {
            fileCaptureActivity.returnResultAndFinish(finalResults)
        } else {
            carouselView?.addFile(fileItem)
            carouselView?.showCarousel()
        }
    }

    override fun onItemClick(view: View, item: Any) {
        // Placeholder cells are ignored, so only real files start playback.
        if((item is FileItem) && item != FileItem.EMPTY) {
            if (isPlaying.get()) {
                startRecording.isEnabled = true
                audioRecorder?.stopPlaying()
                chronoView.stopChronometer()
                stopVisualizer()
            } else {
                startRecording.isEnabled = false
                // When playback ends by itself, this callback restores the play icon, stops the
                // timer, re-enables recording and flips isPlaying back.
                audioRecorder?.startPlaying(item) {
                    (view as ImageView).setImageDrawable(getDrawable(requireContext(), R.drawable.ic_play, color))
                    chronoView.stopChronometer()
                    startRecording.isEnabled = true
                    isPlaying.set(!isPlaying.get())
                    stopVisualizer()
                }
                chronoView.startChronometer()
                startVisualizer()
            }

            (view as ImageView).setImageDrawable(getDrawable(requireContext(), if (isPlaying.get()) R.drawable.ic_play else R.drawable.ic_pause, color))
            // As with recording, the icon at the line above was chosen from the old state, and
            // only then is the flag inverted.
            isPlaying.set(!isPlaying.get())
        }
    }

    override fun onWaveFormDataCapture(thisVisualiser: android.media.audiofx.Visualizer, waveform: ByteArray, samplingRate: Int) {
        // Each capture replaces the data the view draws.
        waveformView.setWaveform(waveform)
    }

    override fun onFftDataCapture(thisVisualiser: android.media.audiofx.Visualizer, fft: ByteArray, samplingRate: Int) {

    }

}
