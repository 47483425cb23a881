/*
 * Builds a GeofenceRepository over the GeofenceDataSource bound under tag "local". The tag must
 * match that binding exactly, or the lookup fails.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.geofencing.data.repository.GeofenceRepository
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GeofencesRepositoryFactory : Function1<NoArgBindingKodein<out Any>, GeofenceRepository> {
    override fun invoke(kodein: NoArgBindingKodein<out Any>): GeofenceRepository =
        GeofenceRepository(kodein.dkodein.Instance(TT(GeofencesDataSourceType()), "local"))
}
