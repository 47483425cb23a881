/*
 * Captures GeofenceService as a TypeReference for Kodein type tokens built with TT.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.geofencing.service.GeofenceService
import org.kodein.di.TypeReference

class GeofencesProviderServiceType : TypeReference<GeofenceService>()
