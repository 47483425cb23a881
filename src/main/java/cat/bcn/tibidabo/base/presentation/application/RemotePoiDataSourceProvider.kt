/*
 * Kotlin function object that builds a RemotePoiDataSource for a Kodein binding from the
 * container's HttpClient and its ConfigurationDataSource tagged "local".
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource
import cat.bcn.tibidabo.pois.data.datasources.RemotePoiDataSource

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object RemotePoiDataSourceProvider : (NoArgBindingKodein<*>) -> RemotePoiDataSource {
    /**
     * Both dependencies are resolved on every invoke, and a missing binding for either makes
     * resolution fail.
     */
    override fun invoke(thisKodein: NoArgBindingKodein<*>): RemotePoiDataSource = RemotePoiDataSource(
            thisKodein.instance<HttpClient>(),
            thisKodein.instance<ConfigurationDataSource>(tag = "local")
    )
}
