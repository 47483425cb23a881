/*
 * Registers the favourites feature in a Kodein container when invoked with its builder. A data
 * source under tag "local" and a repository under tag "repository" are each created once per scope
 * and then reused. A presenter is created anew on each request. The factory objects passed in do
 * the construction, and lookups must use the same type and tag to reach these bindings.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.favourites.data.datasources.FavouritesDataSource
import cat.bcn.tibidabo.favourites.data.datasources.LocalFavouritesDataSource
import cat.bcn.tibidabo.favourites.data.repository.FavouritesRepository
import cat.bcn.tibidabo.favourites.presentation.presenter.FavouritesPresenter
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton

internal object FavouritesModule : Function1<Kodein.Builder, Unit> {
    override fun invoke(builder: Kodein.Builder): Unit = builder.run {
        Bind(TT(object : TypeReference<FavouritesDataSource>() {}), "local", null) with Singleton(scope,
            contextType, TT(object : TypeReference<LocalFavouritesDataSource>() {}), null, true,
            LocalFavouritesDataSourceFactory
        )
        Bind(TT(object : TypeReference<FavouritesRepository>() {}), "repository", null) with Singleton(scope,
            contextType, TT(object : TypeReference<FavouritesRepository>() {}), null, true,
            FavouritesRepositoryFactory
        )
        // The presenter is bound with no tag, so it is retrieved by type alone.
        Bind(TT(object : TypeReference<FavouritesPresenter>() {}), null, null) with Provider(contextType,
            TT(object : TypeReference<FavouritesPresenter>() {}),
            FavouritesPresenterFactory
        )
    }
}
