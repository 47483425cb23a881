/*
 * Kodein module that registers two tagged NotificationDataSource providers, "local" and "remote",
 * each built from the container's Context, plus a NotificationsRepository that combines them.
 */
package cat.bcn.tibidabo.base.presentation.application

import android.content.Context

import cat.bcn.tibidabo.notifications.data.datasources.LocalNotificationDataSource
import cat.bcn.tibidabo.notifications.data.datasources.NotificationDataSource
import cat.bcn.tibidabo.notifications.data.datasources.RemoteNotificationDataSource
import cat.bcn.tibidabo.notifications.data.repository.NotificationsRepository

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider

internal val NotificationsModule: Kodein.Builder.() -> Unit = {
    bind<NotificationDataSource>(tag = "local") with provider {
        LocalNotificationDataSource(instance<Context>())
    }
    bind<NotificationDataSource>(tag = "remote") with provider {
        RemoteNotificationDataSource(instance<Context>())
    }
    bind<NotificationsRepository>(tag = "repository") with provider {
        // Arguments are passed local first, then remote; since every binding here uses provider,
        // each lookup creates new data source and repository instances.
        NotificationsRepository(instance<NotificationDataSource>(tag = "local"), instance<NotificationDataSource>(tag = "remote"))
    }
}
