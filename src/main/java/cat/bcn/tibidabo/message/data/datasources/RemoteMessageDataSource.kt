/*
 * Fetches messages over HTTP, asking only for those since a stored last-update date. After each
 * non-empty fetch it records today's date as the new last-update date. On first use it takes the
 * date from the app's install time instead. The request runs synchronously through execute(), so
 * loadMessages blocks its caller. Any failure or empty result ends in the interface's default
 * error.
 */
package cat.bcn.tibidabo.message.data.datasources

import android.content.Context
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.TimeFormatter
import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource
import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource.Module
import cat.bcn.tibidabo.message.data.remote.MessageEntity
import cat.bcn.tibidabo.message.domain.model.Message
import retrofit2.Call
import java.util.Date

class RemoteMessageDataSource(
    private val context: Context,
    private val configurationDataSource: ConfigurationDataSource
) : MessageDataSource {
    private val client = HttpClient("https://messages.service.example/")

    override fun loadMessages(onResult: (Response<List<Message>>) -> Unit) {
        try {
            val messages: Call<MessageEntity> = client.messageService().getMessages(getLastUpdated())
            val servicesMessages = try {
                // A null body gives null messages, which the check below treats as empty.
                messages.execute().body()?.messages
            } catch (e: Exception) {
                // error() throws IllegalStateException; the outer catch turns it into the default
                // error response.
                error(e.localizedMessage ?: "")
            }
            // An empty list is treated as failure, so Success never carries an empty list and the
            // stored date is not moved forward.
            if (servicesMessages.isNullOrEmpty()) {
                super.loadMessages(onResult)
            } else {
                // The date is stored at day precision as yyyy-MM-dd, the same format
                // getLastUpdated sends back. A fetch at any time today makes the next request send
                // today's date.
                configurationDataSource.setModuleLastUpdateDate(
                    Module.MESSAGES,
                    System.currentTimeMillis(),
                    "yyyy-MM-dd"
                )
                onResult(Response.Success(servicesMessages))
            }
        } catch (err: Exception) {
            err.printStackTrace()
            super.loadMessages(onResult)
        }
    }

    private fun getLastUpdated(): String {
        var lastUpdated = configurationDataSource.getModuleLastUpdated(Module.MESSAGES)

        // Never fetched before: start from the app install date
        if (lastUpdated.isEmpty()) {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            val date = Date(pi.firstInstallTime)
            lastUpdated = TimeFormatter.formatDate(date, "yyyy-MM-dd")
        }

        return lastUpdated
    }
}
