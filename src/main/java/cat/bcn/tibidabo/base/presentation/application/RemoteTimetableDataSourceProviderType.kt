/*
 * Type token for the concrete RemoteTimetableDataSource type that a provider creates for Kodein.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.timetable.data.datasources.RemoteTimetableDataSource
import org.kodein.di.TypeReference

class RemoteTimetableDataSourceProviderType : TypeReference<RemoteTimetableDataSource>()
