/*
 * Fetches points of interest and their live state over HTTP and reports each outcome through a
 * callback rather than a return value. loadPois asks the shared client for the poi list, converts
 * entities to domain items and reports an error when nothing usable comes back. updatePoisState
 * queries a separate host for waiting times and falls back to the inherited PoiDataSource
 * behaviour when it gets no active states or the call fails. Both calls run synchronously through
 * execute.
 */
package cat.bcn.tibidabo.pois.data.datasources

import cat.bcn.tibidabo.base.data.remote.Entity
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource
import cat.bcn.tibidabo.pois.data.remote.PoiEntity
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.PoiState

class RemotePoiDataSource(
    private val client: HttpClient,
    private val configurationDataSource: ConfigurationDataSource
) : PoiDataSource {

    //region REMOTE
    override fun loadPois(onResult: (Response<List<Poi>>) -> Unit) {
        try {
            // The second let is a plain let, not ?.let, so it also runs when the body is null; a
            // null or empty converted list then goes to the error branch.
            client.poiService().getPois("").execute().body()?.let { Entity.fromEntitiesToItems(it) }.let {
                when  {
                    it.isNullOrEmpty() -> onResult(Response.Error("Unable to load pois from DataSource"))
                    else -> onResult(Response.Success(it))
                }
            }
        } catch (e: Exception) {
            // Network, parsing and conversion failures all produce the same error as an empty
            // result.
            onResult(Response.Error("Unable to load pois from DataSource"))
        }
    }

    override fun updatePoisState(onResult: (Response<Map<String, PoiState>>) -> Unit) {
        // Waiting times are served by a different host than the rest of the API
        val newClient = HttpClient("https://waiting-times.example/")
        try {
            // A null body gives a null list, which orEmpty turns into an empty map, so it reaches
            // the fallback.
            newClient.poiService().getWaitingTime().execute().body()?.times.let { list ->
                list.orEmpty().filter { it.active }.map { it.id to it }.toMap().let {
                    when {
                        it.isEmpty() -> super.updatePoisState(onResult)
                        else -> onResult(Response.Success(it))
                    }
                }
            }
        } catch (e: Exception) {
            super.updatePoisState(onResult)
        }
    }
    //endregion
}
