// Stand-in for the maker's common module (cat.bcn.commonmodule), whose library and server can't be had:
// the crash-report hook the app implements.
package cat.bcn.commonmodule.crashlytics

interface CrashlyticsWrapper {
    fun recordException(exception: Exception)
}
