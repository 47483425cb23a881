/*
 * Implements MessageDataSource over the app database's messages DAO, running each query
 * synchronously and reporting through the onResult callback as Response.Success or Response.Error.
 * Writes count as successful only when the DAO reports a positive count or a non-empty result.
 * Every method except saveMessages turns thrown exceptions into an Error with a fixed text. Bulk
 * saves go through update when the table already holds rows, so stored messages are merged before
 * the write, and through save when it is empty. loadMessageDetail inserts a message when no match
 * is found.
 */
package cat.bcn.tibidabo.message.data.datasources

import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.message.domain.model.Message
import cat.bcn.tibidabo.message.domain.model.MessageState

import org.threeten.bp.LocalDateTime

class LocalMessageDataSource(private val database: AppDatabase) : MessageDataSource {

    override fun loadMessages(onResult: (response: Response<List<Message>>) -> Unit) {
        try {
            // Only DEFAULT-language messages are read, and an empty or null list is reported as an
            // Error, so callers cannot tell "no messages" from a failed query.
            val messages = database.messagesDao().loadMessages(Language.DEFAULT)
            if (messages.isNullOrEmpty()) {
                onResult(Response.Error("Unable to load messages from DataSource"))
            } else {
                onResult(Response.Success(messages))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to load messages from DataSource"))
        }
    }

    override fun loadMessageDetail(id: String, title: String, description: String,
                                   onResult: (response: Response<Message>) -> Unit) {
        try {
            // The lookup key is id plus title, and description plays no part in the match.
            val message = database.messagesDao().loadMessageDetail(id, title)
            if (message == null) {
                // A missing message is stamped with the current time and Language.ALL, and the
                // caller receives saveMessage's result instead of a direct Success.
                val messageToSave = Message(
                        id,
                        LocalDateTime.now(),
                        title,
                        description,
                        Language.ALL
                )
                saveMessage(messageToSave, onResult)
            } else {
                onResult(Response.Success(message))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to load messages from DataSource"))
        }
    }

    override fun saveMessage(message: Message, onResult: (response: Response<Message>) -> Unit) {
        try {
            // Any positive count from saveItem counts as saved, and zero is reported as an Error.
            val saved = database.messagesDao().saveItem(message) > 0
            when {
                saved -> onResult(Response.Success(message))
                !saved -> onResult(Response.Error( "Unable to save messages to DataSource"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error( "Unable to save messages to DataSource"))
        }
    }

    override fun saveMessages(messages: List<Message>,
                              onResult: (response: Response<List<Message>>) -> Unit) {
        try {
            // A non-empty table takes the merge path through update, while an empty table skips
            // the per-message lookups and writes the list directly.
            val exists = database.messagesDao().loadEntitySize() > 0
            when {
                exists -> update(messages, onResult)
                !exists -> save(messages, onResult)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On an exception the call is delegated to MessageDataSource's own saveMessages
            // instead of reporting an Error here.
            super.saveMessages(messages, onResult)
        }
    }

    /**
     * apply returns the loaded object itself, so the elvis operator falls back to the incoming
     * message only when the lookup returns null. A null title is looked up as an empty string.
     */
    private fun update(messages: List<Message>, onResult: (response: Response<List<Message>>) -> Unit = {}) {
        try {
            val updatedMessages = mutableListOf<Message>()
            // Stored messages take the incoming data; unknown ones are saved as they come
            messages.forEach { message ->
                updatedMessages.add(database.messagesDao()
                        .loadMessageDetail(message.id, message.title ?: "")
                        .apply { this?.update(message) } ?: message)
            }
            // The Success from save carries the merged list, so stored messages come back as
            // updated copies and not as the input objects.
            save(updatedMessages, onResult)
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to update messages to DataSource"))
        }
    }

    private fun save(messages: List<Message>,
                     onResult: (response: Response<List<Message>>) -> Unit = {}) {
        try {
            // A non-empty result from saveItems counts as success, and the callback receives the
            // same list that was passed in.
            val saved = database.messagesDao().saveItems(messages).isNotEmpty()
            when {
                saved -> onResult(Response.Success(messages))
                !saved -> onResult(Response.Error( "Unable to save messages to DataSource"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error( "Unable to save messages to DataSource"))
        }
    }

    override fun deleteMessage(message: Message, onResult: (response: Response<Message>) -> Unit) {
        try {
            // Deletion only sets the state to DELETED and leaves the row stored, so other queries
            // must filter on state to hide it.
            val saved = database.messagesDao()
                    .updateMessageState(message.id, MessageState.DELETED) > 0
            when {
                saved -> onResult(Response.Success(message))
                !saved -> onResult(Response.Error( "Unable to delete messages to DataSource"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error( "Unable to delete messages to DataSource"))
        }
    }

    override fun updateMessageState(id: String, state: MessageState, onResult: (response: Response<Unit>) -> Unit) {
        try {
            val updated = database.messagesDao().updateMessageState(id, state) > 0
            when {
                updated -> onResult(Response.Success(Unit))
                !updated -> onResult(Response.Error( "Unable to update messages to DataSource"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error( "Unable to update messages to DataSource"))
        }
    }

    override fun areMessagesUnread(onResult: (response: Response<Unit>) -> Unit) {
        try {
            // Success here means at least one unread DEFAULT-language message exists, and Error
            // stands for both "none unread" and a failed query.
            val areUnreadMessages = database.messagesDao().areUnreadMessages(Language.DEFAULT) > 0
            when {
                areUnreadMessages -> onResult(Response.Success(Unit))
                !areUnreadMessages -> onResult(Response.Error("Unable to load messages from DataSource"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to load messages from DataSource"))
        }
    }
}
