/*
 * Builds a new LoadFavouriteItems use case over the repository on each call and hands its Response
 * to the callback. The default callback discards the result.
 */
package cat.bcn.tibidabo.favourites.presentation.presenter

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.favourites.data.repository.FavouritesRepository
import cat.bcn.tibidabo.favourites.domain.usecases.LoadFavouriteItems

class FavouritesPresenter(private val repository: FavouritesRepository) {

    fun loadFavourites(onResult: (Response<List<Any>>) -> Unit = {}) {
        LoadFavouriteItems(repository).execute(Unit, onResult)
    }
}
