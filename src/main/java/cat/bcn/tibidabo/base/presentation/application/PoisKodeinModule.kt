package cat.bcn.tibidabo.base.presentation.application

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton

// Cache and local data sources are synchronized singletons; the rest are created on every request.
val PoisKodeinModule: Kodein.Builder.() -> Unit = {
    Bind(TT(PoiCacheBindType()), tag = "cache") with Singleton(
        scope, contextType, TT(CachePoiSingletonType()), null, true,
        creator = CachePoiDataSourceProvider
    )
    Bind(TT(PoiLocalBindType()), tag = "local") with Singleton(
        scope, contextType, TT(LocalPoiSingletonType()), null, true,
        creator = LocalPoiDataSourceProvider
    )
    Bind(TT(PoiRemoteBindType()), tag = "remote") with Provider(
        contextType, TT(RemotePoiProviderType()),
        creator = RemotePoiDataSourceProvider
    )
    Bind(TT(PoiRepositoryBindType()), tag = "repository") with Provider(
        contextType, TT(PoiRepositoryProviderType()),
        creator = PoiRepositoryProvider
    )
    Bind(TT(PoiPresenterBindType())) with Provider(
        contextType, TT(PoiPresenterProviderType()),
        creator = PoiPresenterProvider
    )
}
