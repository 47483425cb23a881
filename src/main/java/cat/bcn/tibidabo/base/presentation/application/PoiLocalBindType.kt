/*
 * A type token for PoiDataSource, which PoisKodeinModule binds under the "local" tag.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.data.datasources.PoiDataSource
import org.kodein.di.TypeReference

class PoiLocalBindType : TypeReference<PoiDataSource>()
