/*
 * Builds a RemoteTimetableDataSource for Kodein from two bindings: the HttpClient with no tag and
 * the ConfigurationDataSource tagged "local". Both bindings must exist when this runs, or the
 * lookup fails.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.timetable.data.datasources.RemoteTimetableDataSource
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object RemoteTimetableDataSourceFactory : (NoArgBindingKodein<*>) -> RemoteTimetableDataSource {
    override fun invoke(kodein: NoArgBindingKodein<*>): RemoteTimetableDataSource = RemoteTimetableDataSource(
            kodein.dkodein.Instance(TT(HttpClientToken()), null),
            kodein.dkodein.Instance(TT(ConfigurationDataSourceToken()), "local"))
}
