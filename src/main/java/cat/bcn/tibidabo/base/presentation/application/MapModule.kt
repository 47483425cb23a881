/*
 * Wires the map feature into Kodein. One shared map data source feeds one shared repository, and
 * each presenter request builds a new presenter around that repository.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.data.datasources.LocalMapDataSource
import cat.bcn.tibidabo.pois.data.datasources.MapDataSource
import cat.bcn.tibidabo.pois.data.repository.MapRepository
import cat.bcn.tibidabo.pois.presentation.presenter.MapPresenter
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

val mapModule  = Kodein.Module {
    // The tag "local" lets the repository binding below select this data source. Its own
    // constructor argument is resolved by type alone, with no tag.
    bind<MapDataSource>(tag= "local") with singleton {
        LocalMapDataSource(instance())
    }
    bind<MapRepository>(tag = "repository") with singleton {
        MapRepository(instance("local"))
    }
    bind () from provider {
        MapPresenter(instance("repository"))
    }
}
