/*
 * Does the same wiring for transports: one shared local source, and fresh remote, repository and
 * presenter objects on each lookup, tied together by "local", "remote" and "repository" tags.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.transport.data.datasources.LocalTransportDataSource
import cat.bcn.tibidabo.transport.data.datasources.RemoteTransportDataSource
import cat.bcn.tibidabo.transport.data.datasources.TransportDataSource
import cat.bcn.tibidabo.transport.data.repository.TransportRepository
import cat.bcn.tibidabo.transport.presentation.presenter.TransportPresenter
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

@Suppress("MagicNumber", "RemoveExplicitTypeArguments")
internal object TransportsModule : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        builder.apply {
            // A single local instance serves both the remote source and the repository, so
            // whatever one stores the other sees.
            bind<TransportDataSource>(tag = "local") with singleton { LocalTransportDataSource(instance()) }
            bind<TransportDataSource>(tag = "remote") with provider { RemoteTransportDataSource(instance(), instance("local")) }
            bind<TransportRepository>(tag = "repository") with provider { TransportRepository(instance("local"), instance("remote")) }
            // Unlike the other three, this binding has no tag, so callers fetch the presenter by
            // type alone, and a second untagged TransportPresenter binding would clash with it.
            bind<TransportPresenter>() with provider { TransportPresenter(instance("repository")) }
        }
    }

}
