/*
 * Type token that lets Kodein resolve ConfigurationDataSource bindings through TT(), generics
 * intact.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource
import org.kodein.di.TypeReference

class ConfigurationDataSourceToken : TypeReference<ConfigurationDataSource>()
