/*
 * Builds a FavouritesPresenter from the dependency tagged "repository"; its receiver type fits a
 * Kodein provider block, so it runs on every retrieval.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.favourites.presentation.presenter.FavouritesPresenter
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

object FavouritesPresenterFactory : (NoArgBindingKodein<Any>) -> FavouritesPresenter {
    override fun invoke(provider: NoArgBindingKodein<Any>): FavouritesPresenter =
        FavouritesPresenter(provider.instance(tag = "repository"))
}
