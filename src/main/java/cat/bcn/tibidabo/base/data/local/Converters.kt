/*
 * Converts domain types to values Room can store and back: enums become names, lists become
 * comma-joined text, and dates become UTC epoch milliseconds. Each pair has to stay the inverse of
 * the other so that a stored value reads back unchanged.
 */
package cat.bcn.tibidabo.base.data.local

import androidx.room.TypeConverter
import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.home.domain.model.ItemType
import cat.bcn.tibidabo.message.domain.model.MessageState
import cat.bcn.tibidabo.pois.domain.model.Type
import cat.bcn.tibidabo.poll.domain.model.QuestionType
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class Converters {

    @TypeConverter
    fun fromLanguageToString(value: Language?): String = value?.let { value.toString() } ?: ""

    @TypeConverter
    fun fromStringToLanguage(value: String?): Language = value.let {
        return@let Language.fromString(it ?: "")
    }

    @TypeConverter
    fun fromIntListToString(value: List<Int>?): String = value?.joinToString(",") ?: ""

    /**
     * A null value becomes the text "null" and an empty one a single blank piece; both fail toInt,
     * so either yields an empty list, as does any non-numeric entry.
     */
    @TypeConverter
    fun fromStringToIntList(value: String?): List<Int> = try {
        value.let { "$it".split(",").map { it.toInt() } }
    } catch (ex: Exception) {
        listOf()
    }

    @TypeConverter
    fun fromStringListToString(value: List<String>?): String = value?.joinToString(",") ?: ""

    /**
     * Empty text maps to an empty list rather than to a list holding one blank string.
     */
    @TypeConverter
    fun fromStringToStringList(value: String?): List<String> = value?.takeIf { it.isNotEmpty() }?.split(",") ?: listOf()

    @TypeConverter
    fun fromPoiTypeListToString(value: Type?): String = if (value != null) "${value.name}" else ""

    /**
     * A null or any name not in Type falls back to Type.NONE.
     */
    @TypeConverter
    fun fromStringToPoiType(value: String?): Type = try {
        Type.valueOf("${value ?: "NONE"}")
    } catch (ex: Exception) {
        Type.NONE
    }

    /**
     * Stores the millisecond at UTC midnight, so the day after the epoch becomes 86400000, and
     * reading it back in UTC gives the same day whatever the device zone.
     */
    @TypeConverter
    fun fromLocalDateToLong(value: LocalDate?): Long? =
        value?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()

    @TypeConverter
    fun fromLongToLocalDate(value: Long?): LocalDate? = value?.let {
        Instant.ofEpochMilli(value).atZone(ZoneOffset.UTC).toLocalDate()
    }

    @TypeConverter
    fun fromLocalDateTimeToLong(value: LocalDateTime?): Long? =
        value?.atZone(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()

    @TypeConverter
    fun fromLongToLocalDateTime(value: Long?): LocalDateTime? = value?.let {
        Instant.ofEpochMilli(value).atZone(ZoneOffset.UTC).toLocalDateTime()
    }

    @TypeConverter
    fun fromMessageStateToString(value: MessageState?): String? = value?.name

    /**
     * valueOf throws for a name not in MessageState; only a null column maps to null.
     */
    @TypeConverter
    fun fromStringToMessageState(value: String?): MessageState? = value?.let {
        MessageState.valueOf(it)
    }

    @TypeConverter
    fun fromQuestionTypeToString(value: QuestionType?): String? = value?.name

    @TypeConverter
    fun fromStringToQuestionType(value: String?): QuestionType? = value?.let {
        QuestionType.valueOf(it)
    }

    @TypeConverter
    fun fromItemTypeToString(value: ItemType?): String? = value?.name

    /**
     * Unlike the other enum readers, a null column yields ItemType.NONE rather than null.
     */
    @TypeConverter
    fun fromStringToItemType(value: String?): ItemType = value?.let {
        ItemType.valueOf(it)
    } ?: ItemType.NONE

}
