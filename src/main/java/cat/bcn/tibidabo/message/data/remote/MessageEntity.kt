/*
 * Gson fills this from the list-messages reply: a status string and a possibly null payload of
 * messages.
 */
package cat.bcn.tibidabo.message.data.remote

import cat.bcn.tibidabo.message.domain.model.Message
import com.google.gson.annotations.SerializedName

class MessageEntity(

    @SerializedName("status")
    val result: String = "",

    @SerializedName("payload")
    val messages: List<Message>? = emptyList()
)
