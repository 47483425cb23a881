/*
 * Gives the POI screens one entry point to load, filter and search points of interest, change
 * favourites and receive POI state. Each method builds a fresh use case over the shared
 * PoiRepository and passes its inputs, bundled into a Params value where there are several.
 * Results come back only through the onResult callbacks. State updates are requested through
 * StartUpdatingPoisState and halted through StopUpdatingPoiState.
 */
package cat.bcn.tibidabo.pois.presentation.presenter

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.usecases.ChangeFavouriteStatus
import cat.bcn.tibidabo.filter.domain.usecases.FilterItemsByCategorie
import cat.bcn.tibidabo.filter.domain.usecases.FilterItemsByType
import cat.bcn.tibidabo.filter.domain.usecases.SearchItems
import cat.bcn.tibidabo.pois.data.repository.PoiRepository
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.PoiState
import cat.bcn.tibidabo.pois.domain.model.Type
import cat.bcn.tibidabo.pois.domain.usecases.LoadPoiDetail
import cat.bcn.tibidabo.pois.domain.usecases.LoadPois
import cat.bcn.tibidabo.pois.domain.usecases.LoadPoisByType
import cat.bcn.tibidabo.pois.domain.usecases.StartUpdatingPoisState
import cat.bcn.tibidabo.pois.domain.usecases.StopUpdatingPoiState

class PoiPresenter(private val repository: PoiRepository) {

  fun loadPois(onResult: (Response<List<Poi>>) -> Unit = {}) {
    val loadPois = LoadPois(repository)
    loadPois.execute(Unit, onResult)
  }

  fun loadPoisByType(type: Type, onResult: (Response<List<Poi>>) -> Unit = {}) {
    val loadPoisByType = LoadPoisByType(repository)
    loadPoisByType.execute(type, onResult)
  }

  fun loadPoiDetail(itemId: String, onResult: (Response<Poi>) -> Unit = {}) {
    val loadPoiDetail = LoadPoiDetail(repository)
    loadPoiDetail.execute(itemId, onResult)
  }

  /**
   * There is no callback, so the caller is not told whether the favourite change succeeded.
   */
  fun changeFavouriteStatus(id: String, favourite: Boolean) {
    val changeFavouriteStatus = ChangeFavouriteStatus(repository)
    changeFavouriteStatus.execute(ChangeFavouriteStatus.Params(id, favourite))
  }

  /**
   * Because level has a default but comes before the required parameters, a caller who omits it
   * must pass types by name, for example filterPoisByType(types = setOf(1)), which then sends -1
   * as the level.
   */
  fun filterPoisByType(level: Int = -1, types: Set<Int>, onResult: (Response<List<Poi>>) -> Unit = {}) {
    val filterItemsByType = FilterItemsByType(repository)
    // Params takes the set first and level second, the reverse of this method's parameter order.
    filterItemsByType.execute(FilterItemsByType.Params(types, level), onResult)
  }

  /**
   * The level default works as in filterPoisByType, so calls that omit it must name categories.
   */
  fun filterPoisByCategories(level: Int = -1, categories: Set<Int>, onResult: (Response<List<Poi>>) -> Unit = {}) {
    val filterByCategories = FilterItemsByCategorie(repository)
    filterByCategories.execute(FilterItemsByCategorie.Params(categories, level), onResult)
  }

  /**
   * The search text and level are bundled text first, and level falls back to -1 when the caller
   * passes text by name alone.
   */
  fun searchPois(level: Int = -1, text: String, onResult: (Response<List<Poi>>) -> Unit = {}) {
    val searchPois = SearchItems(repository)
    searchPois.execute(SearchItems.Params(text, level), onResult)
  }

  fun stopUpdatingPoisState() {
    val stopUpdatingPoisState = StopUpdatingPoiState(repository)
    // The stop call takes no callback, so its outcome is not reported to the caller.
    stopUpdatingPoisState.execute(Unit)
  }

  fun startUpdatingPoisState(onResult: (Response<Map<String, PoiState>>) -> Unit = {}) {
    val startUpdatingPoisState = StartUpdatingPoisState(repository)
    // Each result is a map from String keys to PoiState, and onResult's default ignores it.
    startUpdatingPoisState.execute(Unit, onResult)
  }
}
