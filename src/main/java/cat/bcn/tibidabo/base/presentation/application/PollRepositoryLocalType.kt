/*
 * A type token that PollRepositoryProvider uses to fetch the "local" PollDataSource.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.data.datasources.PollDataSource
import org.kodein.di.TypeReference

class PollRepositoryLocalType : TypeReference<PollDataSource>()
