/*
 * Gson maps each JSON key onto a field, missing keys leave empty strings, and order stays text
 * until buildQuestion converts it.
 */
package cat.bcn.tibidabo.poll.data.remote

import com.google.gson.annotations.SerializedName

class QuestionEntity(
        @SerializedName("pregunta") var id: String = "",
        @SerializedName("encuesta") var pollId: String = "",
        @SerializedName("codigo") var type: String = "",
        @SerializedName("descripcion") var description: String = "",
        @SerializedName("orden") var order: String = "")
