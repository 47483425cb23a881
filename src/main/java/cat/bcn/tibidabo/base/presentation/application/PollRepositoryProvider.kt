/*
 * A Kodein creator that builds a PollRepository from the PollDataSource instances bound under the
 * "local" and "remote" tags, passed in that order.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.data.repository.PollRepository
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

val PollRepositoryProvider: NoArgBindingKodein<Any>.() -> PollRepository = {
    PollRepository(dkodein.Instance(TT(PollRepositoryLocalType()), "local"),
        dkodein.Instance(TT(PollRepositoryRemoteType()), "remote"))
}
