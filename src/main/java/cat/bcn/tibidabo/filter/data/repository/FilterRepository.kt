/*
 * Forwards filter saves to the data source given at construction, passing the type, item and
 * callback unchanged.
 */
package cat.bcn.tibidabo.filter.data.repository

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.filter.data.datasources.FilterDataSource
import cat.bcn.tibidabo.filter.domain.model.FilterItem
import cat.bcn.tibidabo.pois.domain.model.Type

class FilterRepository(private val localFilterDataSource: FilterDataSource) {

    fun saveFilter(type: Type?, filter: FilterItem, onResult: (Response<Unit>) -> Unit) =
        localFilterDataSource.saveFilter(type, filter, onResult)

}
