/*
 * Fetches help from the HTTP service; saving and plain loading are not supported here and report
 * the interface's errors. updateHelp runs the request synchronously, converts the body's entities
 * to items and passes on the first one, recording the help module's update time only when items
 * arrived.
 */
package cat.bcn.tibidabo.help.data.datasources

import cat.bcn.tibidabo.base.data.remote.Entity
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource
import cat.bcn.tibidabo.help.domain.model.Help

class RemoteHelpDataSource(private val client: HttpClient,
                           private val configurationDataSource: ConfigurationDataSource
) : HelpDataSource {
    override fun saveHelp(help: Help, onResult: (Response<Help>) -> Unit) {
        super.saveHelp(help, onResult)
    }

    override fun loadHelp(onResult: (Response<Help>) -> Unit) {
        super.loadHelp(onResult)
    }

    override fun updateHelp(onResult: (Response<Help>) -> Unit) {
        try {
            val call = client.helpService().getHelp()
            // A failed request is rethrown as IllegalStateException and caught by the outer
            // handler, which reports the default update error.
            val items = try {
                // A null body gives null items, which is treated like an empty list.
                call.execute().body()?.let { Entity.fromEntitiesToItems(it) }
            } catch (e: Exception) {
                throw IllegalStateException(e.localizedMessage ?: "")
            }

            if (items == null || items.isEmpty()) {
                super.updateHelp(onResult)
            } else {
                configurationDataSource.setModuleLastUpdateDate(
                    ConfigurationDataSource.Module.HELP,
                    System.currentTimeMillis())
                onResult(Response.Success(items.first()))
            }
        } catch (error: Exception) {
            error.printStackTrace()
            super.updateHelp(onResult)
        }
    }
}
