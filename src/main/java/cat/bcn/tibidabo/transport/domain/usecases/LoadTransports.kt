/*
 * Takes no parameters and asks the repository for the transport list, passing the caller's
 * callback straight through so the repository alone delivers the Response.
 */
package cat.bcn.tibidabo.transport.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.transport.data.repository.TransportRepository
import cat.bcn.tibidabo.transport.domain.model.Transport

class LoadTransports(private val repository: TransportRepository) : UseCase<Unit, List<Transport>>() {
    override fun run(params: Unit, onResult: (Response<List<Transport>>) -> Unit) {
        repository.loadTransports(onResult)
    }
}
