/*
 * A Kodein creator that builds a LocalPollDataSource, fetching the Context and AppDatabase from
 * their untagged bindings each time it runs.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.data.datasources.LocalPollDataSource
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

val LocalPollDataSourceProvider: NoArgBindingKodein<Any>.() -> LocalPollDataSource = {
    LocalPollDataSource(dkodein.Instance(TT(PollLocalContextType()), null),
        dkodein.Instance(TT(PollLocalDatabaseType()), null))
}
