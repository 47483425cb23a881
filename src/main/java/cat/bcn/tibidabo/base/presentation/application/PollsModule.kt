/*
 * Registers the poll object graph in a Kodein builder: the tagged local and remote data sources
 * feed the tagged repository, which feeds the presenter. Every binding is a provider, so each
 * presenter lookup builds a fresh repository and both data sources.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.data.datasources.LocalPollDataSource
import cat.bcn.tibidabo.poll.data.datasources.RemotePollDataSource
import cat.bcn.tibidabo.poll.data.repository.PollRepository
import cat.bcn.tibidabo.poll.presentation.presenter.PollPresenter
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider

internal object PollsModule : Function1<Kodein.Builder, Unit> {
    override operator fun invoke(builder: Kodein.Builder) {
        with(builder) {
            bind<LocalPollDataSource>("local") with provider {
                LocalPollDataSource(instance(), instance())
            }
            bind<RemotePollDataSource>("remote") with provider {
                RemotePollDataSource(instance())
            }
            bind<PollRepository>("repository") with provider {
                // These tags must match the bind tags above, because an untagged lookup would not
                // reach these bindings.
                PollRepository(instance("local"), instance("remote"))
            }
            bind<PollPresenter>() with provider {
                PollPresenter(instance("repository"))
            }
        }
    }
}
