/*
 * Builds an explicit intent for the given activity class with FLAG_ACTIVITY_CLEAR_TOP, so an
 * existing instance in the task has the activities above it finished.
 */
package cat.bcn.tibidabo.base.presentation.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melbebex.navigator.ActivityFactory

class DefaultActivityFactory(private val activity: Class<out Activity>) : ActivityFactory() {

    override fun getIntent(context: Context): Intent =
        Intent(context, activity).also { it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
}
