/*
 * Room queries over the questions table, added to the shared BaseDao operations.
 */
package cat.bcn.tibidabo.poll.data.local

import androidx.room.Dao
import androidx.room.Query
import cat.bcn.tibidabo.base.data.local.BaseDao
import cat.bcn.tibidabo.poll.domain.model.Question

/**
 * Data Access Object for the questions table.
 */
@Dao
interface QuestionDao : BaseDao<Question> {

    /**
     * order is backquoted because it is an SQL keyword.
     */
    @Query("SELECT * FROM questions ORDER BY `order` ASC")
    fun loadQuestions(): List<Question>

    @Query("SELECT count(id) FROM questions")
    fun loadEntitySize(): Int

    @Query("SELECT * FROM questions WHERE id = :id ")
    fun loadQuestionDetail(id: String): Question?

    @Query("delete from questions")
    fun deleteAll() : Int

    /**
     * Returns the number of rows changed, so 0 means no question had that id.
     */
    @Query("UPDATE questions SET answered = 1 WHERE id = :questionId")
    fun setQuestionAsAnswered(questionId: String): Int
}
