/*
 * Shows the camera preview on a SurfaceView and turns touches into zoom and focus. Starting needs
 * both a start request and a created surface, in either order. start and the surface callback each
 * set a flag and call startIfReady, which starts the CameraSource once both flags hold and then
 * clears the request. Touches read the current Camera.Parameters: a two-finger move zooms one
 * step, and a one-finger lift runs autofocus.
 */
package com.melbebex.narciso.capturer.views

import android.content.Context
import android.hardware.Camera
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.melbebex.narciso.capturer.recorders.CameraSource
import java.io.IOException
import kotlin.math.sqrt

class CameraSourcePreview(context: Context) : SurfaceView(context) {

    private var cameraSource: CameraSource? = null
    private var surfaceAvailable = false
    private var pinchDistance = 0f
    private var startRequested = false

    init {
        holder.addCallback(SurfaceCallback())
    }

    @Throws(IOException::class)
    fun start(cameraSource: CameraSource?) {

        // Passing null stops the current source before it is replaced, and nothing is started.
        if (cameraSource == null) {
            stop()
        }

        this.cameraSource = cameraSource

        cameraSource?.let {
            startRequested = true
            startIfReady()
        }
    }

    fun stop() {
        cameraSource?.stop()
    }

    fun release() {
        cameraSource?.release()
        cameraSource = null
    }

    /**
     * Starts the underlying camera (if startRequested == true, and surfaceAvailable == true).
     */
    @Throws(IOException::class)
    private fun startIfReady() {
        if (startRequested && surfaceAvailable) {
            cameraSource?.start(holder)
            // Clearing the request means a recreated surface does not restart the camera unless
            // start is called again.
            startRequested = false
        }
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(surface: SurfaceHolder) {
            surfaceAvailable = true
            try {
                startIfReady()
            } catch (se: IOException) {
                se.printStackTrace()
            }

        }

        override fun surfaceDestroyed(surface: SurfaceHolder) {
            surfaceAvailable = false
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            try {
                // If the new preview size cannot be applied, the camera is stopped rather than
                // left running.
                cameraSource?.setPreviewSize(holder, width, height)
            } catch (e: Exception) {
                e.printStackTrace()
                cameraSource?.stop()
            }

        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var params: Camera.Parameters? = null
        val camera = cameraSource?.getCamera()

        camera?.let {
            params = it.parameters
        }

        params?.let {
            val action = event.actionMasked
            // The spacing is recorded when a second finger lands, so the first move has a value to
            // compare against.
            if (event.pointerCount > 1) {
                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    pinchDistance = getFingerSpacing(event)
                } else if (action == MotionEvent.ACTION_MOVE && it.isZoomSupported) {
                    camera?.cancelAutoFocus()
                    handleZoom(event, it)
                }
            } else {
                if (action == MotionEvent.ACTION_UP) {
                    //handle single touch events
                    handleFocus(event, it)
                }
            }
        }

        // Returning true claims every event, including the first down, so later moves and lifts
        // keep arriving.
        return true
    }

    private fun handleZoom(event: MotionEvent, params: Camera.Parameters) {
        val maxZoom = params.maxZoom
        var zoom = params.zoom
        val newDist = getFingerSpacing(event)
        // Zoom changes by one step per move event and stays within 0..maxZoom. At zoom 3 of 10, a
        // wider spread gives 4, and equal spacing leaves it unchanged.
        if (newDist > pinchDistance) {
            //zoom in
            if (zoom < maxZoom)
                zoom++
        } else if (newDist < pinchDistance) {
            //zoom out
            if (zoom > 0)
                zoom--
        }
        // Each move is compared with the previous one, so zoom follows the direction of the latest
        // motion.
        pinchDistance = newDist
        params.zoom = zoom
        val camera = cameraSource?.getCamera()
        camera?.let {
            it.parameters = params
        }
    }

    private fun handleFocus(event: MotionEvent, params: Camera.Parameters) {
        val pointerId = event.getPointerId(0)
        val pointerIndex = event.findPointerIndex(pointerId)
        // Get the pointer's current position
        val x = event.getX(pointerIndex)
        val y = event.getY(pointerIndex)

        // Autofocus runs only where auto focus mode is supported, and its completion callback does
        // nothing.
        if (params.supportedFocusModes.contains(
                Camera.Parameters.FOCUS_MODE_AUTO)) {
            cameraSource?.getCamera()?.let {
                it.autoFocus { _, _ ->

                }
            }
        }
    }

    /** Determine the space between the first two fingers  */
    private fun getFingerSpacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = (event.getY(0) - event.getY(1)).toDouble()
        return sqrt(x * x + y * y).toFloat()
    }
}
