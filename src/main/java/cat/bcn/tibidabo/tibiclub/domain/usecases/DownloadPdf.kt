/*
 * Use case that forwards a reference id and a Discount to the repository's downloadPdf, which
 * reports a String response through the callback.
 */
package cat.bcn.tibidabo.tibiclub.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository
import cat.bcn.tibidabo.tibiclub.domain.model.Discount

class DownloadPdf(private val repository: TibiclubRepository) : UseCase<DownloadPdf.Params, String>() {

    override fun run(params: Params, onResult: (Response<String>)->Unit)
            = repository.downloadPdf(params.refId, params.discount, onResult)

    /**
     * Both fields are var, so one Params instance can be edited before it is passed to run.
     */
    data class Params(var refId: String, var discount: Discount)
}
