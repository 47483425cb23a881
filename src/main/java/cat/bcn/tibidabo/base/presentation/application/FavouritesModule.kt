package cat.bcn.tibidabo.base.presentation.application

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton

/**
 * Each Bind tag ("local", "repository") must match the tag the factories use when they look the
 * dependency up, or resolution fails at runtime.
 */
internal object FavouritesModule : Function1<Kodein.Builder, Unit> {
    override fun invoke(p1: Kodein.Builder): Unit = p1.run {
        Bind(TT(object : TypeReference<FavouritesLocalDataSourceImpl>() {}), "local", null) with Singleton(scope,
            contextType, TT(object : TypeReference<FavouritesLocalDataSourceImpl>() {}), null, true,
            FavouritesLocalFactory
        )
        Bind(TT(object : TypeReference<FavouritesRepositoryImpl>() {}), "repository", null) with Singleton(scope,
            contextType, TT(object : TypeReference<FavouritesRepositoryImpl>() {}), null, true,
            FavouritesRepositoryFactory
        )
        // A Provider builds a new presenter on every retrieval. The two Singletons above are built
        // once and then shared.
        Bind(TT(object : TypeReference<FavouritesPresenter>() {}), null, null) with Provider(contextType,
            TT(object : TypeReference<FavouritesPresenter>() {}),
            FavouritesProviderFactory
        )
    }
}
