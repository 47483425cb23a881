/*
 * Type token used to look up the TibiclubDataSource tagged "remote".
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.tibiclub.data.datasources.TibiclubDataSource
import org.kodein.di.TypeReference

class TibiclubDataSourceRemoteToken : TypeReference<TibiclubDataSource>()
