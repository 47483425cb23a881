/*
 * Fetches accessibility items over HTTP, sending the module's last-updated value read from the
 * configuration source. Only loading is implemented; the other operations defer to the interface
 * defaults and so always report an error. A non-empty result stamps the module's last update time
 * with the current clock before the Success callback. The request is executed inline and its body
 * read before the method returns, so the calling thread waits on the network.
 */
package cat.bcn.tibidabo.accessibility.data.datasources

import cat.bcn.tibidabo.accessibility.data.datasources.AccessibilityDataSource.Companion.ERROR_LOADING_ACCESSIBILITY
import cat.bcn.tibidabo.accessibility.domain.model.Accessibility
import cat.bcn.tibidabo.accessibility.domain.model.Category
import cat.bcn.tibidabo.base.data.remote.Entity
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource

class RemoteAccessibilityDataSource(
    private val client: HttpClient,
    private val configurationDataSource: ConfigurationDataSource
) : AccessibilityDataSource {

    /**
     * Categories, filtered loads and saving are not served remotely. Each one defers to the
     * interface default, which reports an error.
     */
    override fun loadAccessibilityCategories(onResult: (Response<List<Category>>) -> Unit) {
        super.loadAccessibilityCategories(onResult)
    }

    override fun loadAccessibilityItemsBy(
        categoryId: String,
        onResult: (Response<List<Accessibility>>) -> Unit
    ) {
        super.loadAccessibilityItemsBy(categoryId, onResult)
    }

    override fun saveAccessibilityItems(
        items: List<Accessibility>,
        onResult: (Response<List<Accessibility>>) -> Unit
    ) {
        super.saveAccessibilityItems(items, onResult)
    }

    override fun loadAccessibilityItems(onResult: (Response<List<Accessibility>>) -> Unit) {
        try {
            client.accessibilityService().getAccessibility(
                configurationDataSource.getModuleLastUpdated(
                    ConfigurationDataSource.Module.ACCESSIBILITY
                )
            ).let { response ->
                try {
                    // Any failure while executing is rethrown as IllegalStateException carrying
                    // the original message, then caught by the outer handler and reported as a
                    // loading error. A null body skips the conversion and becomes an empty list,
                    // which also ends as an error.
                    response.execute().body()
                } catch (exception: Exception) {
                    throw IllegalStateException(exception.localizedMessage ?: "")
                }
            }?.let {
                Entity.fromEntitiesToItems(it)
            }.orEmpty().let { accessibility: List<Accessibility> ->
                if (accessibility.isNullOrEmpty()) {
                    onResult(Response.Error(ERROR_LOADING_ACCESSIBILITY))
                } else {
                    // The timestamp is stored only after a non-empty response. An empty or failed
                    // fetch leaves the previous value in place, so the next request sends it
                    // again.
                    configurationDataSource.setModuleLastUpdateDate(
                        ConfigurationDataSource.Module.ACCESSIBILITY, System.currentTimeMillis()
                    )
                    onResult(Response.Success(accessibility))
                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
            onResult(Response.Error(ERROR_LOADING_ACCESSIBILITY))
        }
    }
}
