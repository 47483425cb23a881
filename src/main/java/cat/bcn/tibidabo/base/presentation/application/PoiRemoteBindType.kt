/*
 * A type token for PoiDataSource, bound under the "remote" tag as a per-request provider.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.data.datasources.PoiDataSource
import org.kodein.di.TypeReference

class PoiRemoteBindType : TypeReference<PoiDataSource>()
