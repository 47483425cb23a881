/*
 * Defines the transport source contract as callback methods. Each default body reports an Error
 * with one of these messages, so an implementation that overrides only some methods answers the
 * rest with a failure.
 */
package cat.bcn.tibidabo.transport.data.datasources

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.Response.Error
import cat.bcn.tibidabo.transport.domain.model.Transport

interface TransportDataSource {

    /**
     * The empty default callback lets callers ignore the result.
     */
    fun loadTransports(onResult: (Response<List<Transport>>) -> Unit = {}) {
        onResult(Error(ERROR_LOADING_TRANSPORTS))
    }

    fun loadTransportsBy(type: Int, onResult: (Response<List<Transport>>) -> Unit = {}) {
        onResult(Error(ERROR_LOADING_TRANSPORTS))
    }

    fun saveTransports(items: List<Transport>, onResult: (Response<List<Transport>>) -> Unit = {}) {
        onResult(Error(ERROR_SAVING_TRANSPORTS))
    }

    companion object {
        const val ERROR_LOADING_TRANSPORTS = "Unable to load Transport from DataSource"
        const val ERROR_SAVING_TRANSPORTS = "Unable to save Transport to DataSource"
    }
}
