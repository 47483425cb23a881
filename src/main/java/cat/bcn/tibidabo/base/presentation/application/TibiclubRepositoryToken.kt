/*
 * Type token used to look up the TibiclubRepository for injection.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository
import org.kodein.di.TypeReference

class TibiclubRepositoryToken : TypeReference<TibiclubRepository>()
