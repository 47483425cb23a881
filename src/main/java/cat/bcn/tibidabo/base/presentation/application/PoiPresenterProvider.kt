/*
 * A Kodein creator that builds a PoiPresenter around the PoiRepository bound with the "repository"
 * tag, so each presenter gets a new repository.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.presentation.presenter.PoiPresenter
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

val PoiPresenterProvider: NoArgBindingKodein<Any>.() -> PoiPresenter = {
    PoiPresenter(dkodein.Instance(
        TT(PoiPresenterRepositoryType()),
        "repository"
    )
    )
}
