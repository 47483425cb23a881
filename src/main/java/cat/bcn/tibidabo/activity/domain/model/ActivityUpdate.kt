/*
 * Mirrors Activity's fields without favourite, with Data embedded as columns; unlike Activity it
 * declares no table of its own.
 */
package cat.bcn.tibidabo.activity.domain.model

import androidx.room.Embedded
import cat.bcn.tibidabo.base.domain.model.Data
import org.threeten.bp.LocalDate

data class ActivityUpdate(
	var id: String = "",
	var startDate: LocalDate? = null,
	var endDate: LocalDate? = null,
	@Embedded var data: Data = Data.EMPTY,
	var highlighted: Boolean = false,
)
