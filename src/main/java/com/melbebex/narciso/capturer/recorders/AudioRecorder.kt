/*
 * Records microphone audio into a 3GPP file with AMR narrowband encoding in the app's internal
 * files directory, and plays such files back with MediaPlayer. startRecording creates the target
 * file item and the recorder. stopRecording finalizes the file, passes it to the listener and
 * clears both. Playback is separate: startPlaying and stopPlaying manage the player, and
 * getSessionId exposes its audio session.
 */
package com.melbebex.narciso.capturer.recorders

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import com.melbebex.narciso.FileItem
import java.io.File
import java.io.IOException

class AudioRecorder(private val context: Context) : Recorder {

    private var recorder: MediaRecorder? = null
    private var fileItem: FileItem? = null
    private var player: MediaPlayer? = null

    var onMediaFileCreatedListener: OnMediaFileCreated? = null

    fun startPlaying(fileItem: FileItem, onCompletionListener: MediaPlayer.OnCompletionListener? = null) {
        player = MediaPlayer().apply {
            try {
                setDataSource(fileItem.path)
                setOnCompletionListener(onCompletionListener)
                prepare()
                start()
            } catch (e: IOException) {
                e.printStackTrace()
                release()
                // This non-local return leaves startPlaying before the assignment, so the player
                // field keeps its earlier value.
                return
            }
        }
    }

    fun stopPlaying() {
        player?.release()
        player = null
    }

    /**
     * Returns null while no player is held.
     */
    fun getSessionId(): Int? = player?.audioSessionId

    override fun startRecording() {
        recorder = MediaRecorder().apply {

            // The name is the current time in milliseconds, for example Audio_<millis>.3gpp, so
            // each recording gets its own file.
            val fileName = "Audio_${System.currentTimeMillis()}.3gpp"
            val file = File(context.filesDir, fileName)
            fileItem = FileItem(

                fileName,
                file.absolutePath,
                Uri.fromFile(file),
                mimeType = "audio/3gpp"
            )

            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            setOutputFile(fileItem?.path)
            setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)

            try {
                prepare()
            } catch (e: IOException) {
                e.printStackTrace()
                release()
                fileItem = null
                // Returning early skips the recorder assignment and clears fileItem, so a later
                // stopRecording reports nothing.
                return
            }

            start()
        }
    }

    override fun stopRecording() {
        recorder?.apply {
            try {
                stop()
            } catch (e: RuntimeException) {
                e.printStackTrace()
                fileItem = null
            }
            release()
        }
        recorder = null

        // The listener is called only when a recording completed. Clearing fileItem afterwards
        // stops a repeated stop call from reporting the same file twice.
        fileItem?.let { onMediaFileCreatedListener?.onFileCreated(it) }
        fileItem = null
    }
}
