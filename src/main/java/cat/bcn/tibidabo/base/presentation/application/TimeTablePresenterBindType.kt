/*
 * Type token for the key that a TimeTablePresenter binding is declared under.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.timetable.presentation.presenter.TimeTablePresenter
import org.kodein.di.TypeReference

class TimeTablePresenterBindType : TypeReference<TimeTablePresenter>()
