/*
 * A Kodein creator that builds a RemotePollDataSource from the untagged Context binding, looked up
 * each time it runs.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.data.datasources.RemotePollDataSource
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

val RemotePollDataSourceProvider: NoArgBindingKodein<Any>.() -> RemotePollDataSource = {
    RemotePollDataSource(dkodein.Instance(TT(PollRemoteContextType()), null))
}
