/*
 * A Room entity for the activities table, keyed by id, whose Data fields are embedded as columns
 * of the same row.
 */
package cat.bcn.tibidabo.activity.domain.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import cat.bcn.tibidabo.base.domain.model.Data
import org.threeten.bp.LocalDate

@Entity(tableName = "activities")
data class Activity(
	@PrimaryKey var id: String = "",
	var startDate: LocalDate? = null,
	var endDate: LocalDate? = null,
	@Embedded var data: Data = Data.EMPTY,
	var highlighted: Boolean = false,
	var favourite: Boolean = false,
) {
	/**
	 * Copies fields from updated in place but never touches id or favourite, so a favourite flag
	 * set here survives; data is passed to Data.update instead of being replaced.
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
