/*
 * A type token used to resolve the AppDatabase handed to LocalPollDataSource.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.base.data.local.AppDatabase
import org.kodein.di.TypeReference

class PollLocalDatabaseType : TypeReference<AppDatabase>()
