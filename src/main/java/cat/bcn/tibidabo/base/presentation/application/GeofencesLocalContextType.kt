/*
 * Type token for Context, used by GeofencesLocalDataSourceFactory for its untagged Context lookup.
 */
package cat.bcn.tibidabo.base.presentation.application

import android.content.Context
import org.kodein.di.TypeReference

class GeofencesLocalContextType : TypeReference<Context>()
