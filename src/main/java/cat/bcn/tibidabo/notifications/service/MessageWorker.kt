/*
 * Background work that rebuilds a Message from the JSON that MessagingService puts in its input
 * data. It saves the message through a repository built on the local database and a remote source.
 * Once the save succeeds, it posts a notification on the messages channel.
 */
package cat.bcn.tibidabo.notifications.service

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.configuration.data.datasources.LocalConfigurationDataSource
import cat.bcn.tibidabo.message.data.datasources.LocalMessageDataSource
import cat.bcn.tibidabo.message.data.datasources.RemoteMessageDataSource
import cat.bcn.tibidabo.message.data.repository.MessageRepository
import cat.bcn.tibidabo.message.domain.model.Message
import cat.bcn.tibidabo.message.domain.usecases.SaveMessage

import com.google.gson.Gson

class MessageWorker(val context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    private val messageRepository = MessageRepository(
        LocalMessageDataSource(AppDatabase.getDatabase(context)),
        RemoteMessageDataSource(context, LocalConfigurationDataSource(context))
    )

    override fun doWork(): Result {
        // A missing input becomes an empty string and goes through the same parse.
        val message = getMessage(inputData.getString(MessagingService.INPUT_DATA_MESSAGE) ?: "")

        SaveMessage(messageRepository).execute(message) { response ->
            if (response is Response.Success) {
                NotificationBuilder(context).enqueue(NotificationBuilder.AppNotificationsChannel.MESSAGES_CHANNEL, message)
            }
        }

        // Success is reported whatever happened above, so WorkManager never retries this work.
        return Result.success()
    }

    /**
     * Malformed JSON yields Message.EMPTY, which is still handed to SaveMessage.
     */
    private fun getMessage(message: String): Message = try {
        Gson().fromJson(message, Message::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        Message.EMPTY
    }
}
