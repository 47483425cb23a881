/*
 * Contract for types that can start and stop a recording.
 */
package com.melbebex.narciso.capturer.recorders

interface Recorder {
    fun startRecording()
    fun stopRecording()
}
