/*
 * Stores one text in Spanish, Catalan and English. It joins the three into one SEPARATOR-delimited
 * string and splits them back. It also picks the text for the language code in DEFAULT. DEFAULT
 * and SEPARATOR are mutable companion state shared by all instances, so fromString only splits
 * correctly while SEPARATOR matches the value toString used.
 */
package cat.bcn.tibidabo.base.domain.model

data class Language (
    var spanish: String = "",
    var catalan: String =  "",
    var english: String =  "",
) {
    /**
     * Language("Hola", "Hola", "Hi") becomes "Hola('')Hola('')Hi" with the default SEPARATOR.
     */
    override fun toString(): String = spanish + SEPARATOR + catalan + SEPARATOR + english

    // Falls back to Catalan when the text for the default language is empty
    fun toDefaultLanguage(): String = when(DEFAULT){
        "es" -> spanish
        "ca" -> catalan
        else -> english
    }.let {
        if(it.isEmpty())
            catalan
        else
            it
    }

    fun update(updated: Language){
        if(updated.spanish.isNotEmpty()) spanish = updated.spanish
        if(updated.catalan.isNotEmpty()) catalan = updated.catalan
        if(updated.english.isNotEmpty()) english = updated.english
    }

    fun setValue(language: String, value: String?){
        // Matching ignores case, accepts full names or two-letter codes, and ignores any other
        // key. A null value is stored as an empty string.
        when(language.uppercase()){
            SPANISH, "ES" -> spanish = value ?: ""
            CATALAN, "CA" -> catalan = value ?: ""
            ENGLISH, "EN" -> english = value ?: ""
        }
    }

    companion object {
        val EMPTY = Language()
        var DEFAULT = "en"
        var SEPARATOR = "('')"
        val ALL = "all"
        const val SPANISH = "SPANISH"
        const val CATALAN = "CATALAN"
        const val ENGLISH = "ENGLISH"

        fun fromString(string: String) = try {
            // With fewer than three parts, the indexing throws and EMPTY is returned. Parts after
            // the third are ignored.
            val split = string.split(SEPARATOR)
            Language(split[0], split[1], split[2])
        } catch (ex: Exception) {
            ex.printStackTrace()
            EMPTY
        }

        val languageCode get() = when(DEFAULT){
            "ca" -> 1
            "es" -> 2
            else -> 4
        }
    }
}
