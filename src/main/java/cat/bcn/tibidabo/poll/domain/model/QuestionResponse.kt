/*
 * Room entity holding one answer string for a question, keyed by both poll id and question id.
 */
package cat.bcn.tibidabo.poll.domain.model

import androidx.room.Entity

@Entity(tableName = "responses", primaryKeys = ["pollId", "questionId"])
data class QuestionResponse(
  var pollId: String = "",
  var questionId: String = "",
  var response: String = ""
)
