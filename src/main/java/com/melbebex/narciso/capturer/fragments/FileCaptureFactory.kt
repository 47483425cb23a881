package com.melbebex.narciso.capturer.fragments

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.melbebex.narciso.R
import com.melbebex.navigator.FragmentFactory

class FileCaptureFactory(private val mimeType: String,
                         private val cameraPreviewWidth: Int = Int.MAX_VALUE,
                         private val cameraPreviewHeight: Int = Int.MAX_VALUE) : FragmentFactory() {

    override fun create(): Fragment = getFragment()
    override fun getPortraitContainer(): Int = R.id.container
    override fun getLandscapeContainer(): Int = R.id.container

    override fun createArguments(): Bundle {
        return Bundle().apply {
            putInt("cameraPreviewWidth", cameraPreviewWidth)
            putInt("cameraPreviewHeight", cameraPreviewHeight)
        }
    }

    private fun getFragment(): Fragment {
        // Matching compares whole strings, so "image/jpeg" falls to the else branch and yields
        // AudioFragment.
        val fragment = when (mimeType) {
            "image/*" -> PhotoFragment()
            "video/*" -> VideoFragment()
            else -> AudioFragment()
        }

        fragment.arguments = createArguments()
        return fragment
    }

    override fun getBackStackTag(): String? = null

}
