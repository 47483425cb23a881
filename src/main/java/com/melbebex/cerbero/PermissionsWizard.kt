package com.melbebex.cerbero

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks Android for the permissions that are not granted yet and reports the outcome: onGranted
 * when every one is granted, onDenied with the ones refused otherwise. The request runs through a
 * fragment without a view added to the context's activity, which receives the result.
 */
class PermissionsWizard(private val context: Context) {

    private var permissions: List<Permission> = emptyList()
    private var requestFragment: PermissionsRequestFragment? = null

    fun withPermissions(vararg permissions: Permission): PermissionsWizard {
        this.permissions = permissions.toList()
        return this
    }

    fun withPermissions(vararg permissions: String): PermissionsWizard =
        withPermissions(*permissions.map { Permission(it) }.toTypedArray())

    fun check(onGranted: () -> Unit, onDenied: (List<Permission>) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it.name) != PackageManager.PERMISSION_GRANTED
        }

        if (missing.isEmpty()) {
            onGranted()
            return
        }

        // Without an activity there is nobody to ask, so the missing ones count as denied.
        val activity = context.findActivity() ?: return onDenied(missing)

        release()
        val fragment = PermissionsRequestFragment()
        fragment.request(missing.map { it.name }.toTypedArray()) { results ->
            val denied = missing.filter { results[it.name] != true }
            denied.forEach { it.shouldShowMessage = ActivityCompat.shouldShowRequestPermissionRationale(activity, it.name) }

            release()
            if (denied.isEmpty()) onGranted() else onDenied(denied)
        }
        requestFragment = fragment
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
    }

    /**
     * Drops a pending request; its result is no longer reported.
     */
    fun release() {
        requestFragment?.let { fragment ->
            fragment.onResult = null
            if (fragment.isAdded && !fragment.parentFragmentManager.isStateSaved) {
                fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }
        requestFragment = null
    }

    private fun Context.findActivity(): FragmentActivity? = when (this) {
        is FragmentActivity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

    /**
     * Launches the system request once it is created and hands the answer to onResult.
     */
    class PermissionsRequestFragment : Fragment() {

        private var names: Array<String> = emptyArray()
        internal var onResult: ((Map<String, Boolean>) -> Unit)? = null

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onResult?.invoke(it)
        }

        internal fun request(names: Array<String>, onResult: (Map<String, Boolean>) -> Unit) {
            this.names = names
            this.onResult = onResult
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A fragment restored by the system has no caller left to answer.
            if (savedInstanceState == null && names.isNotEmpty()) launcher.launch(names)
        }
    }

    companion object {
        private const val TAG = "com.melbebex.cerbero.PermissionsWizard"
    }
}
