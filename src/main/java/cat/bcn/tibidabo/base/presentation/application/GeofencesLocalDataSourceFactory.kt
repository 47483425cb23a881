/*
 * Builds a LocalGeofenceDataSource from the Context the container resolves with no tag. A binding
 * that uses this factory needs an untagged Context bound, and retrieval fails if there is none.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.geofencing.data.datasources.LocalGeofenceDataSource
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GeofencesLocalDataSourceFactory : Function1<NoArgBindingKodein<out Any>, LocalGeofenceDataSource>
{
    override fun invoke(kodein: NoArgBindingKodein<out Any>): LocalGeofenceDataSource {
        return LocalGeofenceDataSource(kodein.dkodein.Instance(TT(GeofencesLocalContextType()), null))
    }
}
