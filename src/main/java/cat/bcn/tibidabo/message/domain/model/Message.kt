/*
 * Defines the message record that Room stores in the "message" table and Gson fills from JSON. The
 * JSON keys titulo and mensaje map to title and description, and createdAt is parsed by a custom
 * date adapter.
 */
package cat.bcn.tibidabo.message.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import cat.bcn.tibidabo.base.data.remote.Converters
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

@Entity(tableName = "message")
data class Message(
    @PrimaryKey var id: String = "",
    @SerializedName("createdAt") @JsonAdapter(Converters.MessageDateAdapter::class)
    var date: LocalDateTime = LocalDateTime.now(),
    @SerializedName("titulo") var title: String? = null,
    @SerializedName("mensaje") var description: String? = null,
    @SerializedName("language") var language: String? = "",
    var state: MessageState = MessageState.UNREAD
) {

    // Copies the content of another message; id, date and state are left unchanged.
    fun update(updated: Message) {
        id = id
        title = updated.title
        description = updated.description
        language = updated.language
    }

    companion object {
        /**
         * This instance is built from all defaults: an empty id, no title or description, UNREAD
         * state, and the time when the companion object is first loaded.
         */
        val EMPTY = Message()
    }
}
