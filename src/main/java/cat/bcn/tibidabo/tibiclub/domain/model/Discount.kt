/*
 * Describes one discount that Room stores in the discounts table, keyed by id, and that Gson reads
 * from JSON through the serialized names; every field defaults to an empty string.
 */
package cat.bcn.tibidabo.tibiclub.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "discounts")
data class Discount(
    @PrimaryKey @SerializedName("codiAmici") val id: String = "",
    @SerializedName("nom") val name: String = "",
    @SerializedName("numInvit") val guestId: String? = "",
    @SerializedName("codiTipus") val typeCode: String? = "",
    @SerializedName("descTipus") val type: String? = "",
    @SerializedName("dataInici") val from: String? = "",
    @SerializedName("dataFinal") val to: String? = "",
    @SerializedName("referencies") val references: String? = ""
) {
    companion object {
        /**
         * Built from the defaults, so its nullable fields hold empty strings, not null.
         */
        val EMPTY = Discount()

        // TODO Right now it's all the same
        const val DISCOUNT_30 = "DESCOMPTE DEL 30%"
        const val DISCOUNT_2X1 = "DESCOMPTE DEL 30%"
        const val DISCOUNT_CHRISTMAS = "INVITACIONS DE NADAL"
    }
}
