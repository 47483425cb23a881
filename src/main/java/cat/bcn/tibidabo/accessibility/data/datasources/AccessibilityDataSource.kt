/*
 * Declares the contract for accessibility data sources. Every operation reports its outcome
 * through a callback instead of returning a value, and every callback defaults to a no-op. Each
 * default body immediately reports an error, so an implementation only overrides the operations it
 * actually supports.
 */
package cat.bcn.tibidabo.accessibility.data.datasources

import cat.bcn.tibidabo.accessibility.domain.model.Accessibility
import cat.bcn.tibidabo.accessibility.domain.model.Category
import cat.bcn.tibidabo.base.domain.Response

interface AccessibilityDataSource {

    fun loadAccessibilityItems(
        onResult: (Response<List<Accessibility>>) -> Unit = {}
    ) {
        onResult(Response.Error(ERROR_LOADING_ACCESSIBILITY))
    }

    fun loadAccessibilityItemsBy(
        categoryId: String, onResult: (Response<List<Accessibility>>) -> Unit = {}
    ) {
        onResult(Response.Error(ERROR_LOADING_ACCESSIBILITY))
    }

    fun saveAccessibilityItems(
        items: List<Accessibility>,
        onResult: (Response<List<Accessibility>>) -> Unit = {}
    ) {
        onResult(Response.Error(ERROR_SAVING_ACCESSIBILITY))
    }

    fun loadAccessibilityCategories(
        onResult: (Response<List<Category>>) -> Unit = {}
    ) {
        onResult(Response.Error(ERROR_LOADING_ACCESSIBILITY))
    }

    /**
     * These shared messages are imported by the local and remote sources, so callers see the same
     * text whichever source failed.
     */
    companion object {
        const val ERROR_LOADING_ACCESSIBILITY = "Unable to load Accessibility from DataSource"
        const val ERROR_SAVING_ACCESSIBILITY = "Unable to save Accessibility to DataSource"
    }
}
