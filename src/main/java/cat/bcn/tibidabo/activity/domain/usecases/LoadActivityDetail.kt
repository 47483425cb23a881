/*
 * Looks up one Activity by its id string, which is passed on without any checking, so handling of
 * an empty or unknown id lies with the repository.
 */
package cat.bcn.tibidabo.activity.domain.usecases

import cat.bcn.tibidabo.activity.data.repository.ActivityRepository
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase

class LoadActivityDetail(
	private val repository: ActivityRepository,
) : UseCase<String, Activity>() {
	override fun run(params: String, onResult: (Response<Activity>) -> Unit) {
		repository.loadActivityDetail(params, onResult)
	}
}
