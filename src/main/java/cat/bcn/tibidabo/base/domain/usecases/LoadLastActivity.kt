/*
 * Loads the most recent activity by handing the caller's callback to the activity repository; it
 * takes no input, so callers pass Unit.
 */
package cat.bcn.tibidabo.base.domain.usecases

import cat.bcn.tibidabo.activity.data.repository.ActivityRepository
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase

class LoadLastActivity(private val repository: ActivityRepository) : UseCase<Unit, Activity>() {

    override fun run(params: Unit, onResult: (Response<Activity>) -> Unit) {
        repository.loadLastActivity(onResult)
    }

}
