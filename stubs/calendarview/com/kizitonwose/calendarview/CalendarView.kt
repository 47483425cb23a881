// Stand-in for com.kizitonwose:CalendarView 1.x, which is served at no version: a small working
// calendar with only the members the app uses. A horizontal list of pages, each the week rows of a
// month (or a group of at most maxRowCount rows), whose day cells are inflated from
// dayViewResource and filled by dayBinder. In a layout, app:cv_dayViewResource and
// app:cv_maxRowCount set those two.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.ScrollMode
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayViewResource: Int = findAttribute(attrs, "cv_dayViewResource") { attrs!!.getAttributeResourceValue(it, 0) } ?: 0
        set(value) { field = value; resetCells() }

    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; resetCells() }

    /**
     * A width or height of 0 or less gives a seventh of the calendar's width and the cell's own
     * height.
     */
    var dayWidth: Int = 0
        set(value) { field = value; resetCells() }

    var dayHeight: Int = 0
        set(value) { field = value; resetCells() }

    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    var inDateStyle: InDateStyle = InDateStyle.ALL_MONTHS
        set(value) { field = value; updateMonths() }

    /**
     * Without boundaries the weeks run on from one month into the next, and each page holds
     * maxRowCount of them.
     */
    var hasBoundaries: Boolean = true
        set(value) { field = value; updateMonths() }

    var maxRowCount: Int = findAttribute(attrs, "cv_maxRowCount") { attrs!!.getAttributeIntValue(it, 6) } ?: 6
        set(value) { field = value; updateMonths() }

    var scrollMode: ScrollMode = ScrollMode.CONTINUOUS
        set(value) {
            field = value
            snapHelper.attachToRecyclerView(if (value == ScrollMode.PAGED) this else null)
        }

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var months: List<CalendarMonth> = emptyList()
    private var lastScrolledMonth: CalendarMonth? = null
    private val snapHelper = PagerSnapHelper()

    init {
        // The calendar always scrolls horizontally in this stub, unlike the library, which has an
        // orientation property that defaults to vertical.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = MonthAdapter()
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                notifyMonthScrollListenerIfNeeded()
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        updateMonths()
    }

    fun scrollToDate(date: LocalDate) {
        scrollToIndex(months.indexOfFirst { month ->
            month.weekDays.any { week -> week.any { it.date == date && it.owner == DayOwner.THIS_MONTH } }
        })
    }

    fun scrollToMonth(month: YearMonth) {
        scrollToIndex(months.indexOfFirst { it.yearMonth == month })
    }

    /**
     * Binds again the cells that show the date.
     */
    fun notifyDateChanged(date: LocalDate) {
        months.forEachIndexed { index, month ->
            if (month.weekDays.any { week -> week.any { it.date == date } }) adapter?.notifyItemChanged(index, date)
        }
    }

    private fun scrollToIndex(index: Int) {
        if (index != -1) (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
    }

    /**
     * Attributes are matched by raw name in the layout's own AttributeSet only, so values given
     * through a style or theme are not read here, unlike the library, which reads its attributes
     * through obtainStyledAttributes.
     */
    private fun <T> findAttribute(attrs: AttributeSet?, name: String, read: (Int) -> T): T? {
        if (attrs == null) return null
        return (0 until attrs.attributeCount).firstOrNull { attrs.getAttributeName(it) == name }?.let(read)
    }

    private fun resetCells() {
        adapter = MonthAdapter()
    }

    /**
     * The pages are built again; the calendar stays on the date it showed.
     */
    private fun updateMonths() {
        val shownDate = visibleMonth()?.weekDays?.flatten()?.firstOrNull { it.owner == DayOwner.THIS_MONTH }?.date
        months = generateMonths()
        lastScrolledMonth = null
        adapter?.notifyDataSetChanged()
        shownDate?.let { scrollToDate(it) }
    }

    private fun visibleMonth(): CalendarMonth? {
        val manager = layoutManager as LinearLayoutManager
        val position = manager.findFirstCompletelyVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }
            ?: manager.findFirstVisibleItemPosition()
        return months.getOrNull(position)
    }

    private fun notifyMonthScrollListenerIfNeeded() {
        val month = visibleMonth() ?: return
        if (month != lastScrolledMonth) {
            lastScrolledMonth = month
            monthScrollListener?.invoke(month)
        }
    }

    private fun generateMonths(): List<CalendarMonth> {
        val start = startMonth ?: return emptyList()
        val end = endMonth ?: return emptyList()

        if (!hasBoundaries) {
            return generateWeeks(start.atDay(1), end.atEndOfMonth(), true).chunked(maxRowCount).map { weeks ->
                CalendarMonth(weeks.first().first { it.owner == DayOwner.THIS_MONTH }.date.yearMonth, weeks)
            }
        }

        return generateSequence(start) { it.plusMonths(1) }.takeWhile { it <= end }.flatMap { month ->
            val withInDates = inDateStyle == InDateStyle.ALL_MONTHS || month == start
            generateWeeks(month.atDay(1), month.atEndOfMonth(), withInDates).chunked(maxRowCount)
                .map { CalendarMonth(month, it) }
        }.toList()
    }

    /**
     * The days from first to last in rows of seven, led by the previous month's days back to
     * firstDayOfWeek when withInDates is set, and filled up with the next month's days.
     */
    private fun generateWeeks(first: LocalDate, last: LocalDate, withInDates: Boolean): List<List<CalendarDay>> {
        val inDates = if (withInDates) (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7 else 0
        val days = mutableListOf<CalendarDay>()
        var date = first.minusDays(inDates.toLong())

        while (date < first) {
            days.add(CalendarDay(date, DayOwner.PREVIOUS_MONTH))
            date = date.plusDays(1)
        }
        while (date <= last) {
            days.add(CalendarDay(date, DayOwner.THIS_MONTH))
            date = date.plusDays(1)
        }
        while (days.size % 7 != 0) {
            days.add(CalendarDay(date, DayOwner.NEXT_MONTH))
            date = date.plusDays(1)
        }
        return days.chunked(7)
    }

    private inner class MonthAdapter : RecyclerView.Adapter<MonthViewHolder>() {

        override fun getItemCount(): Int = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder =
            MonthViewHolder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            })

        override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
            holder.bind(months[position])
        }

        override fun onBindViewHolder(holder: MonthViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) holder.bind(months[position])
            else payloads.forEach { date -> holder.bindDate(date as LocalDate) }
        }
    }

    private inner class MonthViewHolder(private val root: LinearLayout) : RecyclerView.ViewHolder(root) {

        private val rows = mutableListOf<List<ViewContainer?>>()
        private var month: CalendarMonth? = null

        fun bind(month: CalendarMonth) {
            this.month = month
            while (rows.size < month.weekDays.size) addRow()
            rows.indices.forEach { root.getChildAt(it).visibility = if (it < month.weekDays.size) View.VISIBLE else View.GONE }
            month.weekDays.forEachIndexed { row, week -> week.forEachIndexed { column, day -> bindDay(rows[row][column], day) } }
        }

        fun bindDate(date: LocalDate) {
            month?.weekDays?.forEachIndexed { row, week ->
                week.forEachIndexed { column, day -> if (day.date == date) bindDay(rows[row][column], day) }
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun bindDay(container: ViewContainer?, day: CalendarDay) {
            container?.let { (dayBinder as? DayBinder<ViewContainer>)?.bind(it, day) }
        }

        private fun addRow() {
            val row = LinearLayout(root.context).apply { orientation = LinearLayout.HORIZONTAL }
            rows.add((0 until 7).map {
                if (dayViewResource == 0) return@map null
                val dayView = LayoutInflater.from(root.context).inflate(dayViewResource, row, false)
                dayView.layoutParams = LinearLayout.LayoutParams(
                    if (dayWidth > 0) dayWidth else 0,
                    if (dayHeight > 0) dayHeight else dayView.layoutParams.height,
                    if (dayWidth > 0) 0f else 1f
                )
                row.addView(dayView)
                dayBinder?.create(dayView)
            })
            root.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }
}
