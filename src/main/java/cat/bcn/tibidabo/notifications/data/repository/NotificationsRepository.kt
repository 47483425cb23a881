/*
 * Keeps notification topic subscriptions in step between a remote and a local
 * NotificationDataSource. Each subscribe or unsubscribe goes to the remote source first, and the
 * local store is updated only when the remote call succeeds. On a remote error the topic is queued
 * as unsynchronized under an operation name. synchronizeTopics later reads that queue and replays
 * each entry through the same public methods, dropping an entry once its replay succeeds.
 */
package cat.bcn.tibidabo.notifications.data.repository

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.SynchroState
import cat.bcn.tibidabo.notifications.data.datasources.NotificationDataSource
import cat.bcn.tibidabo.notifications.domain.model.Topic

class NotificationsRepository(private val localDataSource: NotificationDataSource,
                              private val remoteDataSource: NotificationDataSource) {

    fun getCurrentLocationTopic() : Topic = localDataSource.getLocationTopic()

    fun subscribeTo(topic: Topic, onResult: (Response<Topic>) -> Unit = {}) {
        // Pick the topic to subscribe to and the stored topic it replaces
        val (updatedTopic, outdatedTopic) =
            when {
                // Inside the park the requested name is ignored: the new topic is "IN_" plus the
                // stored language topic's name, so language "es" gives "IN_es", and it replaces
                // the stored location topic.
                topic.insidePark -> Pair(Topic("IN_" + localDataSource.getLanguageTopic().topic, topic.insidePark),
                    localDataSource.getLocationTopic())
                topic.topic.startsWith("tibidabo_android_") -> Pair(topic, localDataSource.getVersionTopic())
                else -> Pair(topic, localDataSource.getLanguageTopic())
            }

        subscribeTo(updatedTopic, outdatedTopic, onResult)
    }

    private fun subscribeTo(updatedTopic: Topic, outdatedTopic: Topic,
                  onResult: (Response<Topic>) -> Unit = {}) {
        // Matching names need no remote call, and the success carries the stored topic rather than
        // the new one.
        if (outdatedTopic.topic == updatedTopic.topic) {
            onResult(Response.Success(outdatedTopic))
        } else if (outdatedTopic == Topic.EMPTY) {
            subscribeToTopic(updatedTopic, onResult)
        } else {
            // The new subscription starts only once the unsubscribe callback fires, and it starts
            // whatever that result was.
            unsubscribeFrom(outdatedTopic) { subscribeToTopic(updatedTopic, onResult) }
        }
    }

    private fun subscribeToTopic(topic: Topic, onResult: (Response<Topic>) -> Unit = {}) {
        remoteDataSource.subscribeTo(topic) {
            if (it is Response.Success) {
                // The local store saves the topic that the remote source returned, and the local
                // response is what the caller receives.
                localDataSource.subscribeTo(it.data) { response ->
                    onResult(response)
                }
            } else if (it is Response.Error) {
                // The caller gets the remote error, whatever the result of queueing.
                localDataSource.addToUnsyncTopics("subscribeTo", topic) { _ -> onResult(it) } }
        }
    }

    fun unsubscribeFrom(topic: Topic, onResult: (Response<Topic>) -> Unit = {}) {
        remoteDataSource.unsubscribeFrom(topic) {
            if (it is Response.Success) {
                localDataSource.unsubscribeFrom(topic) { response ->
                    onResult(response)
                }
            } else if (it is Response.Error)
                // The passed topic object itself is marked UNSYNCHRO before queueing, so the
                // caller's instance changes too.
                localDataSource.addToUnsyncTopics("unsubscribeFrom", topic.also { topic ->
                    topic.state = SynchroState.UNSYNCHRO }) { _ ->
                    onResult(it)
                }
        }
    }

    fun synchronizeTopics(onResult: (Response<String>) -> Unit) {
        localDataSource.getUnsyncTopics {
            if (it is Response.Success) {
                synchronizeTopicsToRemote(it.data, onResult)
            } else if (it is Response.Error) {
                onResult(Response.Error(it.error))
            }
        }
    }

    private fun synchronizeTopicsToRemote(topics: Map<String, Topic>,
                                             onResult: (Response<String>) -> Unit = {}) {
        topics.forEach {
            // onResult fires once per queue entry, and never for an empty queue. A failed replay
            // leaves its entry queued, and a failed remote subscribe queues the topic again.
            if (it.key.contains("subscribeTo"))
                subscribeTo(it.value) { response ->
                    if (response is Response.Success) {
                        localDataSource.removeFromUnsyncTopics(it.key)
                        onResult(Response.Success("Successfully subscribed to ${it.value} topic"))
                    } else if (response is Response.Error)
                        onResult(Response.Error("Unable to subscribe to ${it.value} topic"))
                }
            else if (it.key.contains("unsubscribeFrom"))
                unsubscribeFrom(it.value) { response ->
                    if (response is Response.Success) {
                        localDataSource.removeFromUnsyncTopics(it.key)
                        onResult(Response.Success("Successfully unsubscribed from ${it.value} topic"))
                    } else if (response is Response.Error)
                        onResult(Response.Error("Unable to unsubscribe from ${it.value} topic"))
                }
        }
    }
}
