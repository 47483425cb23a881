/*
 * A Kodein creator that builds a PollPresenter around the PollRepository bound with the
 * "repository" tag.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.presentation.presenter.PollPresenter
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

val PollPresenterProvider: NoArgBindingKodein<Any>.() -> PollPresenter = {
    PollPresenter(dkodein.Instance(TT(PollPresenterRepositoryType()), "repository"))
}
