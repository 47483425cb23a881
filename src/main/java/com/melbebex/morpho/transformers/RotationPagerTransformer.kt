package com.melbebex.morpho.transformers

import android.view.View

import androidx.viewpager.widget.ViewPager

/**
 * Tilts the pages beside the current one around their bottom centre, up to degrees for a page one
 * step away.
 */
class RotationPagerTransformer(private val degrees: Double) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.pivotX = page.width * 0.5f
        page.pivotY = page.height.toFloat()
        page.rotation = (degrees * position.coerceIn(-1f, 1f)).toFloat()
    }
}
