/*
 * Takes no parameters and asks the repository to update its transports, handing the caller's
 * callback straight through so the repository delivers the resulting Response.
 */
package cat.bcn.tibidabo.transport.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.transport.data.repository.TransportRepository
import cat.bcn.tibidabo.transport.domain.model.Transport

class UpdateTransports(private val repository: TransportRepository) : UseCase<Unit, List<Transport>>() {
    override fun run(params: Unit, onResult: (Response<List<Transport>>) -> Unit) {
        repository.updateTransports(onResult)
    }
}
