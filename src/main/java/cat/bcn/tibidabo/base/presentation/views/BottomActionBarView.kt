/*
 * Wraps an inflated bottom bar layout and routes clicks on its three buttons and four menu items
 * to one listener, which receives an int code for each element. Callers put plain or animated
 * vector drawables on the buttons and slide the whole bar, or its menu panel, in and out with view
 * property animators. Showing or hiding the menu also recolors the main button and swaps its
 * accessibility text. Child views are looked up once, at construction, from a root that may be
 * null; when it is null, the view calls have nothing to act on and isMenuVisible reads false.
 */
package cat.bcn.tibidabo.base.presentation.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import cat.bcn.tibidabo.R

class BottomActionBarView(private val context: Context, private val view: View?) {

    /**
     * Element codes passed to the listener: the three bar buttons use negative values and the menu
     * items use positive ones, so a handler can tell the two groups apart by sign.
     */
    companion object {
        const val MAIN_ICON = -2
        const val LEFT_ICON = -1
        const val RIGHT_ICON = -3
        const val ATTRACTIONS_ICON = 1
        const val RESTAURANTS_ICON = 2
        const val SERVICES_ICON = 3
        const val FAVOURITES_ICON = 4
    }

    interface OnActionBarElementClick {
        fun onClick(view: View, element: Int)
    }

    /**
     * Only one listener is held; adding another replaces it, and clicks that arrive while it is
     * null are dropped.
     */
    private var onActionBarElementClickListener: OnActionBarElementClick? = null

    /**
     * Found once here, so views swapped into the layout later are not picked up.
     */
    private val mainAction: ImageView? = view?.findViewById(R.id.main_action)
    private val leftAction: ImageButton? =
        view?.findViewById(R.id.left_action)
    private val rightAction: ImageButton? =
        view?.findViewById(R.id.right_action)
    private val menu: View? = view?.findViewById(R.id.bottom_action_bar_menu)

    private var mainAnimation: AnimatedVectorDrawableCompat? = null
    private var leftAnimation: AnimatedVectorDrawableCompat? = null
    private var rightAnimation: AnimatedVectorDrawableCompat? = null

    init {
        // Each lambda reads the listener at click time, so a listener added after construction
        // still gets these clicks.
        mainAction?.setOnClickListener { onActionBarElementClickListener?.onClick(mainAction, MAIN_ICON) }
        leftAction?.setOnClickListener { onActionBarElementClickListener?.onClick(leftAction, LEFT_ICON) }
        rightAction?.setOnClickListener { onActionBarElementClickListener?.onClick(rightAction, RIGHT_ICON) }
        // The menu items are searched for inside the menu panel only, not across the whole bar.
        menu?.run {
            findViewById<ImageView>(R.id.attractions_items)?.setOnClickListener {
                onActionBarElementClickListener?.onClick(it, ATTRACTIONS_ICON)
            }
            findViewById<ImageView>(R.id.restaurants_items)?.setOnClickListener {
                onActionBarElementClickListener?.onClick(it, RESTAURANTS_ICON)
            }
            findViewById<ImageView>(R.id.info_items)?.setOnClickListener {
                onActionBarElementClickListener?.onClick(it, SERVICES_ICON)
            }
            findViewById<ImageView>(R.id.favourites_items)?.setOnClickListener {
                onActionBarElementClickListener?.onClick(it, FAVOURITES_ICON)
            }
        }
    }

    fun addOnActionBarElementClickListener(onActionBarElementClick: OnActionBarElementClick) {
        onActionBarElementClickListener = onActionBarElementClick
    }

    fun removeOnActionBarElementClickListener() {
        onActionBarElementClickListener = null
    }

    fun setMainActionDrawable(@DrawableRes backgroundRes: Int, @DrawableRes drawableRes: Int) {
        mainAction?.run {
            setBackgroundResource(backgroundRes)
            setImageResource(drawableRes)
            // The accessibility text is chosen from the icon resource, so only the drawables
            // mapped in setContentDescription get a meaningful description.
            setContentDescription(mainAction, drawableRes)
        }
    }

    fun setMainActionAnimation(
        animation: Int,
        startAnimation: Boolean = false,
        animationCallback: Animatable2Compat.AnimationCallback? = null
    ) {
        // A new drawable is created on each call, replacing the one shown before; the button's
        // visibility and the menu state are left as they are.
        mainAnimation = AnimatedVectorDrawableCompat.create(context, animation)
        mainAction?.setImageDrawable(mainAnimation)
        setContentDescription(mainAction, animation)
        // Clears callbacks so that at most the callback passed in this call is registered on the
        // new drawable.
        mainAnimation?.clearAnimationCallbacks()
        if (animationCallback != null) mainAnimation?.registerAnimationCallback(animationCallback)
        if (startAnimation)
            mainAnimation?.start()
    }

    fun showLeftIcon() {
        leftAction?.visibility = View.VISIBLE
    }

    fun hideLeftIcon() {
        leftAction?.visibility = View.GONE
    }

    fun setLeftActionDrawable(@DrawableRes drawableRes: Int) {
        leftAction?.run {
            setImageResource(drawableRes)
            setContentDescription(leftAction, drawableRes)
        }
    }

    fun setLeftActionAnimation(
        animation: Int,
        startAnimation: Boolean = false,
        animationCallback: Animatable2Compat.AnimationCallback? = null
    ) {
        leftAnimation = AnimatedVectorDrawableCompat.create(context, animation)
        leftAction?.setImageDrawable(leftAnimation)
        leftAnimation?.clearAnimationCallbacks()
        if (animationCallback != null) leftAnimation?.registerAnimationCallback(animationCallback)
        if (startAnimation) {
            // Before playing, an open menu is hidden and the icon is made visible, so the
            // animation can be seen; with startAnimation false only the drawable and callback
            // change.
            if (isMenuVisible) hideMenu()
            showLeftIcon()
            leftAnimation?.start()
        }
    }

    fun showRightIcon() {
        rightAction?.visibility = View.VISIBLE
    }

    fun hideRightIcon() {
        rightAction?.visibility = View.GONE
    }

    fun setRightActionAnimation(
        animation: Int,
        startAnimation: Boolean = false,
        animationCallback: Animatable2Compat.AnimationCallback? = null
    ) {
        // Same flow as the left button, applied to the right button and its own drawable field.
        rightAnimation = AnimatedVectorDrawableCompat.create(context, animation)
        rightAction?.setImageDrawable(rightAnimation)
        rightAnimation?.clearAnimationCallbacks()
        if (animationCallback != null) rightAnimation?.registerAnimationCallback(animationCallback)
        if (startAnimation) {
            if (isMenuVisible) hideMenu()
            showRightIcon()
            rightAnimation?.start()
        }
    }

    /**
     * Slides the bar back to its resting position over 200 ms. It is made VISIBLE in
     * onAnimationStart, so it appears as the slide begins, and only the start and end events reach
     * the caller's listener.
     */
    fun show(animationListener: Animator.AnimatorListener? = null) {
        view
            ?.animate()
            ?.translationY(0f)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.setDuration(200)
            ?.setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        view.visibility = View.VISIBLE
                        animationListener?.onAnimationStart(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animationListener?.onAnimationEnd(animation)
                    }
                }
            )?.start()
    }

    /**
     * Slides the bar 500 pixels down over 200 ms and sets it GONE only when the slide ends. Only
     * onAnimationEnd is passed on to the caller.
     */
    fun hide(animationListener: Animator.AnimatorListener? = null) {
        view
            ?.animate()
            ?.translationY(500f)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.setDuration(200)
            ?.setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.GONE
                        animationListener?.onAnimationEnd(animation)
                    }
                }
            )?.start()
    }

    /**
     * True only while the menu view exists and is VISIBLE; a menu still sliding out stays VISIBLE
     * until hideMenu ends.
     */
    val isMenuVisible get() = menu?.visibility == View.VISIBLE

    fun changeMenuVisibility(animationListener: Animator.AnimatorListener? = null) {
        // Toggles on the current visibility, so a call made during a hide, while the menu is still
        // VISIBLE, starts another hide.
        if (menu?.visibility == View.VISIBLE) hideMenu(animationListener) else showMenu(animationListener)
    }

    /**
     * Slides the menu up over 300 ms. It becomes VISIBLE when the slide starts, while the main
     * button's colors and text change only when it ends.
     */
    private fun showMenu(animationListener: Animator.AnimatorListener? = null) {
        menu
            ?.animate()
            ?.translationY(0f)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.setDuration(300)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    menu.visibility = View.VISIBLE
                    animationListener?.onAnimationStart(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // With the menu open, the main button gets the primary-stroked background, a
                    // white icon and the hide-menu description.
                    changeMainActionColors(R.drawable.circular_stroked_background_primary, android.R.color.white)
                    animationListener?.onAnimationEnd(animation)
                    mainAction?.contentDescription = context.getString(R.string.cd_hide_menu)
                }
            })?.start()
    }

    /**
     * Mirrors showMenu in reverse: the main button's colors go back as the slide starts, and the
     * menu is set GONE with the show-menu description when it ends.
     */
    private fun hideMenu(animationListener: Animator.AnimatorListener? = null) {
        menu
            ?.animate()
            ?.translationY(500f)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.setDuration(300)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    changeMainActionColors(R.drawable.circular_stroked_background_white, R.color.colorPrimary)
                }

                override fun onAnimationEnd(animation: Animator) {
                    menu.visibility = View.GONE
                    animationListener?.onAnimationEnd(animation)
                    mainAction?.contentDescription = context.getString(R.string.cd_show_menu)
                }
            })?.start()
    }

    /**
     * mutate() gives this button its own drawable state, so the tint does not spread to other
     * views sharing the same resource. If the button has no drawable, only the background changes.
     */
    private fun changeMainActionColors(backgroundRes: Int, iconColor: Int) {
        mainAction?.setBackgroundResource(backgroundRes)
        // SRC_ATOP paints the given color over the icon's opaque pixels only, so its shape is
        // kept.
        mainAction?.drawable?.mutate()?.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(context, iconColor),
                BlendModeCompat.SRC_ATOP
            )
    }

    /**
     * Recolors one menu icon by element code. Codes other than 1 to 3 fall through to favourites;
     * for example MAIN_ICON (-2) tints the favourites icon.
     */
    fun changeMenuIconColor(element: Int, color: Int) {
        val menuItem = when (element) {
            ATTRACTIONS_ICON -> menu?.findViewById<ImageView>(R.id.attractions_items)
            RESTAURANTS_ICON -> menu?.findViewById<ImageView>(R.id.restaurants_items)
            SERVICES_ICON -> menu?.findViewById<ImageView>(R.id.info_items)
            else -> menu?.findViewById<ImageView>(R.id.favourites_items)
        }
        menuItem?.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(context, color),
                BlendModeCompat.SRC_ATOP
            )
    }

    /**
     * Maps a drawable or animation resource id to a description string. Both pointer animations
     * map to the open-map text, and any unlisted id falls back to R.string.empty.
     */
    @SuppressLint("SwitchIntDef")
    private fun setContentDescription(view: View?, icon: Int) {
        val cdString = when (icon) {
            R.drawable.ic_user_full -> R.string.cd_show_tibiclub
            R.drawable.ic_filter_clear -> R.string.cd_clear_filter
            R.drawable.ic_menu -> R.string.cd_show_menu
            R.drawable.icon_animation_pointer_in,
            R.drawable.icon_animation_pointer_out -> R.string.cd_open_map
            else -> R.string.empty
        }
        view?.contentDescription = context.getString(cdString)
    }
}
