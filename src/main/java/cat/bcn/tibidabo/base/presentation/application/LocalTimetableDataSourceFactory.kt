/*
 * Builds a LocalTimetableDataSource for Kodein from the AppDatabase bound with no tag. If no
 * untagged AppDatabase binding exists, the lookup fails.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.timetable.data.datasources.LocalTimetableDataSource
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object LocalTimetableDataSourceFactory : (NoArgSimpleBindingKodein<*>) -> LocalTimetableDataSource {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): LocalTimetableDataSource = LocalTimetableDataSource(
            kodein.dkodein.Instance(TT(AppDatabaseToken()), null))
}
