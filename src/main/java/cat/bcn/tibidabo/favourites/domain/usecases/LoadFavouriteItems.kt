/*
 * Loads favourite items through the repository without parameters. The list is typed Any, so
 * callers must check each element's type.
 */
package cat.bcn.tibidabo.favourites.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.favourites.data.repository.FavouritesRepository

class LoadFavouriteItems(
    private val repository: FavouritesRepository
) : UseCase<Unit, List<Any>>() {

    override fun run(params: Unit, onResult: (Response<List<Any>>) -> Unit) {
        repository.loadFavourites(onResult)
    }
}
