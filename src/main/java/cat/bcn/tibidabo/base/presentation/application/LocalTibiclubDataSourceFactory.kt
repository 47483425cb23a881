/*
 * Function object that Kodein calls to build a LocalTibiclubDataSource whenever its binding is
 * requested.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.tibiclub.data.datasources.LocalTibiclubDataSource
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object LocalTibiclubDataSourceFactory : Function1<NoArgBindingKodein<*>, LocalTibiclubDataSource> {
    override operator fun invoke(kodein: NoArgBindingKodein<*>): LocalTibiclubDataSource {
        // Both arguments are resolved untagged from the container, each matched by its constructor
        // parameter's type.
        return LocalTibiclubDataSource(kodein.dkodein.instance(), kodein.dkodein.instance())
    }
}
