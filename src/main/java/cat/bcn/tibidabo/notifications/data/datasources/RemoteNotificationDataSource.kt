/*
 * Subscribes and unsubscribes the device to and from Firebase Cloud Messaging topics, reporting
 * each outcome through a callback of Response<Topic>. Both public methods first check network
 * availability. Topics starting with "IN" or "tibidabo_android_" go straight to one Firebase call.
 * Any other topic is sent under its given name and its upper-cased name, and the two asynchronous
 * results are combined into one callback.
 */
package cat.bcn.tibidabo.notifications.data.datasources

import android.content.Context
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.SynchroState
import cat.bcn.tibidabo.base.presentation.isNetworkAvailable
import cat.bcn.tibidabo.notifications.domain.model.Topic
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale

class RemoteNotificationDataSource(private val context: Context) : NotificationDataSource {

    /**
     * Shared by all four methods; each call returns a Task whose listeners deliver the result
     * later.
     */
    private var firebaseMessaging = FirebaseMessaging.getInstance()

    override fun subscribeTo(topic: Topic, onResult: (operation: Response<Topic>) -> Unit) {

        if (!isNetworkAvailable(context)) {

            // Without a network, no Firebase call is made and the failure is reported at once.
            onResult(Response.Error("Unable to subscribe to topic"))

        } else if (topic.topic.startsWith("IN") || topic.topic.startsWith("tibidabo_android_")) {
            // The prefix test is case-sensitive, so "in_news" takes the two-name path below.
            subscribeToTopic(topic, onResult)

        } else {

            // These counters are captured by the listener lambdas and change only when a task
            // reports, so they track how many of the two names have answered.
            var subscribeOk = 0
            var subscribeNotOk = 0

            // Subscribe both to the topic as given and to its upper-case variant
            val array = arrayOf(topic,
                topic.copy(topic = topic.topic.uppercase(Locale.ROOT)))

            array.toList().forEach {

                subscribeToTopic(it, onResult = {

                    if (it is Response.Success) {
                        subscribeOk += 1
                    } else if (it is Response.Error) {
                        subscribeNotOk += 1
                    }

                    if (subscribeOk + subscribeNotOk == array.size) {

                        // Success needs a strict majority of the two results. For "news", NEWS
                        // succeeding and "news" failing gives 1 > 1, which is false, so an error
                        // is reported. Only 2 > 0 succeeds.
                        if (subscribeOk > subscribeNotOk) {
                            topic.state = SynchroState.SYNCHRO
                            onResult(Response.Success(topic))
                        } else {
                            onResult(Response.Error("Unable to subscribe to topic"))
                        }
                    }
                })

            }

        }
    }

    private fun subscribeToTopic(
        topic: Topic,
        onResult: (operation: Response<Topic>) -> Unit,
    ) {
        // A failed task reaches the failure listener with an error. A canceled one reaches the
        // complete listener's canceled branch. In both cases the caller hears exactly once.
        firebaseMessaging.subscribeToTopic(topic.topic)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Marks the Topic instance passed in, which on the two-name path is the
                    // original or its copy.
                    topic.state = SynchroState.SYNCHRO
                    onResult(Response.Success(topic))
                } else if (task.isCanceled) {
                    onResult(Response.Error("Unable to subscribe to topic"))
                }
            }
            .addOnFailureListener {
                it.printStackTrace()
                onResult(Response.Error("Unable to subscribe to topic"))
            }
    }

    override fun unsubscribeFrom(
        topic: Topic,
        onResult: (operation: Response<Topic>) -> Unit,
    ) {
        if (!isNetworkAvailable(context)) {

            onResult(Response.Error("Unable to unsubscribe from topic"))

        } else if (topic.topic.startsWith("IN") || topic.topic.startsWith("tibidabo_android_")) {
            unsubscribeFromTopic(topic, onResult)

        } else {

            // The two-name counting mirrors subscribeTo: the caller gets one callback once both
            // names have answered.
            var unsubscribeOk = 0
            var unsubscribeNotOk = 0

            // Unsubscribe both from the topic as given and from its upper-case variant
            val array = arrayOf(topic,
                topic.copy(topic = topic.topic.uppercase(Locale.ROOT)))

            array.toList().forEach {

                unsubscribeFromTopic(it, onResult = {

                    if (it is Response.Success) {
                        unsubscribeOk += 1
                    } else if (it is Response.Error) {
                        unsubscribeNotOk += 1
                    }

                    if (unsubscribeOk + unsubscribeNotOk == array.size) {

                        // Unsubscribing also marks the topic SYNCHRO, the same state a subscribe
                        // sets.
                        if (unsubscribeOk > unsubscribeNotOk) {
                            topic.state = SynchroState.SYNCHRO
                            onResult(Response.Success(topic))
                        } else {
                            onResult(Response.Error("Unable to unsubscribe from topic"))
                        }
                    }
                })
            }
        }
    }

    private fun unsubscribeFromTopic(
        topic: Topic,
        onResult: (operation: Response<Topic>) -> Unit,
    ) {
        // Follows the same listener pattern as subscribeToTopic, so each task leads to one
        // callback.
        firebaseMessaging.unsubscribeFromTopic(topic.topic)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    topic.state = SynchroState.SYNCHRO
                    onResult(Response.Success(topic))
                } else if (task.isCanceled) {
                    onResult(Response.Error("Unable to unsubscribe from topic"))
                }
            }
            .addOnFailureListener {
                it.printStackTrace()
                onResult(Response.Error("Unable to unsubscribe from topic"))
            }
    }
}
