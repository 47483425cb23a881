/*
 * Wraps the JSON reply of the poll endpoints and turns its payload into domain Question objects,
 * dropping any entry that cannot be built.
 */
package cat.bcn.tibidabo.poll.data.remote

import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.poll.domain.model.Question
import cat.bcn.tibidabo.poll.domain.model.QuestionType

import com.google.gson.annotations.SerializedName

class QuestionResponseEntity(
        @SerializedName("status") val result: String = "",
        @SerializedName("payload") val questions: List<QuestionEntity>? = listOf()
) {
    companion object {
        fun buildQuestionsFromEntities(entities: List<QuestionEntity>?, language: String): List<Question> {
            val questions = ArrayList<Question>()

            entities?.forEach {
                // A null from buildQuestion skips only this entity, and the rest are still added.
                questions.add(buildQuestion(it, language) ?: return@forEach)
            }

            return questions
        }

        private fun buildQuestion(entity: QuestionEntity, language: String): Question? {
            return try {
                // order.toInt() turns "3" into 3 but throws on "" or "x", and any such exception
                // yields null.
                Question(entity.id, entity.pollId, QuestionType.parse(entity.type), Language().apply { setValue(language, entity.description) }, entity.order.toInt())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
