package cat.bcn.tibidabo.poll.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import cat.bcn.tibidabo.base.domain.model.Language

@Entity(tableName = "questions")
data class Question(
  @PrimaryKey var id: String = "",
  var pollId: String = "",
  var type: QuestionType = QuestionType.TEXT,
  var description: Language = Language.EMPTY,
  var order: Int = 0,
  var answered: Boolean = false
) {

  // Takes type, description and order from updated; id, pollId and answered are kept
  fun update(updated: Question) {
    type = updated.type
    // Merges into the existing Language object instead of reassigning it, so this question keeps
    // its own description instance.
    description.update(updated.description)
    order = updated.order
  }
}
