/*
 * Clips an image view to a rounded rectangle, with the rounded side chosen by XML attributes. The
 * two-argument constructor reads the radius and the corner choice, then installs an outline
 * provider. That provider sizes an Outline helper from the view's current size and clips the view
 * to it. A view built from a context alone gets no such provider and is not clipped.
 */
package com.melbebex.jano

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

internal class RoundedImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            recoverAttributeValues(context, attrs)
            roundCorners()
        }
    }

    private var cornerRadius: Float = 0f
    private var roundCorners: Corners? = null

    private fun recoverAttributeValues(context: Context, attrs: AttributeSet) {
        val typedArray = context
            .obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
            .apply {
                cornerRadius = getDimension(R.styleable.RoundedImageView_corner_radius, DEFAULT_RADIUS)
                // The integer attribute is used as an ordinal, so its values must follow the
                // declaration order of Corners, from 0 for NONE to 5 for ALL.
                roundCorners = Corners.values()[getInt(R.styleable.RoundedImageView_round_corners, Corners.NONE.ordinal)]
            }
        // The TypedArray is recycled once both values have been read.
        typedArray.recycle()
    }

    private fun roundCorners() {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, ol: android.graphics.Outline) {
                // Nothing is set on the outline while roundCorners is null.
                roundCorners?.let { corners ->
                    val outlineValues = Outline(view, corners, cornerRadius)
                    ol.setRoundRect(
                        outlineValues.left,
                        outlineValues.top,
                        outlineValues.right,
                        outlineValues.bottom,
                        if (corners == Corners.NONE) 0f else cornerRadius
                    )
                }
            }
        }

        // Without this flag the outline does not clip the drawn image.
        clipToOutline = true
    }

    private inner class Outline(view: View, roundCorners: Corners, cornerRadius: Float) {

        var left: Int = 0
        var top: Int = 0
        var right: Int = 0
        var bottom: Int = 0

        init {
            setOutline(view, roundCorners, cornerRadius)
        }

        // Pushes the opposite edge past the view bounds so only the chosen side shows rounded corners
        private fun setOutline(view: View, roundCorners: Corners, cornerRadius: Float) {
            left = 0
            top = 0
            right = view.width
            bottom = view.height

            // Values without a branch keep the full view bounds, so ALL rounds all four corners
            // and NONE gets a zero radius in getOutline.
            when (roundCorners) {
                // For a width of 100 and a radius of 20, the rectangle runs from 0 to 120. The
                // right-hand corners then lie outside the view, so only the left ones appear
                // rounded.
                Corners.LEFT -> right = (view.width + cornerRadius).toInt()
                Corners.TOP -> bottom = (view.height + this@RoundedImageView.cornerRadius).toInt()
                Corners.RIGHT -> left = (0 - this@RoundedImageView.cornerRadius).toInt()
                Corners.BOTTOM -> top = (0 - this@RoundedImageView.cornerRadius).toInt()
                else -> {}
            }
        }
    }

    private enum class Corners { NONE, LEFT, TOP, RIGHT, BOTTOM, ALL }

    companion object {
        /**
         * Used, in pixels as returned by getDimension, when corner_radius is not set.
         */
        private const val DEFAULT_RADIUS = 20.0f
    }
}
