/*
 * Forwards configuration calls to a single data source and passes each result callback straight
 * through; if a caller leaves out the callback, the default empty lambda discards the result.
 */
package cat.bcn.tibidabo.configuration.data.repository

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource

class ConfigurationRepository(private val localDataSource: ConfigurationDataSource) {

    fun initialize() = localDataSource.initialize()

    fun loadDefaultLanguage(
        onResult: (Response<String>) -> Unit = {}
    ) = localDataSource.loadDefaultLanguage(onResult)

    fun setDefaultLanguage(
        language: String,
        onResult: (Response<String>) -> Unit = {}
    ) = localDataSource.setDefaultLanguage(language, onResult)

}
