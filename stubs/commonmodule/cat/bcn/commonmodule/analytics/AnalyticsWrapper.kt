// Stand-in for the maker's common module (cat.bcn.commonmodule), whose library and server can't be had:
// the analytics hook the app implements.
package cat.bcn.commonmodule.analytics

interface AnalyticsWrapper {
    fun logEvent(name: String, parameters: Map<String, String>)
}
