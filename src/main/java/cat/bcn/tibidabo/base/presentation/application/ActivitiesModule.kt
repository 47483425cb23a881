/*
 * Wires the activities feature into a Kodein container: a database-backed local source and a
 * service-backed remote source feed the repository, which, with the favourites repository, feeds
 * the presenter. Every lookup is by type plus tag, so each instance call must repeat the exact tag
 * of its bind.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.activities.data.datasources.ActivitiesDataSource
import cat.bcn.tibidabo.activities.data.datasources.ActivitiesLocalDataSource
import cat.bcn.tibidabo.activities.data.datasources.ActivitiesRemoteDataSource
import cat.bcn.tibidabo.activities.data.repository.ActivitiesRepository
import cat.bcn.tibidabo.activities.presentation.presenter.ActivitiesPresenter
import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.data.remote.TibidaboService
import cat.bcn.tibidabo.favourites.data.repository.FavouritesRepository
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

object ActivitiesModule : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        builder.apply {
            // Singleton: one local source is built on first retrieval and shared by every
            // repository created afterwards.
            bind<ActivitiesDataSource>("local") with singleton {
                ActivitiesLocalDataSource(instance<AppDatabase>())
            }

            // Provider: each retrieval builds a new remote source, so each repository gets its
            // own.
            bind<ActivitiesDataSource>("remote") with provider {
                ActivitiesRemoteDataSource(instance<TibidaboService>())
            }

            bind<ActivitiesRepository>("repository") with provider {
                ActivitiesRepository(instance<ActivitiesDataSource>("local"), instance<ActivitiesDataSource>("remote"))
            }

            // A new presenter per retrieval, so screens never share presenter state.
            bind<ActivitiesPresenter>("presenter") with provider {
                ActivitiesPresenter(instance<ActivitiesRepository>("repository"), instance<FavouritesRepository>("repository"))
            }
        }
    }
}
