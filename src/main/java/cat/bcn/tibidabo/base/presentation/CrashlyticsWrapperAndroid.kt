/*
 * Forwards recorded exceptions to the shared Firebase Crashlytics instance, fetching that instance
 * on every call.
 */
package cat.bcn.tibidabo.base.presentation

import cat.bcn.commonmodule.crashlytics.CrashlyticsWrapper

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsWrapperAndroid : CrashlyticsWrapper {
    override fun recordException(exception: java.lang.Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
