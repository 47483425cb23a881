/*
 * Gives the home screens one entry point for their data: each method builds a fresh use case
 * around the matching repository or data source and runs it with the caller's callback. Three
 * methods default the callback to a no-op, so they can be called without handling the result.
 * loadHighlightDetail requires a callback.
 */
package cat.bcn.tibidabo.home.presentation.presenter

import cat.bcn.tibidabo.activity.data.repository.ActivityRepository
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.usecases.LoadLastActivity
import cat.bcn.tibidabo.home.data.datasources.HighlightDataSource
import cat.bcn.tibidabo.home.data.repository.HomeRepository
import cat.bcn.tibidabo.home.domain.model.Highlight
import cat.bcn.tibidabo.home.domain.model.HomeHighlight
import cat.bcn.tibidabo.home.domain.usecases.LoadHighlightDetail
import cat.bcn.tibidabo.home.domain.usecases.LoadHomeHighlights
import cat.bcn.tibidabo.message.data.repository.MessageRepository
import cat.bcn.tibidabo.message.domain.usecases.AreMessagesUnread

class HomePresenter(private val highlightDataSource: HighlightDataSource,
                    private val homeRepository: HomeRepository,
                    private val activityRepository: ActivityRepository,
                    private val messageRepository: MessageRepository) {

    /**
     * Home highlights come from homeRepository, while a single highlight's detail comes from
     * highlightDataSource.
     */
    fun loadHighlights(onResult: (Response<List<HomeHighlight>>) -> Unit = {}) = LoadHomeHighlights(homeRepository).execute(Unit, onResult)

    fun loadLastActivity(onResult: (Response<Activity>) -> Unit = {}) = LoadLastActivity(activityRepository).execute(Unit, onResult)

    fun areMessagesUnread(onResult: (Response<Unit>) -> Unit = {}) = AreMessagesUnread(messageRepository).execute(Unit, onResult)

    /**
     * The item id is handed unchanged to the use case as its params; the presenter keeps no state
     * between calls.
     */
    fun loadHighlightDetail(itemId: String , onResult: (Response<Highlight>) -> Unit) = LoadHighlightDetail(highlightDataSource).execute(itemId, onResult)
}
