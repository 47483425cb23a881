/*
 * Type token that lets Kodein resolve the HttpClient binding through TT().
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.base.data.remote.HttpClient
import org.kodein.di.TypeReference

class HttpClientToken : TypeReference<HttpClient>()
