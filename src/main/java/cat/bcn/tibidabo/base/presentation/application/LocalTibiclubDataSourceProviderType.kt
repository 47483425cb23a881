/*
 * Type token for the concrete LocalTibiclubDataSource type that its provider creates.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.tibiclub.data.datasources.LocalTibiclubDataSource
import org.kodein.di.TypeReference

class LocalTibiclubDataSourceProviderType : TypeReference<LocalTibiclubDataSource>()
