/*
 * Exposes topic subscription synchronization as a use case that takes no input and hands the
 * notifications repository's string result unchanged to the caller's callback.
 */
package cat.bcn.tibidabo.synchronization.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.notifications.data.repository.NotificationsRepository

class SynchronizeTopics(private val repository: NotificationsRepository) : UseCase<Unit, String>() {

    override fun run(params: Unit, onResult: (Response<String>) -> Unit) {
        repository.synchronizeTopics(onResult)
    }
}
