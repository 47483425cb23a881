/*
 * A type token used to resolve the Context handed to RemotePollDataSource.
 */
package cat.bcn.tibidabo.base.presentation.application

import android.content.Context
import org.kodein.di.TypeReference

class PollRemoteContextType : TypeReference<Context>()
