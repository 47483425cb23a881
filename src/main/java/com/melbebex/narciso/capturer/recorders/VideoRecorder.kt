/*
 * Records camera video with audio into an MP4 in the app's files directory and reports the
 * finished file. startRecording builds the FileItem and a MediaRecorder around the CameraSource
 * camera. stopRecording finalises the recording and passes that FileItem to
 * onMediaFileCreatedListener only after a clean stop. Calls must alternate, because recorder and
 * fileItem hold the state of the current take.
 */
package com.melbebex.narciso.capturer.recorders

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import com.melbebex.narciso.FileItem
import java.io.File

class VideoRecorder(private val context: Context,
                    private val cameraSource: CameraSource) : Recorder {

    private var recorder: MediaRecorder? = null
    private lateinit var fileItem: FileItem

    var onMediaFileCreatedListener: OnMediaFileCreated? = null

    override fun startRecording() {

        recorder = MediaRecorder().apply {
            fileItem = FileItem(
                name = "Video_${System.currentTimeMillis()}.mp4",
                mimeType = "video/mp4")
            val file = File(context.filesDir, fileItem.name)
            fileItem.path = file.absolutePath
            fileItem.uri = Uri.fromFile(file)
            val camera = cameraSource.getCamera()
            // The camera must be unlocked before MediaRecorder can take it over through setCamera.
            camera?.unlock()
            setCamera(camera)
            // MediaRecorder requires the sources before the output format, and the encoders and
            // output file after it, ahead of prepare.
            setVideoSource(MediaRecorder.VideoSource.CAMERA)
            setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setVideoEncoder(MediaRecorder.VideoEncoder.MPEG_4_SP)
            setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            setOutputFile(fileItem.path)
            setOrientationHint(90)
            try {
                prepare()
                start()
            } catch (e: Exception) {
                e.printStackTrace()
                release()
                // This return leaves startRecording before the assignment, so the failed recorder
                // is never stored.
                return
            }
        }
    }

    override fun stopRecording() {
        recorder?.let {
            // stop throws when no data has been captured. The recorder is released either way, and
            // the listener is skipped on failure.
            val stopped = try {
                it.stop()
                true
            } catch (e: RuntimeException) {
                e.printStackTrace()
                false
            }
            it.release()
            if (stopped) onMediaFileCreatedListener?.onFileCreated(fileItem)
        }

        recorder = null
    }
}
