/*
 * Coordinates three POI data sources: a remote one fetches lists and live states, a local one
 * stores and queries lists, and a cache holds states. Lists read locally, including the inherited
 * filter and search results, go through the cache's updatePoisState, which then completes the
 * callback. A failed local load falls back to a remote fetch followed by a local save. State
 * polling runs on an IO coroutine and is gated by an atomic flag that stopUpdatingPoisState
 * clears.
 */
package cat.bcn.tibidabo.pois.data.repository

import cat.bcn.tibidabo.base.data.repository.ItemRepository
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.pois.data.datasources.PoiDataSource
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.PoiState
import cat.bcn.tibidabo.pois.domain.model.Type

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PoiRepository(private val cachePoiDataSource: PoiDataSource, private val localPoiDataSource: PoiDataSource, private val remotePoiDataSource: PoiDataSource) :
    ItemRepository<Poi>(localPoiDataSource) {

    companion object {
        const val DELAY = 30_000L //ms
    }

    /**
     * Each polling loop keeps its own flag instance, and this reference is swapped when a loop
     * starts, so stopping clears only the flag of the latest loop.
     */
    private var isUpdating = AtomicBoolean(false)

    fun updatePois(onResult: (Response<List<Poi>>) -> Unit) {
        remotePoiDataSource.loadPois {
            if (it is Response.Success) {
                // The callback is handed to the local save, so it reports that save's outcome
                // rather than the remote response directly.
                savePoisToLocal(it.data, onResult)
            } else if (it is Response.Error) {
                onResult(it)
            }
        }
    }

    fun updatePoisState(onResult: (Response<Map<String, PoiState>>) -> Unit) {
        remotePoiDataSource.updatePoisState {
            if (it is Response.Success) {
                // Cached states are written only on success, but the callback receives every
                // response, errors included.
                cachePoiDataSource.savePoisState(it.data)
            }
            onResult(it)
        }
    }

    fun loadPois(onResult: (Response<List<Poi>>) -> Unit) {
        localPoiDataSource.loadPois {
            if (it is Response.Success) {
                // The cache data source, not this method, completes the callback with the loaded
                // list.
                cachePoiDataSource.updatePoisState(it.data, onResult)
            } else if (it is Response.Error) {
                // When local loading fails, the list is fetched remotely and saved locally, so the
                // caller may still get data.
                updatePois(onResult)
            }
        }
    }

    private fun savePoisToLocal(pois: List<Poi>, onResult: (Response<List<Poi>>) -> Unit) {
        localPoiDataSource.savePois(pois, onResult)
    }

    fun loadPoisByType(type: Type, onResult: (Response<List<Poi>>) -> Unit) {
        localPoiDataSource.loadPoisByType(type) {
            if (it is Response.Success) {
                cachePoiDataSource.updatePoisState(it.data, onResult)
            } else if (it is Response.Error) {
                onResult(it)
            }
        }
    }

    /**
     * Inherited filters and search follow the same pattern: successes pass through the cache,
     * errors go straight back.
     */
    override fun filterByType(level: Int, types: Set<Int>, onResult: (Response<List<Poi>>) -> Unit) {
        super.filterByType(level, types) {
            if (it is Response.Success) {
                cachePoiDataSource.updatePoisState(it.data, onResult)
            } else if (it is Response.Error) {
                onResult(it)
            }
        }
    }

    override fun filterByCategorie(level: Int, categories: Set<Int>, onResult: (Response<List<Poi>>) -> Unit) {
        super.filterByCategorie(level, categories) {
            if (it is Response.Success) {
                cachePoiDataSource.updatePoisState(it.data, onResult)
            } else if (it is Response.Error) {
                onResult(it)
            }
        }
    }

    override fun searchItems(level: Int, text: String, onResult: (Response<List<Poi>>) -> Unit) {
        super.searchItems(level, text) {
            if (it is Response.Success) {
                cachePoiDataSource.updatePoisState(it.data, onResult)
            } else if (it is Response.Error) {
                onResult(it)
            }
        }
    }

    fun loadPoiDetail(id: String, onResult: (Response<Poi>) -> Unit) {
        localPoiDataSource.loadPoiDetail(id, onResult)
    }

    fun stopUpdatingPoisState() {
        isUpdating.getAndSet(false)
    }

    fun startUpdatingPoisState(onResult: (Response<Map<String, PoiState>>) -> Unit = { }) {
        // A start while a loop is running is ignored; after a stop, a fresh flag is made, so the
        // old loop cannot be revived.
        if (!isUpdating.get()) {
            val updating = AtomicBoolean(true)
            isUpdating = updating
            // Polls the remote state periodically until stopUpdatingPoisState is called
            CoroutineScope(Dispatchers.IO).launch {
                // The flag is checked only once per cycle, so after a stop the loop ends only when
                // the current 30-second delay has finished.
                while (updating.get()) {
                    remotePoiDataSource.updatePoisState {
                        if (it is Response.Success) {
                            cachePoiDataSource.savePoisState(it.data)
                        }
                        onResult(it)
                    }
                    delay(DELAY)
                }
            }
        }
    }
}
