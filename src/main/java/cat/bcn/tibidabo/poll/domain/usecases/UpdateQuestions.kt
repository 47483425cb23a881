/*
 * Use case that starts the repository's question update with no input and reports only the outcome
 * to onResult.
 */
package cat.bcn.tibidabo.poll.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.poll.data.repository.PollRepository

class UpdateQuestions(private val repository: PollRepository): UseCase<Unit, Unit>() {
  override fun run(params: Unit, onResult: (Response<Unit>) -> Unit) {
    repository.updateQuestions(onResult)
  }
}
