/*
 * Checks that the capture carousel shows a set number of slots in a RecyclerView and reports a
 * click on a slot to its listeners along with that slot's item. The test places the list in a
 * plain activity, adds one file and reads back the rows and their texts.
 */
package com.melbebex.morpho

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melbebex.narciso.FileItem
import com.melbebex.narciso.R
import com.melbebex.narciso.capturer.views.CarouselView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The capture carousel is an ItemsAdapter with a ViewHolderProvider of FileItemViewHolder rows.
 */
@RunWith(RobolectricTestRunner::class)
class ItemsAdapterTest {

    @Test
    fun showsItsItemsAndReportsAClick() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The list has the id R.id.files and sits under root, the view the carousel is given.
        val files = RecyclerView(activity).apply { id = R.id.files }
        val root = FrameLayout(activity).apply { addView(files) }
        activity.setContentView(root)

        // Three slots, matching the three rows checked below.
        val carousel = CarouselView(activity, root, 3)
        var clicked: Any? = null
        carousel.addOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, item: Any) {
                clicked = item
            }
        })
        val recording = FileItem("a.3gpp", "/data/a.3gpp", mimeType = "audio/3gpp")
        carousel.addFile(recording)
        // Idling lets the RecyclerView lay out its rows after the file is added.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, files.childCount)
        val slots = (0 until 3).map { files.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
        // The slot holding the recording shows no number, and the empty slots show their
        // positions, 2 and 3.
        assertEquals(listOf("", "2", "3"), slots)

        files.getChildAt(0).performClick()
        // A click on the first row hands back the same FileItem that was added.
        assertEquals(recording, clicked)
    }
}
