/*
 * Connects configuration actions to use cases: it loads and saves the default language and
 * subscribes to notification topics. setDefaultLanguage chains two use cases, so saving waits on
 * the subscription callback. initialize prepares the configuration repository and then subscribes
 * to the default language topic and to a fixed topic name.
 */
package cat.bcn.tibidabo.configuration.presentation.presenter

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.base.domain.model.SynchroState
import cat.bcn.tibidabo.configuration.data.repository.ConfigurationRepository
import cat.bcn.tibidabo.configuration.domain.usecases.LoadDefaultLanguage
import cat.bcn.tibidabo.configuration.domain.usecases.SetDefaultLanguage
import cat.bcn.tibidabo.notifications.data.repository.NotificationsRepository
import cat.bcn.tibidabo.notifications.domain.model.Topic
import cat.bcn.tibidabo.notifications.domain.usecases.SubscribeTo

class ConfigurationPresenter(
    private val configurationRepository: ConfigurationRepository,
    private val notificationsRepository: NotificationsRepository,
) {

    fun loadDefaultLanguage(onResult: (Response<String>) -> Unit = {}) {
        LoadDefaultLanguage(configurationRepository).execute(Unit, onResult)
    }

    fun setDefaultLanguage(language: String, onResult: (Response<String>) -> Unit = {}) {
        // The language is stored only once the subscription attempt has finished
        SubscribeTo(notificationsRepository).execute(Topic(language, state = SynchroState.UNSYNCHRO)) {
            // The caller's onResult receives only the outcome of storing the language, never the
            // outcome of the subscription.
            SetDefaultLanguage(configurationRepository).execute(language, onResult)
        }
    }

    fun initialize() {
        // The repository is initialized before either subscription is started.
        configurationRepository.initialize()
        SubscribeTo(notificationsRepository).execute(Topic(topic = Language.DEFAULT))
        SubscribeTo(notificationsRepository).execute(Topic(topic = "tibidabo_android_2.1.2"))
    }
}
