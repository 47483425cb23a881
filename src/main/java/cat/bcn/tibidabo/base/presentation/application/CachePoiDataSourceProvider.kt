/*
 * Kotlin function object that a Kodein no-argument binding calls to get a CachePoiDataSource.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.data.datasources.CachePoiDataSource

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CachePoiDataSourceProvider : (NoArgSimpleBindingKodein<*>) -> CachePoiDataSource {
    /**
     * Hands back the CachePoiDataSource object as is; the binding context is never read.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): CachePoiDataSource = CachePoiDataSource
}
