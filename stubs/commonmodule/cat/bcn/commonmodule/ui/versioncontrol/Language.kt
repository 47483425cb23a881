// Stand-in for the maker's common module (cat.bcn.commonmodule), whose library and server can't be had:
// the languages the version check and the rating are asked in.
package cat.bcn.commonmodule.ui.versioncontrol

enum class Language {
    ES,
    CA,
    EN;

    companion object {
        /**
         * The language named by an upper-case code such as "CA", or null for any other code.
         */
        fun parse(code: String): Language? = values().firstOrNull { it.name == code }
    }
}
