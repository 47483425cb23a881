/*
 * Needs no input and asks the repository for a list of LocalDate values, relaying its Response to
 * the caller exactly as it arrives.
 */
package cat.bcn.tibidabo.activity.domain.usecases

import cat.bcn.tibidabo.activity.data.repository.ActivityRepository
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import org.threeten.bp.LocalDate

class LoadActivityDates(
	private val repository: ActivityRepository,
) : UseCase<Unit, List<LocalDate>>() {
	override fun run(params: Unit, onResult: (Response<List<LocalDate>>) -> Unit) {
		repository.loadActivityDates(onResult)
	}
}
