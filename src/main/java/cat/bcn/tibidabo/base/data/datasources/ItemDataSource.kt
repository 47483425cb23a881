/*
 * Declares a generic, callback-based data source for lists of items in which every operation has a
 * default that immediately reports an error. An implementation therefore overrides only the
 * updates and queries it supports.
 */
package cat.bcn.tibidabo.base.data.datasources

import cat.bcn.tibidabo.base.domain.Response

interface ItemDataSource<Item> {

    companion object {
        const val ERROR_UPDATING_ITEM = "Unable to update item to DataSource"
        const val ERROR_FILTERING_ITEMS = "No items found"
    }

    /**
     * By default nothing is changed, and onResult receives ERROR_UPDATING_ITEM straight away.
     */
    fun changeFavouriteStatus(id: String, favourite: Boolean, onResult: (Response<Unit>) -> Unit = {}) {
        onResult(Response.Error(ERROR_UPDATING_ITEM))
    }

    /**
     * level defaults to -1 and onResult to a no-op, so callers may leave either out. This default
     * and the two below reply synchronously with ERROR_FILTERING_ITEMS.
     */
    fun filterByType(level: Int = -1, types: Set<Int>, onResult: (Response<List<Item>>) -> Unit = {}) {
        onResult(Response.Error(ERROR_FILTERING_ITEMS))
    }

    fun filterByCategorie(level: Int = -1, categories: Set<Int>, onResult: (Response<List<Item>>) -> Unit = {}) {
        onResult(Response.Error(ERROR_FILTERING_ITEMS))
    }

    fun searchItems(level: Int = -1, text: String, onResult: (Response<List<Item>>) -> Unit = {}) {
        onResult(Response.Error(ERROR_FILTERING_ITEMS))
    }

}
