/*
 * Groups one date's schedules for the attractions park and the panoramic area, both defaulting to
 * empty.
 */
package cat.bcn.tibidabo.timetable.domain.model

import org.threeten.bp.LocalDate

data class Timetable(
    var date: LocalDate? = LocalDate.now(),
    var attractionsPark: Schedule = Schedule.EMPTY,
    var panoramicArea: Schedule = Schedule.EMPTY
) {
    companion object {
        val EMPTY = Timetable()
    }
}
