/*
 * Forwards favourite toggling, filtering by type or category, and text search for a generic item
 * type to the single data source given at construction. Each callback is passed through unchanged,
 * so results arrive as Response values.
 */
package cat.bcn.tibidabo.base.data.repository

import cat.bcn.tibidabo.base.data.datasources.ItemDataSource
import cat.bcn.tibidabo.base.domain.Response

open class ItemRepository<Item>(private val localDataSource: ItemDataSource<Item>) {

    fun changeFavouriteStatus(id: String, favourite: Boolean, onResult: (Response<Unit>) -> Unit) {
        localDataSource.changeFavouriteStatus(id, favourite, onResult)
    }

    /**
     * The level defaults to -1 and is handed to the data source as is.
     */
    open fun filterByType(level: Int = -1, types: Set<Int>, onResult: (Response<List<Item>>) -> Unit) {
        localDataSource.filterByType(level, types, onResult)
    }

    open fun filterByCategorie(level: Int = -1, categories: Set<Int>, onResult: (Response<List<Item>>) -> Unit) {
        localDataSource.filterByCategorie(level, categories, onResult)
    }

    open fun searchItems(level: Int = -1, text: String, onResult: (Response<List<Item>>) -> Unit = {}) {
        localDataSource.searchItems(level, text, onResult)
    }
}
