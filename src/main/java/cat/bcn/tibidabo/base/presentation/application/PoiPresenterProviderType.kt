/*
 * A type token for PoiPresenter as the created type of its provider binding.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.presentation.presenter.PoiPresenter
import org.kodein.di.TypeReference

class PoiPresenterProviderType : TypeReference<PoiPresenter>()
