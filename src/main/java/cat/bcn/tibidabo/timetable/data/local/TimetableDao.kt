/*
 * Room access to the timetables table: list every row, look up one by type and day, or empty it.
 */
package cat.bcn.tibidabo.timetable.data.local

import androidx.room.Dao
import androidx.room.Query
import cat.bcn.tibidabo.base.data.local.BaseDao
import cat.bcn.tibidabo.timetable.data.remote.TimetableEntity

@Dao
interface TimetableDao : BaseDao<TimetableEntity> {

    @Query("SELECT * FROM timetables")
    fun loadTimetables() : List<TimetableEntity>

    /**
     * Both date bounds are inclusive; returns null when no row of that type covers the day.
     */
    @Query("SELECT * FROM timetables WHERE startDate <= :epochDay AND :epochDay <= endDate and type = :type")
    fun loadTimetableDetail(type: String, epochDay: Long): TimetableEntity?

    @Query("DELETE FROM timetables")
    fun deleteAllItems()
}
