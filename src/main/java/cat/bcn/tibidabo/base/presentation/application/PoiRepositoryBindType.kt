/*
 * A type token for PoiRepository, which PoisKodeinModule binds under the "repository" tag.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.data.repository.PoiRepository
import org.kodein.di.TypeReference

class PoiRepositoryBindType : TypeReference<PoiRepository>()
