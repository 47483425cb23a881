/*
 * Checks that PermissionsWizard asks the activity for the permissions it is given and reports a
 * refusal through the second callback of check, while the first is never called.
 */
package com.melbebex.cerbero

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsWizardTest {

    @Test
    fun refusedPermissionIsReportedAsDenied() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var granted = false
        var denied: List<Permission>? = null

        PermissionsWizard(activity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .check({ granted = true }, { denied = it })

        // The shadow records the request the wizard made, including the request code that must
        // come back with the answer.
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions)
        // The refusal is delivered the way the platform reports a user's answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertFalse(granted)
        // The denied callback gets Permission objects, and their names must list exactly the
        // refused permission.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), denied?.map { it.name })
    }
}
