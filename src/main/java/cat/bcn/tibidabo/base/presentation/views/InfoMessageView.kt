/*
 * Shows short user messages, given as string resource ids, as an OK dialog, an OK/Cancel dialog, a
 * styled Snackbar on the given view, or a Toast. Only the interactive dialog and the Snackbar
 * action report back, through OnDialogButtonClick.
 */
package cat.bcn.tibidabo.base.presentation.views

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cat.bcn.tibidabo.R
import com.google.android.material.snackbar.Snackbar

class InfoMessageView(
    private val context: Context,
    private val view: View? = null
){
    fun showInfoDialog(id: Int, msg: Int) {
        AlertDialog.Builder(context)
            .setTitle(id)
            .setMessage(msg)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun showInteractiveDialog(id: Int, msg: Int, listener: OnDialogButtonClick?) {
        AlertDialog.Builder(context)
            .setTitle(id)
            .setMessage(msg)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                listener?.onClick(OnDialogButtonClick.Id.OK)
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                listener?.onClick(OnDialogButtonClick.Id.CANCEL)
                dialog.dismiss()
            }
            .setOnDismissListener {
                listener?.onClick(OnDialogButtonClick.Id.DISMISS)
            }
            .show()
    }

    fun showSnackbarMessage(message: Int, actionMessage: Int? = null, listener: OnDialogButtonClick? = null) {
        // Does nothing when no view was given, because the Snackbar needs it as its anchor.
        view?.apply anchor@{
            (Snackbar.make(this, message, Snackbar.LENGTH_LONG))
                .apply {
                    // Here view is the Snackbar's own view, so the Snackbar gets a white
                    // background and dark gray text.
                    view.setBackgroundColor(ContextCompat.getColor(this@anchor.context, android.R.color.white))
                    view.findViewById<TextView>(R.id.snackbar_text).setTextColor(ContextCompat.getColor(this@anchor.context, R.color.darkGray))
                    // The action appears only when actionMessage is given, and tapping it reports
                    // OK.
                    actionMessage?.let {
                        setAction(actionMessage) { listener?.onClick(OnDialogButtonClick.Id.OK) }
                    }
                }
                .show()
        }
    }

    fun showFadeMessage(message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    interface OnDialogButtonClick {
        fun onClick(button: Id)

        enum class Id {
            OK,
            CANCEL,
            DISMISS
        }
    }
}
