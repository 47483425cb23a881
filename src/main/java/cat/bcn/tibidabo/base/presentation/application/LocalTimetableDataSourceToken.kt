/*
 * Type token used to look up the TimetableDataSource tagged "local".
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.timetable.data.datasources.TimetableDataSource
import org.kodein.di.TypeReference

class LocalTimetableDataSourceToken : TypeReference<TimetableDataSource>()
