/*
 * Stores and reads help in the app database and answers through the callback, using the interface
 * defaults for every failure.
 */
package cat.bcn.tibidabo.help.data.datasources

import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.help.domain.model.Help

class LocalHelpDataSource(private val database: AppDatabase) : HelpDataSource {
    override fun saveHelp(help: Help, onResult: (Response<Help>) -> Unit) {
        try {
            // Clears existing rows first, so the table keeps only this help.
            database.helpDao().deleteAllItems()
            // A result above zero counts as saved; the help is then reloaded so the callback
            // receives the stored copy.
            if (database.helpDao().saveItem(help) > 0L) {
                loadHelp(onResult)
            } else {
                super.saveHelp(help, onResult)
            }
        } catch (error: Exception) {
            error.printStackTrace()
            super.saveHelp(help, onResult)
        }
    }

    override fun loadHelp(onResult: (Response<Help>) -> Unit) {
        try {
            val help = database.helpDao().loadHelp()

            if (help == null || help.isEmpty()) {
                super.loadHelp(onResult)
            } else {
                // Only the first row is returned.
                onResult(Response.Success(help.first()))
            }
        } catch (error: Exception) {
            error.printStackTrace()
            super.loadHelp(onResult)
        }
    }
}
