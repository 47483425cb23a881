/*
 * Enum of question kinds, built by parse from lowercase type words.
 */
package cat.bcn.tibidabo.poll.domain.model

enum class QuestionType {
  TEXT, RATING, FEELING, BOOLEAN;

  companion object {

    /**
     * Any other value, including empty or differently cased text, becomes BOOLEAN.
     */
    fun parse(value: String): QuestionType {
      return when (value) {
        "texto" -> TEXT
        "valoracion" -> RATING
        "sentimiento" -> FEELING
        else -> BOOLEAN
      }
    }
  }
}
