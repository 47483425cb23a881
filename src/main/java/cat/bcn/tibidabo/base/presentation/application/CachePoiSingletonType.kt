/*
 * Subclassing TypeReference keeps CachePoiDataSource visible at runtime, and PoisKodeinModule uses
 * it as the cache singleton's created type.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.data.datasources.CachePoiDataSource
import org.kodein.di.TypeReference

class CachePoiSingletonType : TypeReference<CachePoiDataSource>()
