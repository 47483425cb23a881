package cat.bcn.tibidabo.activity.domain.model

import cat.bcn.tibidabo.base.domain.model.Data
import org.threeten.bp.LocalDate

data class Activity(
	var id: String = "",
	var startDate: LocalDate? = null,
	var endDate: LocalDate? = null,
	var data: Data = Data.EMPTY,
	var highlighted: Boolean = false,
	var favourite: Boolean = false,
) {
	/**
	 * Copies every field except id and favourite, which keep this instance's values.
	 */
	fun update(updated: Activity) {
		startDate = updated.startDate
		endDate = updated.endDate
		data.update(updated.data)
		highlighted = updated.highlighted
	}
	companion object {
		val EMPTY = Activity()
	}
}
