package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource
import cat.bcn.tibidabo.message.data.datasources.LocalMessageDataSource
import cat.bcn.tibidabo.message.data.datasources.MessageDataSource
import cat.bcn.tibidabo.message.data.datasources.RemoteMessageDataSource
import cat.bcn.tibidabo.message.data.repository.MessageRepository
import cat.bcn.tibidabo.message.presentation.presenter.MessagePresenter
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider

val messagesModule  = Kodein.Module {
    // Both data sources share the MessageDataSource type, so only their tags tell them apart.
    // Every binding here is a provider, giving new instances on each retrieval.
    bind<MessageDataSource>(tag= "local") with provider {
        LocalMessageDataSource(instance())
    }
    bind<MessageDataSource>(tag= "remote") with provider {
        RemoteMessageDataSource(instance(), instance<ConfigurationDataSource>("local"))
    }
    bind<MessageRepository>(tag= "repository") with provider {
        // Argument order matters: local first, then remote.
        MessageRepository(instance("local"), instance("remote"))
    }
    bind () from provider {
        MessagePresenter(instance("repository"))
    }
}
