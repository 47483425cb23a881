/*
 * Registers the configuration repository and presenter in a Kodein container. Both are providers,
 * so each retrieval builds fresh objects, and a presenter request also builds a new configuration
 * repository. Dependencies are resolved only when a presenter or repository is requested, not when
 * the module is applied.
 */
package cat.bcn.tibidabo.base.presentation.application

import android.app.Activity
import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource
import cat.bcn.tibidabo.configuration.data.datasources.LocalConfigurationDataSource
import cat.bcn.tibidabo.configuration.data.repository.ConfigurationRepository
import cat.bcn.tibidabo.configuration.presentation.presenter.ConfigurationPresenter
import cat.bcn.tibidabo.notifications.data.repository.NotificationsRepository
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider

object ConfigurationModule : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        builder.apply {
            // Needs a ConfigurationDataSource bound under tag "local" in the same container.
            bind<ConfigurationRepository>("repository") with provider {
                ConfigurationRepository(instance<ConfigurationDataSource>("local"))
            }

            // Needs a NotificationsRepository bound under tag "repository" in the same container.
            bind<ConfigurationPresenter>("presenter") with provider {
                ConfigurationPresenter(
                    instance<ConfigurationRepository>("repository"),
                    instance<NotificationsRepository>("repository")
                )
            }
        }
    }
}
