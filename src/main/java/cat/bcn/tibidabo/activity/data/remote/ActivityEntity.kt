/*
 * Gson-mapped remote record for one activity, turned into the Activity model through the
 * DataEntity hooks. buildItemFromEntity assembles the fields that do not depend on language.
 * setupItemFromEntity then writes the title, description and timetable for the record's language
 * into an item that already holds data.
 */
package cat.bcn.tibidabo.activity.data.remote

import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.base.data.remote.DataEntity
import cat.bcn.tibidabo.base.domain.model.Data
import cat.bcn.tibidabo.base.domain.model.Language
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class ActivityEntity(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("start_date")
    val startDate: String? = "",
    @SerializedName("end_date")
    val endDate: String? = ""
) : DataEntity<Activity>() {

    override fun getItemSelector(): String {
        return id
    }

    /**
     * A missing thumbnail becomes an empty string, and both dates pass through getDateFromEntity,
     * so either may be null.
     */
    override fun buildItemFromEntity(): Activity {
        return Activity(
                id,
                getDateFromEntity(startDate),
                getDateFromEntity(endDate),
                data = Data(
                            url = getUrlFromEntity(),
                            level = getLevelFromEntity(),
                            categories = getCategoriesFromEntity(),
                            thumbnail = getThumbnail() ?: "",
                            images = getImagesFromEntity()
                        ),
                highlighted = getHighlightFromEntity()
        )
    }

    override fun setupItemFromEntity(item: Activity?) {
        // Without a language there is no key for the text, so the item is left unchanged.
        val language = getLanguage() ?: return
        // A null item, data or text holder makes that field's write a silent no-op.
        item?.data?.title?.setValue(language, getTitle())
        item?.data?.description?.setValue(language, getDescription())
        item?.data?.timetable?.setValue(language, getTimetable())
    }

    private fun getDateFromEntity(date: String?): LocalDate? {
        // Null or an empty string gives null. Any other string must hold a time part, which is
        // dropped; a date-only string throws.
        return if (date.isNullOrEmpty()) null else LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }
}
