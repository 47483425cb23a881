/*
 * Type token that lets Kodein resolve the AppDatabase binding through TT().
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.base.data.local.AppDatabase
import org.kodein.di.TypeReference

class AppDatabaseToken : TypeReference<AppDatabase>()
