/*
 * Captures LocalGeofenceDataSource as a TypeReference for building Kodein type tokens with TT.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.geofencing.data.datasources.LocalGeofenceDataSource
import org.kodein.di.TypeReference

class GeofencesProviderLocalDataSourceType : TypeReference<LocalGeofenceDataSource>()
