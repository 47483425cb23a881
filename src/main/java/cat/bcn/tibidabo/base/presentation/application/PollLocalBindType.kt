/*
 * A type token for PollDataSource in its local role.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.data.datasources.PollDataSource
import org.kodein.di.TypeReference

class PollLocalBindType : TypeReference<PollDataSource>()
