/*
 * Defines a notification data source contract in which every function has a fallback: the topic
 * getters return Topic.EMPTY, isSubscribedToTopics returns false, and each callback function
 * passes a Response.Error with a companion message to onResult. Implementations override only what
 * they support, and results reach callers through onResult rather than return values.
 */
package cat.bcn.tibidabo.notifications.data.datasources

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.notifications.domain.model.Topic

interface NotificationDataSource {

    fun getLanguageTopic(): Topic = Topic.EMPTY
    fun getLocationTopic(): Topic = Topic.EMPTY
    fun getVersionTopic(): Topic = Topic.EMPTY
    /**
     * The default onResult is a no-op, so a caller that omits it never sees the default error.
     */
    fun getUnsyncTopics(onResult: (Response<Map<String, Topic>>) -> Unit = {}) {
        onResult(Response.Error(ERROR_UPDATING_TOPIC))
    }
    fun addToUnsyncTopics(action: String, topic: Topic, onResult: (Response<Topic>) -> Unit = {}) {
        onResult(Response.Error(ERROR_UPDATING_TOPIC))
    }
    fun removeFromUnsyncTopics(action: String, onResult: (Response<Unit>) -> Unit = {}) {
        onResult(Response.Error(ERROR_UPDATING_TOPIC))
    }
    fun isSubscribedToTopics(): Boolean { return false }
    fun subscribeTo(topic: Topic, onResult: (Response<Topic>) -> Unit = {}) {
        onResult(Response.Error(ERROR_SUBSCRIBING_TO))
    }
    fun unsubscribeFrom(topic: Topic, onResult: (Response<Topic>) -> Unit = {}) {
        onResult(Response.Error(ERROR_UNSUBSCRIBING_FROM))
    }

    companion object {
        const val NO_UNSYNC_ITEMS = "No Unsync Items"
        const val ERROR_SUBSCRIBING_TO = "Unable to subscribe to topic"
        const val ERROR_UNSUBSCRIBING_FROM = "Unable to unsubscribe from topic"
        const val ERROR_UPDATING_TOPIC = "Unable to update topic state"
    }
}
