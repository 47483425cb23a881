/*
 * Checks InfoMessageView's dialogs under Robolectric: a titled single-choice dialog reports the
 * tapped item, then a negative-button tap reports cancel and dismiss and closes it. The with calls
 * set up the content before showInteractiveDialog shows it, and ShadowDialog.getLatestDialog picks
 * up the dialog just shown. A second dialog from the same object must show only its message, with
 * no title carried over from the first.
 */
package com.seltalio.paynal

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import cat.bcn.tibidabo.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InfoMessageViewTest {

    @Test
    fun choiceDialogReportsTheChoiceAndTheCancelThenTheNextDialogStartsAfresh() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val events = mutableListOf<String>()
        val messages = InfoMessageView(activity)

        messages.withTitle(R.string.source_selector).withChoiceItems(R.array.media_source, 1).showInteractiveDialog(
            positiveCallback = { events.add("ok") }, onSelected = { events.add("selected $it") },
            onCancel = { events.add("cancel") }, onDismiss = { events.add("dismiss") })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.source_selector), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // Taps item 0 rather than the preselected item 1, so the expected event is "selected 0".
        dialog.listView.performItemClick(null, 0, 0)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Dialog sends its dismiss listener call through a handler message, so the main looper is
        // idled before the events are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("selected 0", "cancel", "dismiss"), events)
        assertFalse(dialog.isShowing)

        messages.withMessage(R.string.error).showInteractiveDialog()
        val next = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.error), next.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The title view may exist with empty text; takeIf turns empty text into null, so both
        // cases pass.
        assertNull(next.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.takeIf { it.isNotEmpty() })
    }
}
