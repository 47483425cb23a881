/*
 * Declares the Tibiclub object graph for Kodein. The data sources feed the repository, and the
 * repository feeds the presenter. Because every binding is a Provider, each lookup builds a new
 * object.
 */
package cat.bcn.tibidabo.base.presentation.application

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.bindings.Provider

// Data sources are tagged "local"/"remote"; the repository is tagged "repository", the presenter is untagged.
val TibiclubModule = Kodein.Module(name = "TibiclubModule", allowSilentOverride = false) {
    // Silent overrides are off, so binding the same type and tag twice needs an explicit override.
    Bind(TT(LocalTibiclubDataSourceBindType()), "local", null) with Provider(contextType,
            TT(LocalTibiclubDataSourceProviderType()), LocalTibiclubDataSourceFactory)
    Bind(TT(RemoteTibiclubDataSourceBindType()), "remote", null) with Provider(contextType,
            TT(RemoteTibiclubDataSourceProviderType()), RemoteTibiclubDataSourceFactory)
    // TibiclubRepositoryFactory looks up the "local" and "remote" tags, so these must match the
    // tags above.
    Bind(TT(TibiclubRepositoryBindType()), "repository", null) with Provider(contextType,
            TT(TibiclubRepositoryProviderType()), TibiclubRepositoryFactory)
    Bind(TT(TibiclubPresenterBindType()), null, null) with Provider(contextType,
            TT(TibiclubPresenterProviderType()), TibiclubPresenterFactory)
}
