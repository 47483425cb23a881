package cat.bcn.tibidabo.message.data.local

import androidx.room.Dao
import androidx.room.Query
import cat.bcn.tibidabo.base.data.local.BaseDao
import cat.bcn.tibidabo.message.domain.model.Message
import cat.bcn.tibidabo.message.domain.model.MessageState

@Dao
interface MessageDao : BaseDao<Message> {

    /**
     * Read and unread rows in the given language, or for all languages as a push stores them, are
     * returned newest first, so DELETED messages are left out.
     */
    @Query("SELECT * FROM message WHERE language IN (:language, 'all') AND state != 'DELETED' ORDER BY date DESC")
    fun loadMessages(language: String): List<Message>

    @Query("SELECT * FROM message WHERE id = :id AND title = :title")
    fun loadMessageDetail(id: String, title: String): Message?

    @Query("UPDATE message SET state = :state WHERE id = :id")
    fun updateMessageState(id: String, state: MessageState): Int

    /**
     * This is a soft delete: the row stays with state DELETED, so loadEntitySize still counts it
     * while loadMessages skips it.
     */
    @Query("UPDATE message SET state = 'DELETED' WHERE id = :id")
    fun deleteMessage(id: String): Int

    /**
     * Returns a count rather than a boolean; zero means the language (and "all") has no UNREAD rows.
     */
    @Query("SELECT count(id) FROM message WHERE language IN (:language, 'all') AND state = 'UNREAD'")
    fun areUnreadMessages(language: String): Int

    @Query("SELECT count(id) FROM message")
    fun loadEntitySize(): Int
}
