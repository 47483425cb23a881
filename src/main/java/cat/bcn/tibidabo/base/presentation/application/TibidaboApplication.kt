package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.accessibility.data.datasources.AccessibilityDataSource
import cat.bcn.tibidabo.accessibility.data.datasources.LocalAccessibilityDataSource
import cat.bcn.tibidabo.accessibility.data.datasources.RemoteAccessibilityDataSource
import cat.bcn.tibidabo.accessibility.data.repository.AccessibilityRepository
import cat.bcn.tibidabo.accessibility.presentation.presenter.AccessibilityPresenter
import cat.bcn.tibidabo.activity.data.datasources.ActivityDataSource
import cat.bcn.tibidabo.activity.data.datasources.LocalActivityDataSource
import cat.bcn.tibidabo.activity.data.datasources.RemoteActivityDataSource
import cat.bcn.tibidabo.activity.data.repository.ActivityRepository
import cat.bcn.tibidabo.activity.presentation.presenter.ActivitiesPresenter
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * Each property binds nothing until a Kodein builder runs it, and its untagged instance() calls
 * need bindings from that builder.
 */
class TibidaboApplication {

    // Local sources are shared singletons, everything else is created on demand
    val accessibility: Kodein.Builder.() -> Unit = {
        bind<AccessibilityDataSource>(tag = "local") with singleton { LocalAccessibilityDataSource(instance()) }
        bind<AccessibilityDataSource>(tag = "remote") with provider { RemoteAccessibilityDataSource(instance()) }
        bind<AccessibilityRepository>(tag = "repository") with provider {
            // Both sources share one type, so only the tag selects one; an unmatched tag fails
            // when the repository is requested, not when bindings are declared.
            AccessibilityRepository(instance("local"), instance("remote"))
        }
        bind<AccessibilityPresenter>() with provider { AccessibilityPresenter(instance("repository")) }
    }

    val activities: Kodein.Builder.() -> Unit = {
        bind<ActivityDataSource>(tag = "local") with singleton { LocalActivityDataSource(instance()) }
        bind<ActivityDataSource>(tag = "remote") with provider { RemoteActivityDataSource(instance()) }
        bind<ActivityRepository>(tag = "repository") with provider {
            // As with accessibility, "local" and "remote" must match the tags bound just above.
            ActivityRepository(instance("local"), instance("remote"))
        }
        bind<ActivitiesPresenter>() with provider { ActivitiesPresenter(instance("repository")) }
    }
}
