/*
 * A runtime type token naming LocalPollDataSource as a binding's created type.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.data.datasources.LocalPollDataSource
import org.kodein.di.TypeReference

class LocalPollProviderType : TypeReference<LocalPollDataSource>()
