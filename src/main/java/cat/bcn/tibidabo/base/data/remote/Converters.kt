package cat.bcn.tibidabo.base.data.remote

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Gson adapters for the dates the web services send as text.
 */
object Converters {

    /**
     * Days such as the timetables' "2024-05-01"; a time part after the day is dropped.
     */
    class LocalDateAdapter : TypeAdapter<LocalDate>() {
        override fun write(writer: JsonWriter, value: LocalDate?) {
            writer.value(value?.toString())
        }

        override fun read(reader: JsonReader): LocalDate? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return LocalDate.parse(reader.nextString().trim().take(10))
        }
    }

    /**
     * A message's createdAt, "2024-05-01 10:30:00" or "2024-05-01T10:30:00"; writes the second
     * form, so a Message passed on as JSON reads back the same.
     */
    class MessageDateAdapter : TypeAdapter<LocalDateTime>() {
        override fun write(writer: JsonWriter, value: LocalDateTime?) {
            writer.value(value?.toString())
        }

        override fun read(reader: JsonReader): LocalDateTime? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return LocalDateTime.parse(reader.nextString().trim().replace(' ', 'T'))
        }
    }
}
