/*
 * Type token for the concrete TimeTablePresenter type that a provider creates.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.timetable.presentation.presenter.TimeTablePresenter
import org.kodein.di.TypeReference

class TimeTablePresenterProviderType : TypeReference<TimeTablePresenter>()
