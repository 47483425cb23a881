package cat.bcn.tibidabo.poll.domain.model

/**
 * Every field defaults to an empty string, and response is plain text for every question type.
 */
data class QuestionResponse(
  var pollId: String = "",
  var questionId: String = "",
  var response: String = ""
)
