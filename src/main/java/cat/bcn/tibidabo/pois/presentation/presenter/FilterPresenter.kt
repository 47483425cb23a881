/*
 * Supplies filter lists to the POI screens and saves a chosen filter. The lists come at once from
 * FilterProvider and reach the callback already wrapped in Response.Success. Saving goes through a
 * SaveFilter use case, built over the injected repository on each call.
 */
package cat.bcn.tibidabo.pois.presentation.presenter

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.filter.data.repository.FilterRepository
import cat.bcn.tibidabo.filter.domain.model.FilterItem
import cat.bcn.tibidabo.filter.domain.usecases.SaveFilter
import cat.bcn.tibidabo.pois.domain.model.Type
import cat.bcn.tibidabo.pois.presentation.components.FilterProvider

class FilterPresenter(private val repository: FilterRepository) {

  fun loadAllFilters(onResult: (Response<List<FilterItem>>) -> Unit = {}) {
    onResult(Response.Success(FilterProvider.loadAllFilters()))
  }

  fun loadFilterByType(type: Type, onResult: (Response<List<FilterItem>>) -> Unit = {}) {
    // Only ATTRACTION, RESTAURANT and SERVICE produce a result; for any other Type onResult is
    // never invoked, so a caller waiting on it gets nothing.
    when (type) {
      Type.ATTRACTION -> onResult(Response.Success(FilterProvider.loadAttractionFilters()))
      Type.RESTAURANT -> onResult(Response.Success(FilterProvider.loadRestaurantFilters()))
      Type.SERVICE -> onResult(Response.Success(FilterProvider.loadServiceFilters()))
      else -> {}
    }
  }

  fun saveFilter(type: Type?, filter: FilterItem) {
    val saveFilter = SaveFilter(repository)
    saveFilter.execute(SaveFilter.Params(type, filter))
  }
}
