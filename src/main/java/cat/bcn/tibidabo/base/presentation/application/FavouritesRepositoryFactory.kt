/*
 * Builds a FavouritesRepository from the dependency tagged "local"; its receiver type fits a
 * Kodein singleton block, so its result is built once.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.favourites.data.repository.FavouritesRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object FavouritesRepositoryFactory : (NoArgSimpleBindingKodein<Any>) -> FavouritesRepository {
    override fun invoke(singleton: NoArgSimpleBindingKodein<Any>): FavouritesRepository =
        FavouritesRepository(singleton.instance(tag = "local"))
}
