/*
 * Registers the home screen's data sources, repositories and presenter with a Kodein builder.
 * Bindings are keyed by type plus tag, so the same tag on different types names separate entries.
 * The local and remote highlight sources feed the highlight repository, and the local home source
 * feeds the home repository. The presenter then draws on these tagged singletons.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.home.data.datasources.HighlightDataSource
import cat.bcn.tibidabo.home.data.datasources.HomeDataSource
import cat.bcn.tibidabo.home.data.datasources.LocalHighlightDataSource
import cat.bcn.tibidabo.home.data.datasources.LocalHomeDataSource
import cat.bcn.tibidabo.home.data.datasources.RemoteHighlightDataSource
import cat.bcn.tibidabo.home.data.repository.HighlightRepository
import cat.bcn.tibidabo.home.data.repository.HomeRepository
import cat.bcn.tibidabo.home.presentation.presenter.HomePresenter

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

internal object HighlightsBindings : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        with(builder) {
            // The untagged instance() resolves whatever type this constructor's parameter
            // declares.
            bind<HighlightDataSource>("local") with singleton { LocalHighlightDataSource(instance()) }

            bind<HighlightDataSource>("remote") with singleton { RemoteHighlightDataSource(instance()) }

            // Wraps the local and remote highlight sources and is itself bound as a
            // HighlightDataSource, so it is requested with the "repository" tag.
            bind<HighlightDataSource>("repository") with singleton { HighlightRepository(instance("local"), instance("remote")) }


            bind<HomeDataSource>("local") with singleton { LocalHomeDataSource(instance()) }

            bind<HomeRepository>("repository") with singleton { HomeRepository(instance("local")) }

            // A provider builds a new presenter on each request, while every data source it gets
            // stays a shared singleton. Each tagged instance() resolves by the matching
            // constructor parameter's type.
            bind<HomePresenter>("presenter") with provider { HomePresenter(instance("local"), instance("repository"), instance("repository"), instance("repository")) }
        }
    }
}
