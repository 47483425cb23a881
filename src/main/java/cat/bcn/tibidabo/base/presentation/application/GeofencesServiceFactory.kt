/*
 * Builds a GeofenceService from two container lookups: an untagged Context and the
 * GeofenceRepository tagged "repository". They are passed to the constructor in that order, and
 * both must be bound for creation to succeed.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.geofencing.service.GeofenceService
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GeofencesServiceFactory : Function1<NoArgBindingKodein<out Any>, GeofenceService> {
    override fun invoke(kodein: NoArgBindingKodein<out Any>): GeofenceService = GeofenceService(kodein.dkodein
        .Instance(TT(GeofencesServiceContextType()), null),
        kodein.dkodein.Instance(TT(GeofencesRepositoryType()), "repository")
    )
}
