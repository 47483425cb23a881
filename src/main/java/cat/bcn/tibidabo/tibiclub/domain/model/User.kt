/*
 * Holds a user's identity, contact and address fields as mutable strings that default to empty,
 * with synchro defaulting to true.
 */
package cat.bcn.tibidabo.tibiclub.domain.model

data class User(
    var id: String = "",
    var name: String = "",
    var nif: String? = "",
    var phone: String? = "",
    var mobile: String? = "",
    var address: String? = "",
    var country: String? = "",
    var province: String? = "",
    var locality: String? = "",
    var postalCode: String? = "",
    var synchro: Boolean = true
) {
    companion object {
        val EMPTY = User()
    }
}
