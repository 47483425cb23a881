/*
 * Routes message operations to two data sources. A refresh pulls from the remote source and writes
 * the result through the local one, while every other call reads or changes local data directly.
 * Results come back only through the onResult callbacks, which default to doing nothing.
 */
package cat.bcn.tibidabo.message.data.repository

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.message.data.datasources.MessageDataSource
import cat.bcn.tibidabo.message.domain.model.Message
import cat.bcn.tibidabo.message.domain.model.MessageState

class MessageRepository(private val localDataSource: MessageDataSource,
 private val remoteDataSource: MessageDataSource) {

    fun updateMessages(onResult: (Response<List<Message>>) -> Unit = {}) {

        remoteDataSource.loadMessages { response ->
            if (response is Response.Success) {
                // onResult is passed on to the local save, so the caller receives the save's
                // outcome.
                localDataSource.saveMessages(response.data, onResult)
            }
            else if (response is Response.Error) {
                // A Response that is neither Success nor Error reaches no callback.
                onResult(response)
            }
        }

    }

    fun loadMessages(onResult: (Response<List<Message>>) -> Unit = {}) {

        localDataSource.loadMessages(onResult)
    }

    fun loadMessageDetail(messageId: String, title: String, description: String,
     onResult: (Response<Message>) -> Unit = {}){

        localDataSource.loadMessageDetail(messageId, title, description, onResult)
    }

    fun saveMessage(message: Message, onResult: (Response<Message>) -> Unit = {}) {

       localDataSource.saveMessage(message, onResult)
    }

    fun deleteMessage(message: Message, onResult: (Response<Message>) -> Unit = {}) {

        localDataSource.deleteMessage(message, onResult)
    }

    fun updateMessageState(messageId: String, state: MessageState, onResult: (Response<Unit>) ->
     Unit = {}) {

        localDataSource.updateMessageState(messageId, state, onResult)
    }

    fun areUnreadMessages(onResult: (Response<Unit>) -> Unit = {}) {
        localDataSource.areMessagesUnread(onResult)
    }
}
