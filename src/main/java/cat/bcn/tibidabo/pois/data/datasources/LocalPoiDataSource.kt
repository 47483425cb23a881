/*
 * Serves points of interest from the local database, and every public method reports back through
 * its callback with either Response.Success or Response.Error. Exceptions are caught and turned
 * into Error, so callers never see a throw. Loaded lists are sorted by title in the default
 * language. Saving upserts through the DAO and then reloads the whole table. The three filter
 * methods load every poi first, then narrow and re-sort the list in memory.
 */
package cat.bcn.tibidabo.pois.data.datasources

import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.filter.domain.model.Filter
import cat.bcn.tibidabo.filter.domain.model.PoiCriteriaFactory
import cat.bcn.tibidabo.filter.domain.model.SearchCriteria
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.Type

class LocalPoiDataSource(private val database: AppDatabase) : PoiDataSource {

    override fun loadPois(onResult: (Response<List<Poi>>) -> Unit) {
        try {
            // An empty table is reported as Error rather than as an empty Success, so callers get
            // the same result for no data and for a failure.
            val items = database.poiDao().loadPois().sortedBy { it.data.title.toDefaultLanguage() }
            if (items.isEmpty()) {
                onResult(Response.Error("Unable to load pois from DataSource"))
            } else {
                onResult(Response.Success(items))
            }
        } catch (e: Exception) {
            onResult(Response.Error("Unable to load pois from DataSource"))
        }
    }

    override fun loadPoisByType(type: Type, onResult: (Response<List<Poi>>) -> Unit) {
        try {
            // The DAO is queried with the enum constant's name string, so renaming a Type constant
            // changes which stored rows match.
            val items = database.poiDao().loadPoisByType(type.name).sortedBy { it.data.title.toDefaultLanguage() }
            if (items.isEmpty()) {
                onResult(Response.Error("Unable to load pois from DataSource"))
            } else {
                onResult(Response.Success(items))
            }
        } catch (e: Exception) {
            onResult(Response.Error("Unable to load pois from DataSource"))
        }
    }

    override fun savePois(pois: List<Poi>, onResult: (Response<List<Poi>>) -> Unit) {
        try {
            save(pois, onResult)
        } catch (e: Exception) {
            onResult(Response.Error("Unable to save pois to DataSource"))
        }
    }

    private fun update(pois: List<Poi>, onResult: (Response<List<Poi>>) -> Unit = {}) {
        try {
            val items = pois.map {
                val value = database.poiDao().loadPoiDetail(it.id)
                value?.update(it)
                value ?: it
            }
            save(items, onResult)
        } catch (e: Exception) {
            onResult(Response.Error("Unable to save pois to DataSource"))
        }
    }

    private fun save(pois: List<Poi>, onResult: (Response<List<Poi>>) -> Unit = {}) {
        try {
            // When the DAO call returns a non-empty result, the callback receives the full
            // reloaded and sorted table from loadPois, not just the pois passed in. An empty
            // result is reported as a save error.
            if (database.poiDao().deleteRemovedPoisAndUpsert(pois).isNotEmpty()) {
                loadPois(onResult)
            } else {
                onResult(Response.Error("Unable to save pois to DataSource"))
            }
        } catch (e: Exception) {
            onResult(Response.Error("Unable to save pois to DataSource"))
        }
    }

    override fun loadPoiDetail(id: String, onResult: (Response<Poi>) -> Unit) {
        try {
            val items = database.poiDao().loadPoiDetail(id)
            if (items != null) {
                onResult(Response.Success(items))
            } else {
                onResult(Response.Error("Unable to load pois from DataSource"))
            }
        } catch (e: Exception) {
            onResult(Response.Error("Unable to load pois from DataSource"))
        }
    }

    override fun changeFavouriteStatus(
        id: String,
        favourite: Boolean,
        onResult: (Response<Unit>) -> Unit
    ) {
        try {
            // Only a positive return from the DAO counts as success, so an id that matches nothing
            // is reported as Error.
            if(database.poiDao().changeFavouriteStatus(id, favourite) > 0) {
                onResult(Response.Success(Unit))
            } else {
                onResult(Response.Error("Unable to update item to DataSource"))
            }
        } catch (e: Exception) {
            onResult(Response.Error("Unable to update item to DataSource"))
        }
    }

    override fun filterByType(level: Int, types: Set<Int>, onResult: (Response<List<Poi>>) -> Unit) {

        // loadPois calls back before returning, and its Error (empty table or exception) becomes
        // an empty list and so an Error below.
        loadPois {
            val dataSource = when (it) {
                is Response.Success -> {
                    it.data.filter {
                        // A poi is kept when its type ordinal is in types, and the value 4 also
                        // keeps every favourite whatever its type. For example, types {0, 4} keeps
                        // all type-0 pois plus favourites of any type.
                        types.contains(it.type.ordinal) || (types.contains(4) && it.favourite)
                    }
                        .sortedBy { it.data.title.toDefaultLanguage() }
                        .filter { level == -1 || it.data.level == -1 || it.data.level == level }
                        .sortedBy { it.data.title.toDefaultLanguage() }
                }

                is Response.Error -> listOf()
            }
            if (dataSource.isEmpty()) {
                onResult(Response.Error("Unable to load pois from DataSource"))
            } else {
                onResult(Response.Success(dataSource))
            }
        }
    }

    override fun filterByCategorie(
        level: Int,
        categories: Set<Int>,
        onResult: (Response<List<Poi>>) -> Unit
    ) {

        loadPois {
            val dataSource = when (it) {
                is Response.Success -> Filter(it.data)
                    .filterByExclusive(PoiCriteriaFactory().create(categories.toList()))
                    .toList()
                    ?.filter { level == -1 || it.data.level == -1 || it.data.level == level }
                    ?.sortedBy { it.data.title.toDefaultLanguage() }

                is Response.Error -> listOf()
            }
            // The safe-call chain above makes dataSource nullable, so null is handled the same as
            // empty.
            if (dataSource.isNullOrEmpty()) {
                onResult(Response.Error("Unable to load pois from DataSource"))
            } else {
                onResult(Response.Success(dataSource))
            }
        }
    }

    override fun searchItems(level: Int, text: String, onResult: (Response<List<Poi>>) -> Unit) {

        loadPois {
            // The text is wrapped in a single SearchCriteria and applied inclusively, and the same
            // level rule and title sort follow.
            val poiList = when (it) {
                is Response.Success -> Filter(it.data)
                    .filterByInclusive(listOf(SearchCriteria(text)))
                    .toList()
                    ?.filter { level == -1 || it.data.level == -1 || it.data.level == level }
                    ?.sortedBy { it.data.title.toDefaultLanguage() }

                is Response.Error -> listOf()
            }
            // An empty or null result reports "No items found", unlike the other methods' load
            // error.
            if (poiList.isNullOrEmpty()) {
                onResult(Response.Error("No items found"))
            } else {
                onResult(Response.Success(poiList))
            }
        }
    }
}
