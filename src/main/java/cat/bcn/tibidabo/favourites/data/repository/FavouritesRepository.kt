/*
 * Hands favourites loading straight to its data source, which decides between success and error.
 */
package cat.bcn.tibidabo.favourites.data.repository

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.favourites.data.datasources.FavouritesDataSource

class FavouritesRepository(

    private val localDataSource: FavouritesDataSource

) {

    /**
     * By default the callback is a no-op, so results are dropped.
     */
    fun loadFavourites(onResult: (Response<List<Any>>) -> Unit = {}) {
        localDataSource.loadFavourites(onResult)
    }
}
