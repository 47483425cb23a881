/*
 * A type token for RemotePoiDataSource, the created type of the remote provider binding.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.data.datasources.RemotePoiDataSource
import org.kodein.di.TypeReference

class RemotePoiProviderType : TypeReference<RemotePoiDataSource>()
