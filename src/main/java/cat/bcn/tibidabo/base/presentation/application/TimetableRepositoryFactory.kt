/*
 * Builds a TimetableRepository from two TimetableDataSource bindings that differ only by tag. The
 * "local" one is passed first and the "remote" one second, so swapping the tags would swap the
 * constructor arguments.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.timetable.data.repository.TimetableRepository
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TimetableRepositoryFactory : (NoArgBindingKodein<*>) -> TimetableRepository {
    override fun invoke(kodein: NoArgBindingKodein<*>): TimetableRepository = TimetableRepository(
            kodein.dkodein.Instance(TT(LocalTimetableDataSourceToken()), "local"),
            kodein.dkodein.Instance(TT(RemoteTimetableDataSourceToken()), "remote"))
}
