/*
 * Keeps a fixed, in-memory table of localities keyed by an upper-case lookup name, with helpers to
 * list them and to find one from a province string. The companion object builds the table once and
 * every caller shares it. Lookups compare the map key, not the Locality fields, so an entry whose
 * key and fields differ is found only by its map key.
 */
package cat.bcn.tibidabo.tibiclub.domain.model

/**
 * Fields are var, and the table hands out its own instances, so assigning to a field of a returned
 * Locality changes the entry that every later caller sees.
 */
data class Locality(var id: String, var key: String, var name: String) {
    companion object {
        /**
         * mapOf keeps insertion order, and getItems passes that order on. The map key usually
         * equals the key field, but not always: "GIJON" holds a Locality whose name is "ASTURIAS",
         * and "PALMAS DE GRAN CANARIA" holds one whose key and name end in ", LAS". Each id is a
         * two-character string, with "99" for "OTRA".
         */
        val items =
                mapOf(
                        "ALAVA" to Locality("01", "ALAVA", "ALAVA"),
                        "ALBACETE" to Locality("02", "ALBACETE", "ALBACETE"),
                        "ALICANTE" to Locality("03", "ALICANTE", "ALICANTE"),
                        "ALMERIA" to Locality("04", "ALMERIA", "ALMERIA"),
                        "GIJON" to Locality("33", "GIJON", "ASTURIAS"),
                        "AVILA" to Locality("05", "AVILA", "AVILA"),
                        "BADAJOZ" to Locality("06", "BADAJOZ", "BADAJOZ"),
                        "BARCELONA" to Locality("08", "BARCELONA", "BARCELONA"),
                        "BURGOS" to Locality("09", "BURGOS", "BURGOS"),
                        "CACERES" to Locality("10", "CACERES", "CACERES"),
                        "CADIZ" to Locality("11", "CADIZ", "CADIZ"),
                        "CASTELLON" to Locality("12", "CASTELLON", "CASTELLON"),
                        "CEUTA" to Locality("51", "CEUTA", "CEUTA"),
                        "CIUDAD REAL" to Locality("13", "CIUDAD REAL", "CIUDAD REAL"),
                        "CORDOBA" to Locality("14", "CORDOBA", "CORDOBA"),
                        "CORUÑA, LA" to Locality("15", "CORUÑA, LA", "CORUÑA, LA"),
                        "CUENCA" to Locality("16", "CUENCA", "CUENCA"),
                        "GIRONA" to Locality("17", "GIRONA", "GIRONA"),
                        "GRANADA" to Locality("18", "GRANADA", "GRANADA"),
                        "GUADALAJARA" to Locality("19", "GUADALAJARA", "GUADALAJARA"),
                        "HUELVA" to Locality("21", "HUELVA", "HUELVA"),
                        "HUESCA" to Locality("22", "HUESCA", "HUESCA"),
                        "ISLAS BALEARES" to Locality("07", "ISLAS BALEARES", "ISLAS BALEARES"),
                        "JAEN" to Locality("23", "JAEN", "JAEN"),
                        "LEON" to Locality("24", "LEON", "LEON"),
                        "LLEIDA" to Locality("25", "LLEIDA", "LLEIDA"),
                        "LOGROÑO" to Locality("26", "LOGROÑO", "LOGROÑO"),
                        "LUGO" to Locality("27", "LUGO", "LUGO"),
                        "MADRID" to Locality("28", "MADRID", "MADRID"),
                        "MALAGA" to Locality("29", "MALAGA", "MALAGA"),
                        "MELILLA" to Locality("52", "MELILLA", "MELILLA"),
                        "MURCIA" to Locality("30", "MURCIA", "MURCIA"),
                        "NAVARRA" to Locality("31", "NAVARRA", "NAVARRA"),
                        "ORENSE" to Locality("32", "ORENSE", "ORENSE"),
                        "PALENCIA" to Locality("34", "PALENCIA", "PALENCIA"),
                        "PALMAS DE GRAN CANARIA" to
                                Locality(
                                        "35",
                                        "PALMAS DE GRAN CANARIA, LAS",
                                        "PALMAS DE GRAN CANARIA, LAS"
                                ),
                        "PONTEVEDRA" to Locality("36", "PONTEVEDRA", "PONTEVEDRA"),
                        "SALAMANCA" to Locality("37", "SALAMANCA", "SALAMANCA"),
                        "SAN SEBASTIAN" to Locality("20", "SAN SEBASTIAN", "SAN SEBASTIAN"),
                        "SANTA CRUZ DE TENERIFE" to
                                Locality(
                                        "38",
                                        "SANTA CRUZ DE TENERIFE",
                                        "SANTA CRUZ DE TENERIFE"
                                ),
                        "SANTANDER" to Locality("39", "SANTANDER", "SANTANDER"),
                        "SEGOVIA" to Locality("40", "SEGOVIA", "SEGOVIA"),
                        "SEVILLA" to Locality("41", "SEVILLA", "SEVILLA"),
                        "SORIA" to Locality("42", "SORIA", "SORIA"),
                        "TARRAGONA" to Locality("43", "TARRAGONA", "TARRAGONA"),
                        "TERUEL" to Locality("44", "TERUEL", "TERUEL"),
                        "TOLEDO" to Locality("45", "TOLEDO", "TOLEDO"),
                        "VALENCIA" to Locality("46", "VALENCIA", "VALENCIA"),
                        "VALLADOLID" to Locality("47", "VALLADOLID", "VALLADOLID"),
                        "VIZCAYA" to Locality("48", "VIZCAYA", "VIZCAYA"),
                        "ZAMORA" to Locality("49", "ZAMORA", "ZAMORA"),
                        "ZARAGOZA" to Locality("50", "ZARAGOZA", "ZARAGOZA"),
                        "OTRA" to Locality("99", "OTRA", "OTRA")
                )

        /**
         * Returns a new list of the values in insertion order, from ALAVA to OTRA; the list is
         * fresh on each call, but its elements are the shared instances.
         */
        fun getItems() = items.values.toList()

        /**
         * Search from the province name the corresponding locality, if found, then return it
         */
        fun getLocalityFor(province: String?): Locality? {
            // Walks every entry and compares the map key with the trimmed input, exactly and
            // case-sensitively: " GIJON " trims to "GIJON" and returns the entry with id "33",
            // while "Gijon" or "PALMAS DE GRAN CANARIA, LAS" match nothing.
            for ((key, locality) in items) {
                // A null province makes the right side null, which no key equals, so null input
                // falls through to the null result.
                if (key == province?.trim()) return locality
            }
            return null
        }
    }
}
