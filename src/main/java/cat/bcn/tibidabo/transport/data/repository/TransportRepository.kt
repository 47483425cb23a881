/*
 * Coordinates a local and a remote TransportDataSource through callbacks. Reads try the local
 * source first and fall back to a remote refresh on error. A refresh stores the remote result
 * locally and reports through the caller's callback.
 */
package cat.bcn.tibidabo.transport.data.repository

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.transport.data.datasources.TransportDataSource
import cat.bcn.tibidabo.transport.domain.model.Transport

class TransportRepository(
    private val localDataSource: TransportDataSource,
    private val remoteDataSource: TransportDataSource,
) {

    fun updateTransports(onResult: (Response<List<Transport>>) -> Unit = {}) {
        remoteDataSource.loadTransports { response ->
            when (response) {
                is Response.Success -> {
                    // The caller's onResult is passed on, so it receives the outcome of the save
                    // rather than the remote list itself.
                    localDataSource.saveTransports(response.data, onResult)
                }

                is Response.Error -> {
                    onResult(response)
                }
            }
        }
    }

    fun loadTransports(onResult: (Response<List<Transport>>) -> Unit = {}) {
        localDataSource.loadTransports {
            // A local error starts updateTransports, so the caller is answered by the save or by
            // the remote error.
            when (it) {
                is Response.Success -> onResult(it)
                is Response.Error -> updateTransports(onResult)
            }
        }
    }

    /**
     * Filtered loads read only the local source and have no remote fallback.
     */
    fun loadTransportsItemsBy(type: Int, onResult: (Response<List<Transport>>) -> Unit = {}) {
        localDataSource.loadTransportsBy(type, onResult)
    }
}
