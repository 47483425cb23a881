/*
 * Final pager page, shown once the poll ends, that reuses a generic no-information layout with an
 * answered-poll message and icon.
 */
package cat.bcn.tibidabo.poll.presentation.fragments

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.fragments.BaseFragment

class EndPollFragment : BaseFragment() {
    override fun getMainView(): Int = R.layout.element_no_info

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        // The lookups are null-safe, so a layout without these views just leaves them unset.
        this.view!!.findViewById<TextView>(R.id.noInfoText)?.let {it.text = getString(R.string.poll_answered)}
        this.view!!.findViewById<ImageView>(R.id.noInfoIcon)?.let {it.setImageResource(R.drawable.ic_query_stroke)}
    }
}
