/*
 * A type token for PollRepository as the created type of its provider.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.data.repository.PollRepository
import org.kodein.di.TypeReference

class PollRepositoryProviderType : TypeReference<PollRepository>()
