/*
 * Connects screens to the accessibility use cases: each call builds a new use case around the
 * shared repository and runs it with the given input, passing its Response to onResult.
 */
package cat.bcn.tibidabo.accessibility.presentation.presenter

import cat.bcn.tibidabo.accessibility.data.repository.AccessibilityRepository
import cat.bcn.tibidabo.accessibility.domain.model.Accessibility
import cat.bcn.tibidabo.accessibility.domain.model.Category
import cat.bcn.tibidabo.accessibility.domain.usecases.LoadAccessibilityCategories
import cat.bcn.tibidabo.accessibility.domain.usecases.LoadAccessibilityItemsByCategory
import cat.bcn.tibidabo.base.domain.Response

class AccessibilityPresenter(private val repository: AccessibilityRepository) {

    /**
     * The default callback does nothing, so a call without one discards the result.
     */
    fun loadAccessibilityCategories(onResult: (Response<List<Category>>) -> Unit = {}){
        LoadAccessibilityCategories(repository).execute(Unit, onResult)
    }

    fun loadAccessibilityItems(categoryId: String, onResult: (Response<List<Accessibility>>) -> Unit = {}){
        LoadAccessibilityItemsByCategory(repository).execute(categoryId, onResult)
    }
}
