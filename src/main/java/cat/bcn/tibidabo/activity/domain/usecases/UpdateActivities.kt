/*
 * Takes no input and starts the repository's activity update, returning the resulting activity
 * list through onResult; the use case adds no logic of its own.
 */
package cat.bcn.tibidabo.activity.domain.usecases

import cat.bcn.tibidabo.activity.data.repository.ActivityRepository
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase

class UpdateActivities(
	private val repository: ActivityRepository,
) : UseCase<Unit, List<Activity>>() {
	override fun run(params: Unit, onResult: (Response<List<Activity>>) -> Unit) {
		repository.updateActivities(onResult)
	}
}
