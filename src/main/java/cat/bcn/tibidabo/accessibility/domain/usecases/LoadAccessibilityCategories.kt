/*
 * Use case that needs no input and hands the caller's callback directly to the repository's
 * category loader, so the repository decides when the Response arrives.
 */
package cat.bcn.tibidabo.accessibility.domain.usecases

import cat.bcn.tibidabo.accessibility.data.repository.AccessibilityRepository
import cat.bcn.tibidabo.accessibility.domain.model.Category
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase

class LoadAccessibilityCategories(private val repository: AccessibilityRepository) : UseCase<Unit, List<Category>>() {

    override fun run(params: Unit, onResult: (Response<List<Category>>) -> Unit) = repository.loadAccessibilityCategories(onResult)
}
