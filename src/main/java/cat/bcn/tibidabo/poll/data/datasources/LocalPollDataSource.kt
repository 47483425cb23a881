/*
 * Keeps poll questions and answers on the device. Questions and responses go through the
 * database's DAOs, while the current poll id, the answered question ids and the time of the last
 * answer live in private shared preferences. loadQuestions sorts the questions by order and hides
 * answered ones while the stored poll id still matches. saveQuestions merges incoming questions
 * with stored ones, saves them, then reloads through loadQuestions, so its callback gets the
 * filtered list. Failures become Response.Error or are passed to the PollDataSource default
 * through super.
 */
package cat.bcn.tibidabo.poll.data.datasources

import android.content.Context
import android.content.SharedPreferences
import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.poll.domain.model.Question
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse

class LocalPollDataSource(private val context: Context, private val database: AppDatabase): PollDataSource {

    private companion object {
        const val POLL = "pollId"
        const val CURRENT_QUESTION = "currentQuestion"
        const val DATE = "date"
        const val POLL_PREFERENCES = "cat.bcn.tibidabo.poll"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(POLL_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Reads as empty when nothing is stored, so on first run the stored id differs from any
     * non-empty poll id.
     */
    private var poll: String
    get() = this.preferences.getString(POLL, "") ?: ""
    set(value) { this.preferences.edit().putString(POLL, value).apply() }

    /**
     * The setter replaces the whole stored set. updateQuestionState builds a new set instead of
     * changing the one returned here.
     */
    private var answeredQuestions: Set<String>
        get() = this.preferences.getStringSet(CURRENT_QUESTION, mutableSetOf()) ?: mutableSetOf()
        set(value) { this.preferences.edit().putStringSet(CURRENT_QUESTION, value).apply() }

    /**
     * Reads as -1 when nothing was ever answered, so the 24-hour check always counts that case as
     * expired.
     */
    private var lastAnswered: Long
    get() = this.preferences.getLong(DATE, -1)
    set(value) { this.preferences.edit().putLong(DATE, value).apply() }

    override fun loadQuestions(language: String, onResult: (Response<List<Question>>) -> Unit) {
        try {
            val questions = database.questionDao().loadQuestions().sortedBy { it.order }

            when {
                questions.isEmpty() -> onResult(Response.Error("Unable to load questions from DataSource"))
                // The poll is the first sorted question's pollId. A match means the same poll as
                // before, so answered questions are hidden.
                questions.first().pollId == poll -> filterAnsweredQuestions(questions, onResult)
                else -> {
                    onResult(Response.Success(questions))
                    // A new poll: the full list is sent first, then the stored id changes and the
                    // answered set is cleared.
                    updatePollId(questions.first().pollId)
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            onResult(Response.Error("Unable to load questions from DataSource"))
        }
    }

    private fun filterAnsweredQuestions(questions: List<Question>, onResult: (Response<List<Question>>) -> Unit) {
        val remainigQuestions = questions.filter { !answeredQuestions.contains(it.id) }
        when {
            remainigQuestions.isNotEmpty() -> onResult(Response.Success(remainigQuestions))
            else -> resetPollIf24hourFromLastAnsweredPoll(questions, onResult)
        }
    }

    private fun resetPollIf24hourFromLastAnsweredPoll(questions: List<Question>, onResult: (Response<List<Question>>) -> Unit) {
        // The window is 24*60*60*1000 = 86,400,000 ms. For example, if the last answer was at
        // 1,000,000 ms, the poll expires once the clock passes 87,400,000 ms.
        val isPollExpired = lastAnswered + 24 * 60 * 60 * 1000 < System.currentTimeMillis()

        if (isPollExpired) {
            onResult(Response.Success(questions))
            // The whole poll is offered again, and the answered ids are cleared so later loads
            // filter from scratch.
            answeredQuestions = mutableSetOf()
        } else {
            onResult(Response.Error("Unable to load questions from DataSource"))
        }
    }

    override fun saveQuestions(questions: List<Question>, onResult: (Response<List<Question>>) -> Unit) {
        try {
            when {
                // Existing rows mean incoming questions must be merged with stored ones; an empty
                // table is written as given.
                database.questionDao().loadEntitySize() > 0 -> update(questions, onResult)
                else -> save(questions, onResult)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            onResult(Response.Error("Unable to save questions to DataSource"))
        }
    }

    private fun update(news: List<Question>, onResult: (Response<List<Question>>) -> Unit = {}) {
        try {
            val questionCollection = mutableListOf<Question>()
            news.forEach {
                // A stored question with the same id is kept and gets the incoming data through
                // its update. Otherwise the incoming question is saved as is.
                val item = database.questionDao().loadQuestionDetail(it.id)

                item?.update(it)
                questionCollection.add(item ?: it)
            }
            save(questionCollection, onResult)
        } catch (ex: Exception) {
            ex.printStackTrace()
            onResult(Response.Error("Unable to save questions to DataSource"))
        }
    }

    private fun save(news: List<Question>, onResult: (Response<List<Question>>) -> Unit = {}) {
        try {
            // A non-empty result counts as success. Reloading then applies the sorting and
            // answered-question filtering before the callback runs.
            val response = database.questionDao().saveItems(news)

            if (response.isNotEmpty()) {
                loadQuestions(onResult = onResult)
            } else {
                onResult(Response.Error("Unable to save questions to DataSource"))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            onResult(Response.Error("Unable to save questions to DataSource"))
        }
    }

    private fun updatePollId(pollId: String) {
        // Runs only on a real change, so reloading the same poll never clears its answered set.
        if (pollId != poll) {
            poll = pollId
            answeredQuestions = mutableSetOf()
        }
    }

    override fun deleteAllQuestions(onResult: (Response<Unit>) -> Unit) {
        try {
            // A deleted count of zero is not reported here; the interface default decides the
            // result.
            if (database.questionDao().deleteAll() > 0) {
                onResult(Response.Success(Unit))
            } else {
                super.deleteAllQuestions{ onResult(it) }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            super.deleteAllQuestions{ onResult(it) }
        }
    }

    override fun updateQuestionState(questionId: String, onResult: (Response<Unit>) -> Unit) {
        try {
            // The old ids plus this one, with duplicates collapsing. Preferences change before the
            // database call, so the question counts as answered locally even if that call fails.
            answeredQuestions = mutableSetOf(*answeredQuestions.toTypedArray(), questionId)
            lastAnswered = System.currentTimeMillis()

            if (database.questionDao().setQuestionAsAnswered(questionId) > 0) {
                onResult(Response.Success(Unit))
            } else {
                super.updateQuestionState(questionId) { onResult(it) }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            super.updateQuestionState(questionId) { onResult(it) }
        }
    }

    override fun saveResponse(response: QuestionResponse, onResult: (Response<Unit>) -> Unit) {
        try {
            if (database.responseDao().saveItem(response) > 0) {
                onResult(Response.Success(Unit))
            } else {
                super.saveResponse(response) { onResult(it) }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            super.saveResponse(response) { onResult(it) }
        }
    }

    override fun loadResponses(onResult: (Response<List<QuestionResponse>>) -> Unit) {
        try {
            // Both null and empty mean there is nothing to return and are reported the same way.
            val items: List<QuestionResponse>? = database.responseDao().loadResponses()

            when {
                items.isNullOrEmpty() -> onResult(Response.Error("No Unsync Items"))
                else -> onResult(Response.Success(items))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            onResult(Response.Error("Unable to load responses from DataSource"))
        }
    }

    override fun deleteResponse(pollId: String, questionId: String, onResult: (Response<Unit>) -> Unit) {
        try {
            when {
                // Removes the response for this poll and question pair; nothing removed falls
                // through to the default.
                database.responseDao().deleteResponse(pollId, questionId) > 0 -> onResult(Response.Success(Unit))
                else -> super.deleteResponse(pollId, questionId) { onResult(it) }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            super.deleteResponse(pollId, questionId) { onResult(it) }
        }
    }
}
