/*
 * Type token for a TimetableDataSource binding key, used when declaring bindings.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.timetable.data.datasources.TimetableDataSource
import org.kodein.di.TypeReference

class LocalTimetableDataSourceBindType : TypeReference<TimetableDataSource>()
