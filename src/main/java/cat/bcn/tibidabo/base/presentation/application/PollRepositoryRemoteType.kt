/*
 * A type token that PollRepositoryProvider uses to fetch the "remote" PollDataSource.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.data.datasources.PollDataSource
import org.kodein.di.TypeReference

class PollRepositoryRemoteType : TypeReference<PollDataSource>()
