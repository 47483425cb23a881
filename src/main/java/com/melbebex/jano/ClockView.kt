/*
 * Draws an analog clock by using the dial drawable as the view background and rotating three hand
 * drawables about the view centre. On attach, a coroutine on the Default dispatcher calls
 * onTimeChanged once a second. onTimeChanged posts to the UI thread, where it refreshes the
 * calendar and invalidates the view. On detach the running flag ends the loop and the job is
 * cancelled. onMeasure shrinks the dial's intrinsic size to fit the constraints while keeping its
 * aspect ratio. The changed flag makes onDraw recompute the hand bounds only on the first draw
 * after a size change.
 */
package com.melbebex.jano

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.min

import com.melbebex.hestia.getDrawableFor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClockView : View {

    /**
     * These ImageViews are never added to a layout; they only hold the hand drawables that onDraw
     * reads.
     */
    private lateinit var hourHand: ImageView
    private lateinit var minuteHand: ImageView
    private lateinit var secondHand: ImageView
    private lateinit var calendar: Calendar

    private var attached: Boolean = false
    /**
     * Set by onSizeChanged and cleared at the end of onDraw, so setBoundsIfChanged recomputes
     * bounds once per size change.
     */
    private var changed: Boolean = false
    private var availableWidth: Int = 0
    private var availableHeight: Int = 0
    private var tickJob: Job? = null

    /**
     * Set to false on detach and back to true on attach, before a new loop starts.
     */
    private val running: AtomicBoolean = AtomicBoolean(true)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initializeViewComponents(context, attrs)
    }

    private fun initializeViewComponents(context: Context, attrs: AttributeSet?) {

        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ClockView)

        // Each attribute falls back to a bundled drawable, and the !! throws if that fallback
        // cannot be loaded.
        val dialDrawable: Drawable = array.getDrawable(R.styleable.ClockView_dial) ?: getDrawableFor(context, R.drawable.dial)!!
        val hourHandDrawable: Drawable = array.getDrawable(R.styleable.ClockView_hand_hour) ?: getDrawableFor(context, R.drawable.hour_hand)!!
        val minutesHandDrawable: Drawable = array.getDrawable(R.styleable.ClockView_hand_minutes) ?: getDrawableFor(context, R.drawable.minutes_hand)!!
        val secondsHandDrawable: Drawable = array.getDrawable(R.styleable.ClockView_hand_seconds) ?: getDrawableFor(context, R.drawable.minutes_hand)!!

        // Time is read here and read again on every tick in onTimeChanged.
        calendar = Calendar.getInstance(Locale.getDefault())

        array.recycle()

        // The dial becomes the background so that onMeasure can read its intrinsic size.
        background = dialDrawable

        hourHand = ImageView(context).apply {
            setImageDrawable(hourHandDrawable)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        minuteHand = ImageView(context).apply {
            setImageDrawable(minutesHandDrawable)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        secondHand = ImageView(context).apply {
            setImageDrawable(secondsHandDrawable)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The attached guard stops a second attach from starting a second ticking loop.
        if (!attached) {
            attached = !attached
            // Detach leaves running false, so it must be reset here or the new loop would exit on
            // its first check.
            running.set(true)
            tickJob = CoroutineScope(Dispatchers.Default).launch {
                while (running.get()) {
                    onTimeChanged()
                    delay(1_000)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (attached) {
            attached = !attached
            running.set(false)
            // Cancelling also interrupts a pending delay, so the loop stops without waiting out
            // the second.
            tickJob?.cancel()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val intrinsicWidth = background.intrinsicWidth
        val intrinsicHeight = background.intrinsicHeight

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // For a 600x400 dial with width AT_MOST 300, scaleWidth is 0.5, and taking the smaller
        // scale for both sides gives 300x200.
        val scaleWidth = getScale(widthMode, widthSize, intrinsicWidth)
        val scaleHeight = getScale(heightMode, heightSize, intrinsicHeight)
        val scaledWidth = intrinsicWidth * min(scaleWidth, scaleHeight)
        val scaledHeight = intrinsicHeight * min(scaleWidth, scaleHeight)

        setMeasuredDimension(
                resolveSizeAndState(scaledWidth.toInt(), widthMeasureSpec, 0),
                resolveSizeAndState(scaledHeight.toInt(), heightMeasureSpec, 0)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        changed = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Size is taken from the current layout bounds on every draw, and setBoundsIfChanged also
        // reads availableHeight.
        availableWidth = right - left
        availableHeight = bottom - top

        val x: Int = availableWidth / 2
        val y: Int = availableHeight / 2

        // Calendar.HOUR runs from 0 to 11, so 3 maps to 90 degrees; the hour hand ignores minutes
        // and moves only on the hour.
        rotateAndDraw(hourHand.drawable, canvas, (calendar.get(Calendar.HOUR) / 12f) * 360f, x, y)
        rotateAndDraw(minuteHand.drawable, canvas, (calendar.get(Calendar.MINUTE) / 60f) * 360f, x, y)
        rotateAndDraw(secondHand.drawable, canvas, (calendar.get(Calendar.SECOND) / 60f) * 360f, x, y)

        // The flag is cleared only after all three hands are drawn, so each hand gets its bounds
        // in the same frame.
        if(changed) changed = !changed
    }

    /**
     * save and restore keep each hand's rotation from carrying over to the next hand.
     */
    private fun rotateAndDraw(drawable: Drawable, canvas: Canvas, degrees: Float, centerX: Int, centerY: Int) {
        canvas.save()
        canvas.rotate(degrees, centerX.toFloat(), centerY.toFloat())
        setBoundsIfChanged(drawable, centerX, centerY)
        drawable.draw(canvas)
        canvas.restore()
    }

    private fun setBoundsIfChanged(drawable: Drawable, centerX: Int, centerY: Int) {
        if(changed) {
            // The bounds are set in unrotated coordinates, and the canvas rotation then turns
            // them. For availableHeight 500 and a 100x300 drawable, this gives left cx-10, top
            // cy-120, right cx+10 and bottom cy+30.
            drawable.setBounds(
                    centerX - drawable.intrinsicWidth / 10,
                    centerY - (availableHeight / 5) - (drawable.intrinsicHeight / 15),
                    centerX + (drawable.intrinsicWidth / 10),
                    centerY + 30
            )
        }
    }

    private fun onTimeChanged() {
        post {
            // Running inside post keeps calendar writes and invalidate on the UI thread, which is
            // also where onDraw reads the calendar.
            calendar.timeInMillis = System.currentTimeMillis()
            invalidate()
        }
    }

    /**
     * Returns 1 when the mode is UNSPECIFIED or when size fits the dial, so the dial is never
     * scaled up; otherwise it returns size divided by the intrinsic size.
     */
    private fun getScale(mode: Int, size: Int, maxSize: Int): Float = if (mode == MeasureSpec.UNSPECIFIED || size >= maxSize) 1f else size.toFloat() / maxSize.toFloat()
}
