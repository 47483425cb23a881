/*
 * Stores selected filter ids in private SharedPreferences as one string set per POI type and
 * reports each save through the callback.
 */
package cat.bcn.tibidabo.filter.data.datasources

import android.content.Context
import android.content.SharedPreferences

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.filter.domain.model.FilterItem
import cat.bcn.tibidabo.pois.domain.model.Type

class LocalFilterDataSource(context: Context) : FilterDataSource {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE)

    override fun saveFilter(type: Type?, filter: FilterItem, onResult: (Response<Unit>) -> Unit) {
        try {
            // A null type is stored under Type.NONE's name, so all untyped selections share one
            // set.
            val key = type?.name ?: Type.NONE.name
            // Work on a copy: the set returned by SharedPreferences must not be modified
            val filters = preferences.getStringSet(key, mutableSetOf())?.toMutableSet()
            // Adding an id already present or removing one that is absent leaves the set
            // unchanged.
            if (filter.isSelected) {
                filters?.add(filter.id.toString())
            } else {
                filters?.remove(filter.id.toString())
            }
            preferences.edit().putStringSet(key, filters).apply()

            // apply() persists asynchronously, so Success only means the in-memory edit is done.
            onResult(Response.Success(Unit))
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error(FilterDataSource.ERROR_SAVING_FILTER))
        }
    }

    companion object {
        private const val FILTER_PREFERENCES = "cat.bcn.tibidabo.filters"
    }

}
