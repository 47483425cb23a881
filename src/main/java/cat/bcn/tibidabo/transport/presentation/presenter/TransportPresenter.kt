/*
 * Forwards a request for transports of a numeric type to a LoadTransportsByType use case built on
 * the injected repository.
 */
package cat.bcn.tibidabo.transport.presentation.presenter

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.transport.data.repository.TransportRepository
import cat.bcn.tibidabo.transport.domain.model.Transport
import cat.bcn.tibidabo.transport.domain.usecases.LoadTransportsByType

class TransportPresenter(
    private val repository: TransportRepository
) {

    fun loadTransportsBy(
        type: Int,
        onResult: (Response<List<Transport>>) -> Unit = {}
    ) {
        // A new use case is built on each call, and the caller's callback is passed through
        // unchanged.
        LoadTransportsByType(repository)
            .execute(type, onResult)
    }


}
