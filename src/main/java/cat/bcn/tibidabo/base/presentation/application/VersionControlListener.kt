/*
 * Three no-argument callbacks an implementer receives for dismissal, failure or success.
 */
package cat.bcn.tibidabo.base.presentation.application

interface VersionControlListener {
    fun onDialogDismissed()
    fun onFailure()
    fun onSuccess()
}
