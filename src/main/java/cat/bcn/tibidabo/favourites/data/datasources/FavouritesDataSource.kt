/*
 * Sets the contract for favourites sources; an implementation that does not override
 * loadFavourites always reports ERROR_LOADING_FAVOURITES.
 */
package cat.bcn.tibidabo.favourites.data.datasources

import cat.bcn.tibidabo.base.domain.Response

interface FavouritesDataSource {

    companion object {
        const val ERROR_LOADING_FAVOURITES =
            "Unable to load Favourites from DataSource"
    }

    fun loadFavourites(onResult: (Response<List<Any>>) -> Unit = {}) {
        onResult(Response.Error(ERROR_LOADING_FAVOURITES))
    }
}
