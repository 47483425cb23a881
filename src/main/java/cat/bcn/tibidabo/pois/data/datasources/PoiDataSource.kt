/*
 * Loads, saves and updates pois through result callbacks, on top of ItemDataSource<Poi>; each
 * callback method defaults to calling back with Response.Error carrying one of the companion
 * messages, so implementations override only what they support.
 */
package cat.bcn.tibidabo.pois.data.datasources

import cat.bcn.tibidabo.base.data.datasources.ItemDataSource
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.PoiState
import cat.bcn.tibidabo.pois.domain.model.Type

interface PoiDataSource : ItemDataSource<Poi> {

    fun loadPois(onResult: (Response<List<Poi>>) -> Unit = {}) = onResult(Response.Error(ERROR_LOADING_POIS))

    fun loadPoisByType(type: Type, onResult: (Response<List<Poi>>) -> Unit = {}) = onResult(Response.Error(ERROR_LOADING_POIS))

    fun loadPoiDetail(id: String, onResult: (Response<Poi>) -> Unit = {}) = onResult(Response.Error(ERROR_LOADING_POIS))

    fun savePois(pois: List<Poi>, onResult: (Response<List<Poi>>) -> Unit = {}) = onResult(Response.Error(ERROR_SAVING_POIS))

    fun updatePoisState(pois: List<Poi>, onResult: (Response<List<Poi>>) -> Unit = {}) = onResult(Response.Error(ERROR_UPDATING_POIS))

    /**
     * Unlike the list overload, this form takes no input and delivers a map of PoiState keyed by
     * String, failing by default.
     */
    fun updatePoisState(onResult: (Response<Map<String, PoiState>>) -> Unit = {}) = onResult(Response.Error(ERROR_UPDATING_POIS))

    /**
     * Both state methods default to doing nothing, and with no callback they have no way to report
     * failure.
     */
    fun savePoisState(states: Map<String, PoiState>) {}

    fun clearPoisState() {}

    companion object {
        const val ERROR_LOADING_POIS = "Unable to load pois from DataSource"
        const val ERROR_SAVING_POIS = "Unable to save pois to DataSource"
        const val ERROR_UPDATING_POIS = "Unable to update pois from DataSource"
    }
}
