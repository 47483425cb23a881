/*
 * A type token used to look up PoiRepository when building a PoiPresenter.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.data.repository.PoiRepository
import org.kodein.di.TypeReference

class PoiPresenterRepositoryType : TypeReference<PoiRepository>()
