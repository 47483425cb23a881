/*
 * Binds an Activity to a detail view made of a header layout and a content layout, both supplied
 * to the DataView base. The content binding stores the item. It fills the title, description and
 * timetable from their default-language text, decoded from HTML. It then formats the date range
 * and shows or hides the timetable, date and age rows. The header binding connects the back and
 * agenda buttons to the shared element click listener. The agenda click reads the stored item only
 * when it fires, so it passes null until the content has been bound.
 */
package cat.bcn.tibidabo.activity.presentation.views

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.base.presentation.changeViewVisibility
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.base.presentation.views.DataView

import me.saket.bettermovementmethod.BetterLinkMovementMethod

import org.threeten.bp.format.DateTimeFormatter

class ActivityDataView(container: ViewGroup?): DataView<Activity>(container) {

    @LayoutRes
    override fun getDataHeaderResource() = R.layout.element_poi_data_header
    @LayoutRes
    override fun getDataContentResource() = R.layout.element_activity_data_content

    /**
     * Written only by bindDataContentView and read by the agenda click listener set up in
     * bindDataHeaderView, since the header binding does not keep the item itself.
     */
    private var activity: Activity? = null

    override fun bindDataHeaderView(dataHeader: View?, poi: Activity) {
        dataHeader?.findViewById<ImageView>(R.id.back)?.run {
            // Set click listener.
            setOnClickListener {
                onDataElementClickListener?.onElementClick(this, "back")
            }
        }

        // The action2 slot is turned into the agenda button, while the logo, action1 and action3
        // slots are hidden below.
        dataHeader?.findViewById<ImageView>(R.id.action2)?.run {
            setImageResource(R.drawable.ic_activitates_stroke)

            // Set click listener.
            setOnClickListener {
                onDataElementClickListener?.onElementClick(this, "timetable", activity)
            }
            visibility = View.VISIBLE
            contentDescription = context.getString(R.string.cd_open_agenda)
        }

        dataHeader?.findViewById<ImageView>(R.id.logo)?.visibility = View.GONE
        dataHeader?.findViewById<ImageView>(R.id.action1)?.visibility = View.GONE
        dataHeader?.findViewById<ImageView>(R.id.action3)?.visibility = View.GONE
    }

    override fun bindDataContentView(dataContent: View?, item: Activity) {
        activity = item

        dataContent?.findViewById<TextView>(R.id.title)?.run {
            text = item.data.title.toDefaultLanguage().decodeFromHtml()
        }
        dataContent?.findViewById<TextView>(R.id.description)?.run {
            text = item.data.description.toDefaultLanguage().decodeFromHtml()

            setLinksClickable(true)
            setLinkTextColor(ContextCompat.getColor(
                context, R.color.blue))

            // Makes the HTML links in the description clickable. When no link listener is set, the
            // lambda returns true, which tells the movement method the click was handled, so no
            // default link handling runs.
            BetterLinkMovementMethod.linkifyHtml(this).setOnLinkClickListener { view, url ->
                onLinkClickListener?.onLinkClick(view, url) ?: true
            }
        }
        dataContent?.findViewById<TextView>(R.id.timetable_value)?.run {
            text = item.data.timetable.toDefaultLanguage().decodeFromHtml()
        }

        // Must come before the date row check below, because date_value is only filled when both
        // dates exist.
        setActivityDate(dataContent, item)

        // The timetable row depends on non-empty default-language text, and the date row needs
        // both a start and an end date.
        changeViewVisibility(
            dataContent?.findViewById<TextView>(R.id.timetable_title),
            dataContent?.findViewById<TextView>(R.id.timetable_value)
        ) { item.data.timetable.toDefaultLanguage().isNotEmpty() }
        changeViewVisibility(
            dataContent?.findViewById<TextView>(R.id.date_title),
            dataContent?.findViewById<TextView>(R.id.date_value)
        ) { item.startDate != null && item.endDate != null }
        // The predicate is always false, so the age row is hidden for every activity.
        changeViewVisibility(
            dataContent?.findViewById<TextView>(R.id.age_title),
            dataContent?.findViewById<TextView>(R.id.age_value)
        ) { false }
    }

    private fun setActivityDate(dataContent: View?, item: Activity) {
        // When either date is null, date_value keeps whatever text it already had, and
        // bindDataContentView hides that row.
        if (item.startDate != null && item.endDate != null) {
            // The date pattern comes from a string resource, so both dates follow the app's
            // localised format.
            val formatter = DateTimeFormatter.ofPattern(dataContent?.resources?.getString(R.string.timetable_date_format))

            dataContent?.findViewById<TextView>(R.id.date_value)?.run {
                text = dataContent.resources?.let { resources ->
                    val startDate = formatter.format(item.startDate)
                    val endDate = formatter.format(item.endDate)
                    // The formatted start and end dates are inserted, in that order, into the
                    // from_to_alt string resource.
                    resources.getString(R.string.from_to_alt, startDate, endDate)
                }
            }
        }

    }

}
