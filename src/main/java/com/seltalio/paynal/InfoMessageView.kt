/*
 * Shows dialogs, snackbars and toasts for one Context. The with* and setCancelable methods store
 * settings in fields and return the same instance, so they can be chained before
 * showInteractiveDialog, which reads those fields when it builds the dialog. When that dialog is
 * dismissed, the title, message, choice items, view and cancelable flag are reset. The selected
 * index and button labels are not reset, so they carry over to later dialogs. showInfoDialog, the
 * snackbar method and the toast methods do not use this stored state.
 */
package com.seltalio.paynal

import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.material.snackbar.Snackbar

class InfoMessageView (private val context: Context){

    /**
     * Each of these resource ids is null until its setter runs; showInteractiveDialog skips the
     * matching builder step while it is null.
     */
    private var titleRef: Int? = null
    private var messageRef: Int? = null
    private var choiceItemsRef: Int? = null
    /**
     * This is not cleared on dismiss, so a later dialog keeps this index unless withChoiceItems
     * sets it again.
     */
    private var selectedItem: Int = 0
    private var view: View? = null
    private var cancelable: Boolean = true

    /**
     * restoreDialogValues leaves both labels alone, so names set through withButtonNames stay for
     * every later interactive dialog.
     */
    private var positiveButtonNameRef: Int = android.R.string.ok
    private var negativeButtonNameRef: Int = android.R.string.cancel



    // Simply displays a dialog with a title, a message and an OK button
    fun showInfoDialog(titleRes: Int, messageRes: Int) {
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun withTitle(titleRef: Int): InfoMessageView{
        this.titleRef = titleRef
        return this
    }

    fun withMessage(messageRef: Int): InfoMessageView{
        this.messageRef = messageRef
        return this
    }

    fun withChoiceItems(choiceItemsRef: Int, selectedItem: Int = 0): InfoMessageView {
        this.choiceItemsRef = choiceItemsRef
        this.selectedItem = selectedItem
        return this
    }

    fun setCancelable(cancelable: Boolean): InfoMessageView{
        this.cancelable = cancelable
        return this
    }

    fun withView(view: View): InfoMessageView{
        this.view = view
        return this
    }

    fun withButtonNames(
        positiveNameRef: Int = android.R.string.ok,
        negaviteNameRef: Int = android.R.string.cancel
    ):InfoMessageView{
        this.positiveButtonNameRef = positiveNameRef
        this.negativeButtonNameRef = negaviteNameRef
        return this
    }


    fun showInteractiveDialog(positiveCallback: () -> Unit = {}, onSelected: (Int) -> Unit = {}, onCancel: () -> Unit = {}, onDismiss: () -> Unit = {}){

        val builder = AlertDialog.Builder(context)

        titleRef?.let {
            builder.setTitle(it)
        }
        messageRef?.let {
            builder.setMessage(it)
        }
        choiceItemsRef?.let {
            // Each tap reports the tapped index and leaves the dialog open; the positive callback
            // is not given the index.
            builder.setSingleChoiceItems(it, selectedItem) { _, i ->
                onSelected(i)
            }
        }
        view?.let {
            builder.setView(it)
        }

        builder.setCancelable(cancelable)
            .setPositiveButton(positiveButtonNameRef) { di, _  ->
                positiveCallback()
                // Dismissing here also triggers the dismiss listener, so onDismiss and the reset
                // follow a button press as well.
                di.dismiss()
            }
            .setNegativeButton(negativeButtonNameRef) { di, _ ->
                onCancel()
                di.dismiss()
            }
            .setOnCancelListener {
                // This only fires on back or outside taps, which the cancelable flag allows, so
                // onCancel covers both the negative button and a cancel.
                onCancel()
            }

            // While dismissed reset message values
            .setOnDismissListener {
                onDismiss()
                // This runs after the dialog has already been built, so clearing the fields only
                // affects the next dialog.
                restoreDialogValues()
            }
            .show()
    }

    private fun restoreDialogValues() {
        titleRef = null
        messageRef = null
        choiceItemsRef = null
        this.view = null
        cancelable = true
    }




    fun showSnackbarMessage(anchorView: View?, message: String, actionMessage: String? = null, onAction: () -> Unit = {}, onDismiss: () -> Unit = {}){
        // With a null anchor nothing is shown and no callback ever runs.
        anchorView?.let {
            val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
            if(actionMessage != null) {
                snackbar.setAction(actionMessage) {
                    onAction()
                }
            }
            snackbar.show()
            // The event type is ignored, so onDismiss runs however the snackbar closes, including
            // after the action is tapped.
            snackbar.addCallback(object: Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    onDismiss()
                }
            })
        }

    }

    fun showFadeMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG)?.show()
    }

    fun showFadeMessage(messageRef: Int) {
        Toast.makeText(context, messageRef, Toast.LENGTH_LONG)?.show()
    }


}
