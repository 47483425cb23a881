/*
 * Registers the timetable feature's bindings on a Kodein builder, so the presenter gets a
 * repository, and the repository gets a local and a remote data source, each picked by a string
 * tag. The local source is a singleton shared by every consumer. The remote source, repository and
 * presenter are providers, so each lookup builds a fresh object.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.timetable.data.datasources.LocalTimetableDataSource
import cat.bcn.tibidabo.timetable.data.datasources.RemoteTimetableDataSource
import cat.bcn.tibidabo.timetable.data.datasources.TimetableDataSource
import cat.bcn.tibidabo.timetable.data.repository.TimetableRepository
import cat.bcn.tibidabo.timetable.presentation.presenter.TimeTablePresenter
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

@Suppress("MagicNumber", "RemoveExplicitTypeArguments")
internal object TimetableModule : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        builder.apply {
            // The singleton means the remote source and every repository get the same local
            // instance, so cached state in it is shared.
            bind<TimetableDataSource>(tag = "local") with singleton { LocalTimetableDataSource(instance()) }
            bind<TimetableDataSource>(tag = "remote") with provider { RemoteTimetableDataSource(instance(), instance("local")) }
            // These tags must match the strings bound above exactly; Kodein reports an unknown tag
            // only when this provider runs, not at registration.
            bind<TimetableRepository>(tag = "repository") with provider { TimetableRepository(instance("local"), instance("remote")) }
            bind<TimeTablePresenter>(tag = "presenter") with provider { TimeTablePresenter(instance("repository")) }
        }
    }
}
