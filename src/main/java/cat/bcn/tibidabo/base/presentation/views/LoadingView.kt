/*
 * Controls a loading overlay made of an animated logo, loaded by Glide, and a text line that can
 * cycle through loading messages. show only makes the overlay visible. The message cycle starts
 * only on startTextAnimation, and hide or showText stop it.
 */
package cat.bcn.tibidabo.base.presentation.views

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import cat.bcn.tibidabo.R
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.melbebex.afrodita.GlideApp

class LoadingView(private val context: Context,
                  private val view: View?) {
    /**
     * The Glide load is skipped when the image view is missing, and the field still holds the view
     * or null.
     */
    private val image = view?.findViewById<ImageView>(R.id.image).apply {
        GlideApp.with(this ?: return@apply)
            .load(R.drawable.animated_logo)
            .into(DrawableImageViewTarget(this))
    }
    private val text = view?.findViewById<TextView>(R.id.text)
    private var textAnimation: ObjectAnimator? = null

    private val loadingItems = arrayOf(
        R.string.loading,
        R.string.loading1,
        R.string.loading2,
        R.string.loading3)

    fun show() {
        view?.visibility = View.VISIBLE
    }

    fun hide() {
        textAnimation?.cancel()
        textAnimation = null
        view?.visibility = View.GONE
    }

    fun isVisible() = view?.visibility == View.VISIBLE

    fun startTextAnimation() {
        try {
            textAnimation?.cancel()
            // Animates the TextView's text property through string resource ids. TextEvaluator
            // makes each step jump from one id to the next instead of blending them.
            val animation =  ObjectAnimator.ofObject(text, "text", TextEvaluator(), *loadingItems)
            textAnimation = animation
            animation?.apply{
                interpolator = LinearInterpolator();
                // Four ids give three segments of 1000 ms each. The text changes at 500, 1500 and
                // 2500 ms, then the cycle restarts.
                duration = 3000
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
            }
            animation?.start()
        }catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun showText(text: String) {
        textAnimation?.cancel()
        textAnimation = null
        this.text?.text = text
    }
}
