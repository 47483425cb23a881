/*
 * Forwards a topic unsubscription to the repository, which reports the result through the given
 * callback; this use case adds no checks of its own.
 */
package cat.bcn.tibidabo.notifications.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.notifications.data.repository.NotificationsRepository
import cat.bcn.tibidabo.notifications.domain.model.Topic

class UnsubscribeFrom(private val repository: NotificationsRepository) : UseCase<Topic, Topic>() {

    override fun run(params: Topic, onResult: (Response<Topic>) -> Unit) {
        repository.unsubscribeFrom(params, onResult)
    }
}
