/*
 * Filter option with nested child options; ids and resources default to UNDEFINED (-1) when unset.
 */
package cat.bcn.tibidabo.filter.domain.model

data class FilterItem(
    var id: Int = UNDEFINED,
    var titleRes: Int = UNDEFINED,
    var iconRes: Int = UNDEFINED,
    var isSelected: Boolean = false,
    var items: List<FilterItem> = arrayListOf()
) {

    companion object {
        const val UNDEFINED = -1
    }

}
