/*
 * A type token for PoiPresenter, bound untagged in PoisKodeinModule as a per-request provider.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.presentation.presenter.PoiPresenter
import org.kodein.di.TypeReference

class PoiPresenterBindType : TypeReference<PoiPresenter>()
