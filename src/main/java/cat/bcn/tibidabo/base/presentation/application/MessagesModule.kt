/*
 * Wires the message feature into Kodein in two equal forms: a module value, and an object that
 * adds the same bindings to a builder passed to it. In both, the presenter takes the repository,
 * and the repository takes a local and a remote data source. Every binding is a provider, so each
 * request builds the whole chain anew.
 */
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
    bind<MessageDataSource>(tag= "local") with provider {
        LocalMessageDataSource(instance())
    }
    bind<MessageDataSource>(tag= "remote") with provider {
        // The type is written out here, so the "local" tag finds the configuration data source and
        // not the message data source bound above under the same tag.
        RemoteMessageDataSource(instance(), instance<ConfigurationDataSource>("local"))
    }
    bind<MessageRepository>(tag= "repository") with provider {
        MessageRepository(instance("local"), instance("remote"))
    }
    // With no explicit type, bind() takes the bound type from what the lambda returns,
    // MessagePresenter.
    bind () from provider {
        MessagePresenter(instance("repository"))
    }
}

/**
 * This is a function of Kodein.Builder, so calling it on a builder adds these bindings there.
 */
internal object MessagesModule : (Kodein.Builder) -> Unit {
    override fun invoke(kodeinBuilder: Kodein.Builder) {
        kodeinBuilder.bind<MessageDataSource>(tag = "local") with kodeinBuilder.provider {
            LocalMessageDataSource(instance())
        }
        kodeinBuilder.bind<MessageDataSource>(tag = "remote") with kodeinBuilder.provider {
            // Here the type for the "local" lookup is not written out. It is inferred from the
            // constructor's second parameter.
            RemoteMessageDataSource(instance(), instance("local"))
        }
        kodeinBuilder.bind<MessageRepository>(tag = "repository") with kodeinBuilder.provider {
            MessageRepository(instance(tag = "local"), instance(tag = "remote"))
        }
        kodeinBuilder.bind<MessagePresenter>() with kodeinBuilder.provider {
            MessagePresenter(instance(tag = "repository"))
        }
    }
}
