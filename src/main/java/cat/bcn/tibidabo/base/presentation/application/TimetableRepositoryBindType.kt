/*
 * Type token for the key that a TimetableRepository binding is declared under.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.timetable.data.repository.TimetableRepository
import org.kodein.di.TypeReference

class TimetableRepositoryBindType : TypeReference<TimetableRepository>()
