/*
 * Keeps configuration in a private SharedPreferences file and applies the chosen language to the
 * app. initialize takes the stored language, or the device locale if none is stored, and falls
 * back to "ca" if the result is unsupported. It writes the result back, sets it as the default
 * Locale and on the context's resources, and copies it into Language.DEFAULT. setDefaultLanguage
 * updates only the preference and Language.DEFAULT, so the Locale and resources change on the next
 * initialize. Module dates are stored as formatted strings.
 */
package cat.bcn.tibidabo.configuration.data.datasources

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.base.presentation.TimeFormatter
import java.util.Date
import java.util.Locale

class LocalConfigurationDataSource(private val context: Context): ConfigurationDataSource {

    companion object{
        private const val CONFIGURATION_PREFERENCES = "cat.bcn.tibidabo.configuration"
        private const val FIRST_LAUNCH = "first_launch"
        private const val LANGUAGE = "language"
    }

    private val preferences = context.getSharedPreferences(CONFIGURATION_PREFERENCES, Context.MODE_PRIVATE)
    private val supportedLanguages = listOf("es", "ca", "en")

    /**
     * Backed directly by preferences, so each read and write goes to storage; an unset value reads
     * as empty.
     */
    private var language: String
        get() = preferences.getString(LANGUAGE, "") ?: ""
        set(value) = preferences.edit().putString(LANGUAGE, value).apply()

    /**
     * Reads true until changeFirstLaunchStatus stores false.
     */
    private var firstLaunch: Boolean
        get() = preferences.getBoolean(FIRST_LAUNCH, true)
        set(value) = preferences.edit().putBoolean(FIRST_LAUNCH, value).apply()

    override fun getModuleLastUpdated(module: ConfigurationDataSource.Module): String {
        var moduleLastUpdate = ""
        try {
            // The key is the module name plus a suffix, for example TIMETABLE_last_updated; a
            // missing key or any exception gives an empty result.
            moduleLastUpdate = preferences.getString("${module.name}_last_updated", "") ?: ""
        }catch (e: Exception){
        }
        return moduleLastUpdate
    }

    override fun setModuleLastUpdateDate(
        module: ConfigurationDataSource.Module,
        date: Long,
        format: String
    ) {
        try {
            // format is the interface default unless the caller passes one; if formatting or
            // saving throws, the trace is printed and nothing is stored.
            preferences.edit().putString("${module.name}_last_updated", TimeFormatter.formatDate(Date(date), format)).apply()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun setDefaultLanguage(language: String, onResult: (Response<String>) -> Unit) {
        // Stored as given and returned in Success; it is checked against supportedLanguages only
        // when initialize runs.
        this.language = language
        Language.DEFAULT = language
        onResult(Response.Success(language))
    }

    override fun loadDefaultLanguage(onResult: (Response<String>) -> Unit) {
        onResult(Response.Success(language))
    }

    override fun initialize() {
        val locale = Locale(checkLocalLanguage())
        Locale.setDefault(locale)
        updateAppResources(locale)
        // Runs after checkLocalLanguage has written back the resolved code, so Language.DEFAULT
        // matches the locale just applied.
        Language.DEFAULT = language
    }

    /**
     * Example: with nothing stored and a device in "fr", language becomes "fr", fails the check
     * and becomes "ca"; with a device in "es" it stays "es". Either result is persisted.
     */
    private fun checkLocalLanguage():String{
        language = language.ifEmpty { Locale.getDefault().language }
        if (language !in supportedLanguages){
            language = "ca"
        }
        return language
    }

    private fun updateAppResources(locale: Locale){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResources(locale)
        } else {
            updateResourcesLegacy(locale)
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(locale: Locale) {
        val configuration: Configuration = context.resources.configuration
        configuration.setLocale(locale)
        // The context returned here is not kept; the change reaches context.resources through the
        // updateConfiguration call below.
        context.createConfigurationContext(configuration)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    @Suppress("DEPRECATION")
    private fun updateResourcesLegacy(locale: Locale) {
        val resources: Resources = context.resources
        val configuration: Configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    override fun isFirstLaunch(): Boolean {
        return firstLaunch
    }

    override fun changeFirstLaunchStatus() {
        firstLaunch = false
    }

}
