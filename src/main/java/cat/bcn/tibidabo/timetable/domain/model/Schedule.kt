/*
 * Holds an optional opening and closing time, plus a shared empty instance.
 */
package cat.bcn.tibidabo.timetable.domain.model

import org.threeten.bp.LocalTime

data class Schedule(var openHour: LocalTime? = null, var closeHour: LocalTime? = null) {
    companion object {
        val EMPTY = Schedule()
    }
}
