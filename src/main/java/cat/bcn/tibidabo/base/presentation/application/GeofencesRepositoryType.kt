/*
 * Type token for GeofenceRepository, used by GeofencesServiceFactory for its "repository" lookup.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.geofencing.data.repository.GeofenceRepository
import org.kodein.di.TypeReference

class GeofencesRepositoryType : TypeReference<GeofenceRepository>()
