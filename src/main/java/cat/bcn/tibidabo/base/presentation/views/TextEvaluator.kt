/*
 * Picks one of two values instead of blending them: the start value until fraction reaches 0.5,
 * then the end value. For example, 0.49 gives start and 0.5 gives end.
 */
package cat.bcn.tibidabo.base.presentation.views

import android.animation.TypeEvaluator

internal class TextEvaluator : TypeEvaluator<Int> {
    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
        return if (fraction < 0.5) {
            startValue
        } else endValue
    }
}
