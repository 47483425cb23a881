/*
 * Describes storage for per-module last-update dates, the default language and a first-launch
 * flag. The default bodies report that nothing is stored: an empty date string, false for first
 * launch, and an Error carrying the companion messages for both language calls. An implementation
 * must override these to return real values, and it must always supply setModuleLastUpdateDate and
 * changeFirstLaunchStatus.
 */
package cat.bcn.tibidabo.configuration.data.datasources

import cat.bcn.tibidabo.base.domain.Response

interface ConfigurationDataSource {

    fun initialize(){}

    fun getModuleLastUpdated(module: Module):String{
        return ""
    }
    fun setModuleLastUpdateDate(module: Module, date: Long, format: String = "dd-MM-yyyy")

    fun loadDefaultLanguage(onResult: (Response<String>) -> Unit = {}){
        onResult(Response.Error(ERROR_LOADING_DEFAULT_CONFIGURATION))
    }

    fun setDefaultLanguage(language: String, onResult: (Response<String>) -> Unit = {}){
        onResult(Response.Error(ERROR_SAVING_DEFAULT_CONFIGURATION))
    }

    fun isFirstLaunch(): Boolean {
        return false
    }

    fun changeFirstLaunchStatus()

    companion object {
        const val ERROR_LOADING_DEFAULT_CONFIGURATION = "Unable to load default Configuration from DataSource"
        const val ERROR_SAVING_DEFAULT_CONFIGURATION = "Unable to save default Configuration to DataSource"
    }

    enum class Module{
        POI, ACTIVITIES, TIMETABLE, ACCESSIBILITY, TRANSPORT, HELP, MESSAGES
    }
}
