/*
 * Use case whose String parameter is forwarded, together with the caller's callback, to the
 * repository's per-category item query; the repository alone shapes the Response.
 */
package cat.bcn.tibidabo.accessibility.domain.usecases

import cat.bcn.tibidabo.accessibility.data.repository.AccessibilityRepository
import cat.bcn.tibidabo.accessibility.domain.model.Accessibility
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase

class LoadAccessibilityItemsByCategory(private val repository: AccessibilityRepository) : UseCase<String, List<Accessibility>>() {

    override fun run(params: String, onResult: (Response<List<Accessibility>>) -> Unit) = repository.loadAccessibilityItemsBy(params, onResult)
}
