/*
 * Builds the favourites list from the local database by merging favourite POIs and then favourite
 * activities into one list.
 */
package cat.bcn.tibidabo.favourites.data.datasources

import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response

class LocalFavouritesDataSource(
    private val database: AppDatabase
) : FavouritesDataSource {

    override fun loadFavourites(onResult: (Response<List<Any>>) -> Unit) {
        try {
            val list = mutableListOf<Any>()

            list.addAll(database.poiDao().loadFavouritePois())
            list.addAll(database.activityDao().loadFavouriteActivities())

            // An empty merged list is reported as an error, so Success always carries at least one
            // item.
            if(list.isEmpty()) {
                onResult(Response.Error(
                    "Unable to load activities from DataSource"
                ))
            } else {
                onResult(Response.Success(list))
            }
        } catch(exception: Exception) {
            // Any DAO exception is logged and reported with the same message as the empty case.
            exception.printStackTrace()
            onResult(
                Response.Error(
                    "Unable to load activities from DataSource"
                )
            )
        }
    }
}
