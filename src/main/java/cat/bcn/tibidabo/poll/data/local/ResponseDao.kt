/*
 * Room queries for stored question responses, which are addressed by their pollId and questionId
 * pair.
 */
package cat.bcn.tibidabo.poll.data.local

import androidx.room.Dao
import androidx.room.Query
import cat.bcn.tibidabo.base.data.local.BaseDao
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse

/**
 * Data Access Object for the responses table.
 */
@Dao
interface ResponseDao : BaseDao<QuestionResponse> {

    @Query("SELECT * FROM responses ORDER BY pollId ASC")
    fun loadResponses(): List<QuestionResponse>

    /**
     * Returns the number of rows removed, or 0 if nothing matched.
     */
    @Query("DELETE FROM responses WHERE pollId = :pollId AND questionId = :questionId")
    fun deleteResponse(pollId: String, questionId: String): Int
}
