/*
 * Type token used to look up the TimetableDataSource tagged "remote".
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.timetable.data.datasources.TimetableDataSource
import org.kodein.di.TypeReference

class RemoteTimetableDataSourceToken : TypeReference<TimetableDataSource>()
