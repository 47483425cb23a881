/*
 * Use case that passes the request for the question list straight to the repository and changes
 * neither input nor result.
 */
package cat.bcn.tibidabo.poll.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.poll.data.repository.PollRepository
import cat.bcn.tibidabo.poll.domain.model.Question

class LoadQuestions(private val repository: PollRepository) : UseCase<Unit, List<Question>>() {
  /**
   * params is Unit, and onResult gets whatever Response the repository delivers.
   */
  override fun run(params: Unit, onResult: (Response<List<Question>>) -> Unit) {
    repository.loadQuestions(onResult)
  }
}
