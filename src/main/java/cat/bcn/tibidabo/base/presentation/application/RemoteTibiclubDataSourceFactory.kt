/*
 * Function object that Kodein calls to build a RemoteTibiclubDataSource when requested.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.tibiclub.data.datasources.RemoteTibiclubDataSource
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object RemoteTibiclubDataSourceFactory : Function1<NoArgBindingKodein<*>, RemoteTibiclubDataSource> {
    override operator fun invoke(kodein: NoArgBindingKodein<*>): RemoteTibiclubDataSource {
        // The one argument is resolved untagged from the container by its parameter type.
        return RemoteTibiclubDataSource(kodein.dkodein.instance())
    }
}
