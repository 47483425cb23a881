/*
 * Use case that sends one question's response through the repository, with a Response that carries
 * no data, only the outcome.
 */
package cat.bcn.tibidabo.poll.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.poll.data.repository.PollRepository
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse

class SendResponse(private val repository: PollRepository): UseCase<QuestionResponse, Unit>() {
  /**
   * params reaches the repository unchanged, so its pollId and questionId are whatever the caller
   * set.
   */
  override fun run(params: QuestionResponse, onResult: (Response<Unit>) -> Unit) {
    repository.sendResponse(params, onResult)
  }
}
