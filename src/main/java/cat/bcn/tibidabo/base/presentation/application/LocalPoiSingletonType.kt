/*
 * A runtime type token for LocalPoiDataSource, which PoisKodeinModule uses as the local
 * singleton's created type.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.data.datasources.LocalPoiDataSource
import org.kodein.di.TypeReference

class LocalPoiSingletonType : TypeReference<LocalPoiDataSource>()
