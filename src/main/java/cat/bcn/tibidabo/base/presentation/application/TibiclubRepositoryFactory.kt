/*
 * Builds a TibiclubRepository from two TibiclubDataSource bindings that differ only by tag. The
 * "local" one is passed first and the "remote" one second, so swapping the tags would swap the
 * constructor arguments.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TibiclubRepositoryFactory : (NoArgBindingKodein<*>) -> TibiclubRepository {
    override fun invoke(kodein: NoArgBindingKodein<*>): TibiclubRepository = TibiclubRepository(
            kodein.dkodein.Instance(TT(LocalTibiclubDataSourceToken()), "local"),
            kodein.dkodein.Instance(TT(TibiclubDataSourceRemoteToken()), "remote"))
}
