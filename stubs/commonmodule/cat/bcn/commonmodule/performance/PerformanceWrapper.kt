// Stand-in for the maker's common module (cat.bcn.commonmodule), whose library and server can't be had:
// the performance hook the app implements. The stand-in calls nothing on it.
package cat.bcn.commonmodule.performance

interface PerformanceWrapper
