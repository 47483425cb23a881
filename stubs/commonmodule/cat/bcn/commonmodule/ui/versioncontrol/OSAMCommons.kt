// Stand-in for the maker's common module (cat.bcn.commonmodule), whose library and server can't be had:
// the version check and the rating request. With no server to ask, the version check answers
// that no update is needed and no rating is asked; each calls back at once so the app goes on.
package cat.bcn.commonmodule.ui.versioncontrol

import android.app.Activity
import android.content.Context
import cat.bcn.commonmodule.analytics.AnalyticsWrapper
import cat.bcn.commonmodule.crashlytics.CrashlyticsWrapper
import cat.bcn.commonmodule.performance.PerformanceWrapper
import cat.bcn.commonmodule.platform.PlatformUtil

class OSAMCommons(
    private val activity: Activity,
    private val context: Context,
    private val endpoint: String,
    private val crashlyticsWrapper: CrashlyticsWrapper,
    private val performanceWrapper: PerformanceWrapper,
    private val analyticsWrapper: AnalyticsWrapper,
    private val platformUtil: PlatformUtil
) {

    /**
     * No update is needed: f runs at once, with no dialog shown.
     */
    fun versionControl(language: Language?, f: () -> Unit) {
        f()
    }

    /**
     * No rating is asked: f runs at once.
     */
    fun rating(language: Language, f: () -> Unit) {
        f()
    }
}
