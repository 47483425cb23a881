/*
 * A type token for PollRepository, used as the key of its binding.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.data.repository.PollRepository
import org.kodein.di.TypeReference

class PollRepositoryBindType : TypeReference<PollRepository>()
