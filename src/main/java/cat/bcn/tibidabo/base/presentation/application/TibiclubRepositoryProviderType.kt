/*
 * Type token for the concrete TibiclubRepository type that its provider creates.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository
import org.kodein.di.TypeReference

class TibiclubRepositoryProviderType : TypeReference<TibiclubRepository>()
