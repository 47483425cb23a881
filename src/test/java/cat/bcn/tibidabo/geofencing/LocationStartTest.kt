/*
 * Follows the first launch's location flow. The first permission request is answered with nothing
 * granted, and the background-location notice must then appear. Accepting the notice triggers a
 * request for fine and coarse location, and granting both must register the geofence. A second
 * start must not show the notice again.
 */
package cat.bcn.tibidabo.geofencing

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.idle
import cat.bcn.tibidabo.idleUntil
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.geofencing.service.GeofenceBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class LocationStartTest {

    /** The PendingIntent GeofenceService hands to Play services when it registers the park's geofence. */
    private fun geofenceRegistration(): PendingIntent? = PendingIntent.getBroadcast(context, 546337,
        Intent(context, GeofenceBroadcastReceiver::class.java).setAction(GeofenceBroadcastReceiver.ACTION_GEOFENCING_EVENTS),
        PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)

    /**
     * Only AlertDialogs whose message is the background-location request text count. ShadowDialog
     * keeps every dialog shown so far, so the count also covers earlier launches.
     */
    private fun notices() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter {
        it.findViewById<TextView>(android.R.id.message)?.text == context.getString(R.string.background_location_permission_request)
    }

    /** Answers the system's permission screen, as the person does, granting those given; returns what was asked. */
    private fun MainActivity.answerPermissions(vararg granted: String): List<String> {
        // Reads the permission names from the last activity started for a result. It grants only
        // the names passed in and answers with a granted or denied result for each name, in the
        // order asked. When nothing is passed, every permission is denied.
        val asked = shadowOf(this).nextStartedActivityForResult.intent
        val names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (granted.isNotEmpty()) shadowOf(context as Application).grantPermissions(*granted)
        shadowOf(this).receiveResult(asked, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                IntArray(names.size) { if (names[it] in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }))
        // The short wait lets the app react to the result before the caller checks anything.
        idle(300)
        return names.toList()
    }

    @Test
    fun locationGrantedAfterTheFirstLaunchNoticeStartsTheGeofenceAndTheNoticeShowsOnce() = RunningApp().use { app ->
        val main = app.start()
        // The first launch's request is answered with no permission granted, and after that the
        // notice is expected.
        main.answerPermissions()
        val notice = notices().single()
        assertTrue(notice.isShowing)
        // Nothing has been granted yet, so no geofence may be registered.
        assertNull(geofenceRegistration())

        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(300)
        // Accepting the notice must ask for fine and coarse location in that order. Both are
        // granted.
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), main.answerPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION))
        assertTrue(idleUntil { geofenceRegistration() != null })

        app.start()
        // The count is still one after a second start, so the notice was not shown again.
        assertEquals(1, notices().size)
    }
}
