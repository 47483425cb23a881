/*
 * Registers the synchronization presenter and service in a Kodein builder as providers, so each
 * lookup creates a new instance. Most of their dependencies come from bindings tagged
 * "repository", such as the PollRepository bound in PollsModule.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.synchronization.presentation.presenter.SynchroPresenter
import cat.bcn.tibidabo.synchronization.service.TibidaboSynchronization
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider

internal object SynchronizationModule : Function1<Kodein.Builder, Unit> {
    override operator fun invoke(builder: Kodein.Builder) {
        with(builder) {
            bind<SynchroPresenter>() with provider {
                // All nine arguments share one tag, so Kodein tells them apart only by parameter
                // type, and each type needs its own "repository" binding.
                SynchroPresenter(
                    instance("repository"),
                    instance("repository"),
                    instance("repository"),
                    instance("repository"),
                    instance("repository"),
                    instance("repository"),
                    instance("repository"),
                    instance("repository"),
                    instance("repository")
                )
            }
            bind<TibidaboSynchronization>() with provider {
                TibidaboSynchronization(instance(), instance("repository"), instance("repository"))
            }
        }
    }
}
