/*
 * Type token for the concrete TimetableRepository type that a provider creates.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.timetable.data.repository.TimetableRepository
import org.kodein.di.TypeReference

class TimetableRepositoryProviderType : TypeReference<TimetableRepository>()
