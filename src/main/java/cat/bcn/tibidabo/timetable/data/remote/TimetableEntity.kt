/*
 * Holds one timetable, acting both as the Room row and as the Gson shape of the remote JSON.
 * Opening and closing hours stay as text and are turned into LocalTime on each read.
 */
package cat.bcn.tibidabo.timetable.data.remote

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

@Entity(tableName = "timetables")
data class TimetableEntity(
        @PrimaryKey
        @SerializedName("id")
        val id : String = "",
        @SerializedName("name")
        val title : String? = "",
        @SerializedName("startday")
        val startDate : LocalDate? = null,
        @SerializedName("endday")
        val endDate : LocalDate? = null,
        @SerializedName("openhour")
        val openHour : String? = "",
        @SerializedName("closehour")
        val closeHour : String? = "",
        @SerializedName("typetime")
        val type : String? = ""
) {

    /**
     * Recomputed on every access; null when openHour is null or can't be parsed.
     */
    val openHourFromEntity : LocalTime?
        get() = getHourFromEntity(openHour)

    val closeHourFromEntity : LocalTime?
        get() = getHourFromEntity(closeHour)

    // Parses an "hours:minutes" string; yields null when it can't be parsed.
    private fun getHourFromEntity(hour : String?) : LocalTime? {
        return try {
            var time : LocalTime? = null
            // For "9:30", split gives ["9","30"] and yields 09:30. A null hour skips let and stays
            // null. A string without a colon makes it[1] throw, which is caught below.
            time = hour?.split(":")?.let {
                LocalTime.of(
                    it[0].toInt(),
                    it[1].toInt()
                )
            }
            time
        } catch (e : Exception) {
            e.printStackTrace()
            null
        }

    }
}
