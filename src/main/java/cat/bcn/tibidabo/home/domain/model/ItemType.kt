/*
 * Kinds of highlighted item; NONE also stands for blank or unrecognized type strings.
 */
package cat.bcn.tibidabo.home.domain.model

enum class ItemType {NONE, POI, ACTIVITY}
