/*
 * Builds a LocalFavouritesDataSource for a Kodein singleton block; its dependency is looked up by
 * type alone, so only an untagged binding matches.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.favourites.data.datasources.LocalFavouritesDataSource
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object LocalFavouritesDataSourceFactory : (NoArgSimpleBindingKodein<Any>) -> LocalFavouritesDataSource {
    override fun invoke(singleton: NoArgSimpleBindingKodein<Any>): LocalFavouritesDataSource =
        LocalFavouritesDataSource(singleton.instance())
}
