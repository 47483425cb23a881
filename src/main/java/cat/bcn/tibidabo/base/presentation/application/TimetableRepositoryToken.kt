/*
 * Type token used to look up the TimetableRepository for injection.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.timetable.data.repository.TimetableRepository
import org.kodein.di.TypeReference

class TimetableRepositoryToken : TypeReference<TimetableRepository>()
