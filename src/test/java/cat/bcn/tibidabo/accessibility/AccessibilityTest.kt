/*
 * End-to-end tests through RunningApp: the accessibility section is opened from the home screen
 * and its categories, icons and item links are exercised. Permission dialogs are read from the
 * activities the app starts for a result and answered with a result intent built as the system
 * builds one. Every dialog the app start opens is refused before each test. After that, a single
 * dialog per link tap is expected. A granted download is compared byte for byte with the file the
 * local server serves.
 */
package cat.bcn.tibidabo.accessibility

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.idle
import cat.bcn.tibidabo.idleUntil
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.accessibility.presentation.fragments.AccessibilityCategoriesFragment
import cat.bcn.tibidabo.accessibility.presentation.fragments.AccessibilityItemsFragment
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccessibilityTest {

    /**
     * Each test gets a freshly started app, already past the splash screen into MainActivity.
     */
    private val app = RunningApp().apply { start() }

    @After
    fun tearDown() = app.close()

    /**
     * Only the RecyclerView's attached children, the rows currently laid out.
     */
    private fun rows(): List<View> = app.view<RecyclerView>(R.id.poiList).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * single fails when no row, or more than one, carries that title.
     */
    private fun row(title: String) = rows().single { it.findViewById<TextView>(R.id.title).text.toString() == title }

    /**
     * True if a toast with that string's text was shown at any point during the test.
     */
    private fun toasted(message: Int) = ShadowToast.showedToast(app.main.getString(message))

    /** The system's permission dialogs the app has opened since the last look. */
    private fun permissionDialogs(): List<Intent> = generateSequence { shadowOf(app.main).nextStartedActivityForResult?.intent }
        .filter { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" }.toList()

    /** Answers the dialog as the person does, and gives the permissions it asked for. */
    private fun answer(dialog: Intent, grant: Boolean): List<String> {
        // The permissions the dialog asks for, read from the same extra key the result carries
        // back.
        val names = dialog.getStringArrayExtra(PERMISSION_NAMES)!!
        // Granted before the result is delivered, so the app finds the permission held when it
        // handles the result.
        if (grant) shadowOf(app.main.application).grantPermissions(*names)
        // One result entry per requested name, all granted or all denied.
        shadowOf(app.main).receiveResult(dialog, Activity.RESULT_OK, Intent().putExtra(PERMISSION_NAMES, names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                IntArray(names.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }))
        // Lets the app handle the result before the caller checks toasts.
        idle()
        return names.toList()
    }

    /**
     * Refusing the start-up requests empties the queue, so each test's single() sees only the
     * dialog its own tap opened.
     */
    @Before
    fun refuseWhatTheStartAsks() = permissionDialogs().forEach { answer(it, grant = false) }

    @Test
    fun categoriesWithTheirIconsOpenTheirItemsAndALinkDownloadsTheDocumentAfterThePermission() {
        app.tap(app.view(R.id.accessibility))
        assertTrue(app.screen is AccessibilityCategoriesFragment)
        assertEquals(listOf("Maps", "Reduced mobility", "Entrances", "Lifts"), rows().map { it.findViewById<TextView>(R.id.title).text.toString() })
        // createdFromResId gives the drawable resource each row's image was set from, in row
        // order.
        assertEquals(listOf(R.drawable.ic_plans, R.drawable.ic_accessibility_stroke, R.drawable.ic_access, R.drawable.ic_elevator),
            rows().map { shadowOf(it.findViewById<ImageView>(R.id.image).drawable).createdFromResId })

        app.tap(row("Maps"))
        assertTrue(app.screen is AccessibilityItemsFragment)
        assertEquals(listOf("Accessible map"), rows().map { it.findViewById<TextView>(R.id.title).text.toString() })
        app.tap(row("Accessible map").findViewById(R.id.link))
        // Exactly one dialog follows the tap, asking only for WRITE_EXTERNAL_STORAGE.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), answer(permissionDialogs().single(), grant = true))
        assertTrue(toasted(R.string.download_start))
        // The download finishes off the main thread; waits up to 10 s for its finish toast.
        idleUntil(10_000) { toasted(R.string.download_finish) }
        assertTrue(toasted(R.string.download_finish))
        // The download is written to the public Downloads directory under this name and must equal
        // the served file.
        val stored = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Download the map.pdf")
        assertArrayEquals(File("stubs/server/data/files/accessibility-guide.pdf").readBytes(), stored.readBytes())
    }

    @Test
    fun aRefusedPermissionDownloadsNothingAndAMissingDocumentSaysSo() {
        app.tap(app.view(R.id.accessibility))
        app.tap(row("Entrances"))
        val link = row("Main entrance").findViewById<View>(R.id.link)

        // With the rationale flag set for storage, the refusal below must show
        // storage_permission_refused and start no download.
        shadowOf(app.main.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
        app.tap(link)
        answer(permissionDialogs().single(), grant = false)
        assertTrue(toasted(R.string.storage_permission_refused))
        assertFalse(toasted(R.string.download_start))

        // A second tap asks again; this time it is granted, and this entry's document ends in
        // download_error after download_start.
        app.tap(link)
        answer(permissionDialogs().single(), grant = true)
        idleUntil(10_000) { toasted(R.string.download_error) }
        assertTrue(toasted(R.string.download_start))
        assertTrue(toasted(R.string.download_error))
    }

    private companion object {
        /**
         * Intent extra under which the request-permissions dialog carries the requested names;
         * answer puts the same key on the result.
         */
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
    }
}
