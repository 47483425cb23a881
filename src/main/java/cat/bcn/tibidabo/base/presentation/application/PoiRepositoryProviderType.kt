/*
 * A type token for PoiRepository as the created type of its provider binding.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.data.repository.PoiRepository
import org.kodein.di.TypeReference

class PoiRepositoryProviderType : TypeReference<PoiRepository>()
