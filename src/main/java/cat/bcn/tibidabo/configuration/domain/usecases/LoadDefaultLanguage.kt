/*
 * Use case that takes no input and reports the stored default language code by passing its
 * callback unchanged to the repository's loadDefaultLanguage.
 */
package cat.bcn.tibidabo.configuration.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.configuration.data.repository.ConfigurationRepository

class LoadDefaultLanguage(private val repository: ConfigurationRepository) : UseCase<Unit, String>() {

    override fun run(params: Unit, onResult: (Response<String>) -> Unit) =
        repository.loadDefaultLanguage(onResult)

}
