/*
 * Forwards an integer transport type to the repository's filtered query, passing the caller's
 * callback through unchanged so the repository alone produces the Response.
 */
package cat.bcn.tibidabo.transport.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.transport.data.repository.TransportRepository
import cat.bcn.tibidabo.transport.domain.model.Transport

class LoadTransportsByType(private val repository: TransportRepository) : UseCase<Int, List<Transport>>() {
    override fun run(params: Int, onResult: (Response<List<Transport>>) -> Unit) {
        repository.loadTransportsItemsBy(params, onResult)
    }
}
