/*
 * A type token for PollPresenter, used as the key of its binding.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.presentation.presenter.PollPresenter
import org.kodein.di.TypeReference

class PollPresenterBindType : TypeReference<PollPresenter>()
