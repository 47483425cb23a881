/*
 * Fetches timetable changes from the remote service, asking from the TIMETABLE module's
 * last-update mark held by the configuration data source. Whenever the reply is non-empty, it
 * moves that mark to the current time. Saving and single-day lookups fall to the interface
 * defaults, which always report errors. Results and failures go to onResult, and nothing is thrown
 * to the caller.
 */
package cat.bcn.tibidabo.timetable.data.datasources

import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource
import cat.bcn.tibidabo.timetable.data.remote.TimetableEntity
import cat.bcn.tibidabo.timetable.domain.model.Timetable

import org.threeten.bp.LocalDate

class RemoteTimetableDataSource(
    private val client: HttpClient,
    private val configurationDataSource: ConfigurationDataSource
) : TimetableDataSource {

    override fun loadTimetableDetail(
        date: LocalDate,
        onResult: (Response<Timetable>) -> Unit
    ) {
        super.loadTimetableDetail(date, onResult)
    }

    override fun saveTimetables(
        timetables: List<TimetableEntity>,
        onResult: (Response<Unit>) -> Unit
    ) {
        super.saveTimetables(timetables, onResult)
    }

    override fun loadTimetables(onResult: (Response<List<TimetableEntity>>) -> Unit) {
        try {
            val timetables =
                client.timetableService()
                    .getTimetables(
                        configurationDataSource.getModuleLastUpdated(ConfigurationDataSource.Module.TIMETABLE)
                    )
            // Request failures are rethrown as IllegalStateException carrying the original message
            val response = try {
                // execute() blocks until the reply arrives, and a successful reply with a null
                // body becomes an empty list.
                timetables.execute().let { if (it.isSuccessful) it.body() else error(it.message()) }
            } catch (e: Exception) {
                error(e.localizedMessage ?: "")
            } ?: emptyList()

            // The mark only advances when rows arrive, so an empty reply leaves it unchanged and
            // the next request asks from the same point.
            if (response.isNotEmpty()) {
                configurationDataSource.setModuleLastUpdateDate(
                        ConfigurationDataSource.Module.TIMETABLE,
                    System.currentTimeMillis()
                )

                onResult(Response.Success(response))
            } else {
                onResult(Response.Success(emptyList()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error(TimetableDataSource.ERROR_LOADING_TIMETABLE))
        }
    }
}
