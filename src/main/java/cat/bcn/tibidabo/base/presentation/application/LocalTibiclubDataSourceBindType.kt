/*
 * Type token for the TibiclubDataSource binding key that TibiclubModule tags "local".
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.tibiclub.data.datasources.TibiclubDataSource
import org.kodein.di.TypeReference

class LocalTibiclubDataSourceBindType : TypeReference<TibiclubDataSource>()
