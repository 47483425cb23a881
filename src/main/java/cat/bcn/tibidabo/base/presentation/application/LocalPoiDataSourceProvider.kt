/*
 * Builds a LocalPoiDataSource for a Kodein no-argument binding, giving it the AppDatabase resolved
 * from the same container.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.pois.data.datasources.LocalPoiDataSource

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object LocalPoiDataSourceProvider : (NoArgSimpleBindingKodein<*>) -> LocalPoiDataSource {
    /**
     * The AppDatabase lookup runs on each invoke, so a binding for it must already be registered
     * or resolution fails.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): LocalPoiDataSource =
            LocalPoiDataSource(singleton.instance<AppDatabase>())
}
