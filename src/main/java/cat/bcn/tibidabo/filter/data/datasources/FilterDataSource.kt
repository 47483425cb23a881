/*
 * Callback-based contract for loading and saving filter selections per POI type.
 */
package cat.bcn.tibidabo.filter.data.datasources

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.filter.domain.model.FilterItem
import cat.bcn.tibidabo.pois.domain.model.Type

interface FilterDataSource {

    /**
     * Default bodies report failure, so an implementation that overrides only one of these still
     * answers the other with an error.
     */
    fun loadFilters(type: Type? = null, onResult: (Response<Unit>) -> Unit = {}) {
        onResult(Response.Error(ERROR_LOADING_FILTERS))
    }

    fun saveFilter(type: Type? = null, filter: FilterItem, onResult: (Response<Unit>) -> Unit = {}) {
        onResult(Response.Error(ERROR_SAVING_FILTER))
    }

    companion object {
        const val ERROR_LOADING_FILTERS = "UNABLE TO LOAD FILTERS"
        const val ERROR_SAVING_FILTER = "UNABLE TO SAVE FILTER"
    }

}
