/*
 * Builds an explicit intent for the activity class, copying action, flags, extras and data from an
 * optional incoming intent, and then adds FLAG_ACTIVITY_CLEAR_TOP. With a null intent, only that
 * flag is set.
 */
package cat.bcn.tibidabo.base.presentation.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melbebex.navigator.ActivityFactory

class ExtrasActivityFactory(private val activity: Class<out Activity>, private val intent: Intent?) :
    ActivityFactory() {

    override fun getIntent(context: Context): Intent {
        return Intent(context, activity).also {
            intent?.action?.run { it.action = this }
            // addFlags ORs values onto the existing flags, so the CLEAR_TOP added below joins the
            // copied flags instead of replacing them.
            intent?.let { incoming -> it.addFlags(incoming.flags) }
            intent?.extras?.run { it.putExtras(this) }
            intent?.data?.run { it.data = this }

            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
