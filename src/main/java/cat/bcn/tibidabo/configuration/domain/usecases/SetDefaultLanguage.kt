/*
 * Use case whose String parameter is the language to store; it passes that value and its callback
 * unchanged to the repository's setDefaultLanguage.
 */
package cat.bcn.tibidabo.configuration.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.configuration.data.repository.ConfigurationRepository

class SetDefaultLanguage(private val repository: ConfigurationRepository) : UseCase<String, String>() {

    override fun run(params: String, onResult: (Response<String>) -> Unit) =
        repository.setDefaultLanguage(params, onResult)

}
