/*
 * A type token naming RemotePollDataSource as a binding's created type.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.poll.data.datasources.RemotePollDataSource
import org.kodein.di.TypeReference

class RemotePollProviderType : TypeReference<RemotePollDataSource>()
