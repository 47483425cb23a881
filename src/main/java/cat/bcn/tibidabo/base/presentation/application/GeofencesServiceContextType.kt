/*
 * Type token for Context, used by GeofencesServiceFactory for its untagged Context lookup.
 */
package cat.bcn.tibidabo.base.presentation.application

import android.content.Context
import org.kodein.di.TypeReference

class GeofencesServiceContextType : TypeReference<Context>()
