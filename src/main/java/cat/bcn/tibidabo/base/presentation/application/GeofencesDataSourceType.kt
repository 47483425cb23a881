/*
 * Type token for GeofenceDataSource; GeofencesRepositoryFactory uses it to fetch the "local" data
 * source.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.geofencing.data.datasources.GeofenceDataSource
import org.kodein.di.TypeReference

class GeofencesDataSourceType : TypeReference<GeofenceDataSource>()
