/*
 * A type token used to look up PollRepository for a PollPresenter.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.data.repository.PollRepository
import org.kodein.di.TypeReference

class PollPresenterRepositoryType : TypeReference<PollRepository>()
