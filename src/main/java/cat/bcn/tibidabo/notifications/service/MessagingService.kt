/*
 * Receives Firebase push messages and turns each one into a Message. Each message goes as JSON
 * into a one-time MessageWorker request, so saving and notifying run as background work.
 */
package cat.bcn.tibidabo.notifications.service

import android.util.Log

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.message.domain.model.Message

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import org.threeten.bp.LocalDateTime

@Suppress("ReturnCount")
class MessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Any failure is only printed, so that message is dropped.
        try {
            val workerInputData = getInputData(getMessage(remoteMessage))
            val request = OneTimeWorkRequest.Builder(MessageWorker::class.java).setInputData(workerInputData).build()
            WorkManager.getInstance(this@MessagingService).enqueue(request)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The refreshed token is only logged here, not stored or sent anywhere.
        Log.d("Firebase", "token refreshed")
    }

    private fun getInputData(message: Message): Data {
        val jsonMessage = Gson().toJson(message)
        // MessageWorker reads the message back under this same key.
        return Data.Builder().putString(INPUT_DATA_MESSAGE, jsonMessage).build()
    }

    /**
     * Title and body prefer the notification payload and fall back to the data map. The date is
     * the time of receipt, a missing id becomes an empty string, and the language is always ALL.
     */
    private fun getMessage(remoteMessage: RemoteMessage) = Message(
        id = remoteMessage.messageId ?: "",
        date = LocalDateTime.now(),
        title = remoteMessage.notification?.title ?: remoteMessage.data["title"],
        description = remoteMessage.notification?.body ?: remoteMessage.data["body"],
        language = Language.ALL
    )

    companion object {
        const val INPUT_DATA_MESSAGE = "INPUT_DATA_MESSAGE"
    }
}
