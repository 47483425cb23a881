package com.melbebex.afrodita

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.EdgeEffect

import androidx.appcompat.widget.AppCompatImageView

/**
 * An image fitted to the view that the user zooms with two fingers, between MIN_ZOOM and MAX_ZOOM,
 * and pans with one. Each pinch reports the zoom reached; a pinch below the minimum reports
 * Zoom.MIN. With the edge effect on, panning past an edge shows the overscroll glow there.
 */
class ScalableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val MIN_ZOOM = 1f
        private const val MAX_ZOOM = 4f
    }

    /**
     * Nullable because ImageView's constructor sets the drawable before these fields exist.
     */
    private val userMatrix: Matrix? = Matrix()
    private var zoom = MIN_ZOOM
    private var edgeEffectEnabled = false
    // Left, top, right and bottom.
    private val edges = Array(4) { EdgeEffect(context) }
    private val onZoomChangedListeners = mutableListOf<OnZoomChanged>()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            setZoom(zoom * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            pan(-distanceX, -distanceY)
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun enableEdgeEffect(enable: Boolean) {
        edgeEffectEnabled = enable
    }

    fun addOnZoomChangedListener(listener: OnZoomChanged) {
        onZoomChangedListeners.add(listener)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateImageMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateImageMatrix()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            edges.forEach { it.onRelease() }
            postInvalidateOnAnimation()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (edgeEffectEnabled && drawEdges(canvas)) postInvalidateOnAnimation()
    }

    private fun setZoom(requested: Float, focusX: Float, focusY: Float) {
        val target = requested.coerceIn(MIN_ZOOM, MAX_ZOOM)
        val factor = target / zoom
        zoom = target
        userMatrix?.postScale(factor, factor, focusX, focusY)
        // Keeps the zoomed image over the whole view.
        pan(0f, 0f)

        val state = when {
            requested < MIN_ZOOM -> OnZoomChanged.Zoom.MIN
            requested >= MAX_ZOOM -> OnZoomChanged.Zoom.MAX
            else -> OnZoomChanged.Zoom.CHANGED
        }
        onZoomChangedListeners.forEach { it.onZoomChanged(state, zoom) }
    }

    /**
     * Moves the image by dx, dy, no further than its edges; what is left over pulls the edge glow.
     */
    private fun pan(dx: Float, dy: Float) {
        val matrix = userMatrix ?: return
        val shown = RectF(0f, 0f, width.toFloat(), height.toFloat()).also { matrix.mapRect(it) }
        // Back at the minimum zoom the two edges meet, and rounding can cross them.
        val x = dx.coerceAtMost(-shown.left).coerceAtLeast(width - shown.right)
        val y = dy.coerceAtMost(-shown.top).coerceAtLeast(height - shown.bottom)
        matrix.postTranslate(x, y)
        updateImageMatrix()

        if (edgeEffectEnabled && width > 0 && height > 0) {
            val overX = dx - x
            val overY = dy - y
            if (overX > 0) edges[0].onPull(overX / width) else if (overX < 0) edges[2].onPull(-overX / width)
            if (overY > 0) edges[1].onPull(overY / height) else if (overY < 0) edges[3].onPull(-overY / height)
            if (overX != 0f || overY != 0f) postInvalidateOnAnimation()
        }
    }

    /**
     * The image fitted to the centre of the view, then the user's zoom and pan.
     */
    private fun updateImageMatrix() {
        val matrix = userMatrix ?: return
        val image = drawable ?: return
        if (width == 0 || height == 0) return

        val view = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val source = if (image.intrinsicWidth > 0 && image.intrinsicHeight > 0)
            RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat()) else view

        imageMatrix = Matrix().apply {
            setRectToRect(source, view, Matrix.ScaleToFit.CENTER)
            postConcat(matrix)
        }
    }

    /**
     * True while a glow is still fading.
     */
    private fun drawEdges(canvas: Canvas): Boolean {
        var running = false
        val w = width.toFloat()
        val h = height.toFloat()
        edges.forEachIndexed { index, edge ->
            if (edge.isFinished) return@forEachIndexed
            val save = canvas.save()
            when (index) {
                0 -> { canvas.rotate(270f); canvas.translate(-h, 0f); edge.setSize(height, width) }
                1 -> edge.setSize(width, height)
                2 -> { canvas.rotate(90f); canvas.translate(0f, -w); edge.setSize(height, width) }
                else -> { canvas.rotate(180f, w / 2, h / 2); edge.setSize(width, height) }
            }
            running = edge.draw(canvas) || running
            canvas.restoreToCount(save)
        }
        return running
    }

    interface OnZoomChanged {

        enum class Zoom { MIN, CHANGED, MAX }

        fun onZoomChanged(zoom: Zoom, value: Float)
    }
}
