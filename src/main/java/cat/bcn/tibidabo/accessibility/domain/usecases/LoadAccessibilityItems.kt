/*
 * Use case that needs no input and passes the caller's callback straight to the repository's
 * loader for every accessibility item, without filtering or transforming the Response.
 */
package cat.bcn.tibidabo.accessibility.domain.usecases

import cat.bcn.tibidabo.accessibility.data.repository.AccessibilityRepository
import cat.bcn.tibidabo.accessibility.domain.model.Accessibility
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase

class LoadAccessibilityItems(private val repository: AccessibilityRepository) : UseCase<Unit, List<Accessibility>>() {

    override fun run(params: Unit, onResult: (Response<List<Accessibility>>) -> Unit) = repository.loadAccessibilityItems(onResult)
}
