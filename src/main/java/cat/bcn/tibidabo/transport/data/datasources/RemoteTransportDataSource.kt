/*
 * Loads transports over HTTP through the client's transport service and converts the response
 * entities into Transport items. Only the full load is implemented here. The filtered load and the
 * save fall through to the interface defaults, which always report an Error. A missing body or an
 * empty list is reported as a loading error, and so is any exception.
 */
package cat.bcn.tibidabo.transport.data.datasources

import cat.bcn.tibidabo.base.data.remote.Entity
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.Response.Error
import cat.bcn.tibidabo.base.domain.Response.Success
import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource
import cat.bcn.tibidabo.transport.domain.model.Transport

class RemoteTransportDataSource(private val client: HttpClient,
                                private val configurationDataSource: ConfigurationDataSource) : TransportDataSource {

    /**
     * Delegates to the interface default, which immediately reports ERROR_LOADING_TRANSPORTS.
     */
    override fun loadTransportsBy(type: Int, onResult: (Response<List<Transport>>) -> Unit) = super.loadTransportsBy(type, onResult)

    override fun saveTransports(items: List<Transport>, onResult: (Response<List<Transport>>) -> Unit) = super.saveTransports(items, onResult)

    override fun loadTransports(onResult: (Response<List<Transport>>) -> Unit) {
        try {
            client.transportService()
                    .getTransports("")
                    .run {
                        try {
                            // A null body gives null, which orEmpty later turns into an empty list
                            // and then into an Error.
                            execute().body()?.let {
                                Entity.fromEntitiesToItems(it)
                            }
                        } catch (e: Exception) {
                            // Any request or conversion failure is rethrown so that the outer
                            // catch reports it as the loading error.
                            throw IllegalStateException(e.localizedMessage ?: "")
                        }
                    }
                    .let { transports: List<Transport>? ->
                        transports.orEmpty().apply {
                            if (isNullOrEmpty()) onResult(Error(TransportDataSource.ERROR_LOADING_TRANSPORTS))
                            else onResult(Success(this))
                        }
                    }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Error(TransportDataSource.ERROR_LOADING_TRANSPORTS))
        }
    }
}
