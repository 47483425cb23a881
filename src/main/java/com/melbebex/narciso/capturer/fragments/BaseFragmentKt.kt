/*
 * Loads a drawable resource and tints it with a color resource using SRC_ATOP, passing on null
 * from ContextCompat.getDrawable.
 */
@file:JvmName("BaseFragmentKt")

package com.melbebex.narciso.capturer.fragments

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

fun getDrawable(context: Context, resource: Int, color: Int = android.R.color.white) : Drawable? {
    return ContextCompat.getDrawable(context, resource)?.apply {
        setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP)
    }
}
