/*
 * Builds a TimeTablePresenter from the TimetableRepository tagged "repository". That tag must
 * match the tag wherever the repository is bound.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.timetable.presentation.presenter.TimeTablePresenter
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TimeTablePresenterFactory : (NoArgBindingKodein<*>) -> TimeTablePresenter {
    override fun invoke(kodein: NoArgBindingKodein<*>): TimeTablePresenter = TimeTablePresenter(
            kodein.dkodein.Instance(TT(TimetableRepositoryToken()), "repository"))
}
