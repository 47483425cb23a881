/*
 * A Kodein creator that assembles a PoiRepository from the three tagged PoiDataSource bindings
 * declared in PoisKodeinModule.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.data.repository.PoiRepository
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * The tags must match the module's bindings exactly. Cache and local are singletons shared by
 * every repository, while remote is newly created for each repository.
 */
val PoiRepositoryProvider: NoArgBindingKodein<Any>.() -> PoiRepository = {
    PoiRepository(
        dkodein.Instance(TT(PoiCacheBindType()), "cache"),
        dkodein.Instance(TT(PoiLocalBindType()), "local"),
        dkodein.Instance(TT(PoiRemoteBindType()), "remote")
    )
}
