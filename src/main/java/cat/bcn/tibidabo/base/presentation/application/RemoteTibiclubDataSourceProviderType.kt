/*
 * Type token for the concrete RemoteTibiclubDataSource type that its provider creates.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.tibiclub.data.datasources.RemoteTibiclubDataSource
import org.kodein.di.TypeReference

class RemoteTibiclubDataSourceProviderType : TypeReference<RemoteTibiclubDataSource>()
