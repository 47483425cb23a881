/*
 * Passes the requested date straight to the repository, which alone decides which activities
 * belong to it; the resulting Response goes to onResult untouched, with no checking here.
 */
package cat.bcn.tibidabo.activity.domain.usecases

import cat.bcn.tibidabo.activity.data.repository.ActivityRepository
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import org.threeten.bp.LocalDate

class LoadActivitiesByDate(
	private val repository: ActivityRepository,
) : UseCase<LocalDate, List<Activity>>() {
	override fun run(
		params: LocalDate, onResult: (Response<List<Activity>>) -> Unit) {
		repository.loadActivitiesByDate(params, onResult)
	}
}
