/*
 * Fetches the current location topic from the repository and reports it as a success, or as an
 * error when no topic is set.
 */
package cat.bcn.tibidabo.notifications.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.notifications.data.repository.NotificationsRepository
import cat.bcn.tibidabo.notifications.domain.model.Topic

class GetCurrentLocationTopic(private val repository: NotificationsRepository) : UseCase<Unit, Topic>() {

    override fun run(params: Unit, onResult: (Response<Topic>) -> Unit) {
        val response = repository.getCurrentLocationTopic()

        // This is data class equality, so any topic whose fields all hold their defaults counts as
        // empty.
        if (response == Topic.EMPTY) {
            onResult(Response.Error())
        } else {
            onResult(Response.Success(response))
        }
    }
}
