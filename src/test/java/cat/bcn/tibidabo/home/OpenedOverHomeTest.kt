package cat.bcn.tibidabo.home

import android.content.Intent
import cat.bcn.tibidabo.HomeApp
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.configuration.presentation.fragments.ConfigurationFragment
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.home.presentation.fragments.HomeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OpenedOverHomeTest {

    /** Home is put under settings and left before its loads answer; their answers must not crash the app. */
    @Test
    fun theSettingsExtraOpensSettingsOverHomeAndBackReturnsToHome() = HomeApp().use { app ->
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(context, MainActivity::class.java).putExtra("settings", true)).setup().get()
        app.idleUntil()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.left_container) is ConfigurationFragment)
        main.onBackPressed()
        app.idleUntil()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.left_container) is HomeFragment)
    }
}
