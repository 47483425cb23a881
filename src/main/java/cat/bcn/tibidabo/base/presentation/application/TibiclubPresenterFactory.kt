/*
 * Builds a TibiclubPresenter from the TibiclubRepository tagged "repository". That tag must match
 * the tag in the repository's binding.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.tibiclub.presentation.presenter.TibiclubPresenter
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TibiclubPresenterFactory : (NoArgBindingKodein<*>) -> TibiclubPresenter {
    override fun invoke(kodein: NoArgBindingKodein<*>): TibiclubPresenter = TibiclubPresenter(
            kodein.dkodein.Instance(TT(TibiclubRepositoryToken()), "repository"))
}
