/*
 * A type token for PollDataSource in its remote role.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.data.datasources.PollDataSource
import org.kodein.di.TypeReference

class PollRemoteBindType : TypeReference<PollDataSource>()
