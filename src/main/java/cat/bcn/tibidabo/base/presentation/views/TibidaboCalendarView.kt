/*
 * Shows a paged calendar strip inside a given layout. It switches between a one-row week view and
 * a six-row month view, shows the month title, highlights one selected day and reports clicks to a
 * listener. The init block settles the default locale first, because setup, the header labels, the
 * titles and the cell labels all read Locale.getDefault(). The selection state (selectedView,
 * selectedDate, selectedDayOwner) is shared by the day binder, setCellColor and
 * restorePreviousContainer. This lets a click or a rebind move the highlight from one cell to
 * another. Callers set the listener, may call showInitialDate and showDates, and call release when
 * done.
 */
package cat.bcn.tibidabo.base.presentation.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.children
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.components.CalendarDayViewContainer
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.ScrollMode
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.utils.yearMonth
import java.text.DateFormatSymbols
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.TextStyle

class TibidaboCalendarView(private val context: Context, private val view: View?) {
    private var events: List<LocalDate> = mutableListOf()
    private var selectedView: CalendarDayViewContainer? = null
    private var selectedDate: LocalDate? = null
    private var selectedDayOwner: DayOwner? = null
    private var onDateSelectedListener: OnDateSelectedListener? = null
    /**
     * Starts true; the month selector click flips it after starting the resize animator, and
     * scrollToSelectedDate reads it to choose between scrolling to a date or to a month.
     */
    internal val weekMode = AtomicBoolean(true)
    /**
     * All views come from the passed view, so with a null view every member is null and the
     * calendar methods do nothing.
     */
    internal val calendarHeader: ViewGroup? = view?.findViewById(R.id.calendar_header)
    internal val calendarView: CalendarView? = view?.findViewById(R.id.calendar_view)
    private val monthTitle: TextView? = view?.findViewById(R.id.month_title)
    internal val monthSelector: ImageView? = view?.findViewById(R.id.month_selector)

    interface OnDateSelectedListener {
        fun onDateSelected(date: LocalDate)
    }

    init {
        val currentLocale = Locale.getDefault()
        // Any default language other than Spanish, English or Catalan is replaced process-wide
        // with Catalan, and a short toast says so.
        if (currentLocale.language !in listOf("es", "en", "ca")) {
            Locale.setDefault(Locale("ca"))
            Toast.makeText(
                context,
                "Aquest idioma no és compatible. S'utilitzarà el català.",
                Toast.LENGTH_SHORT
            ).show()
        }
        initializeCalendar()
        initializeViewListeners()
    }

    private fun initializeCalendar() {
        calendarView?.let {
            val configuration = Configuration(it.context.resources.configuration)
            configuration.setLocale(Locale.getDefault())
            it.context.createConfigurationContext(configuration)
        }

        calendarView?.inDateStyle = InDateStyle.FIRST_MONTH
        calendarView?.scrollMode = ScrollMode.PAGED
        calendarView?.hasBoundaries = false
        // Each cell is a seventh of the physical screen width, using integer division, so a
        // 1080-pixel screen gives 154-pixel cells.
        calendarView?.dayWidth = Resources.getSystem().displayMetrics.widthPixels / 7
        calendarView?.dayHeight =
            context.resources.getDimensionPixelSize(
                R.dimen.cell_height_normal
            )

        calendarView?.dayBinder = object : DayBinder<CalendarDayViewContainer> {
            override fun create(view: View) = CalendarDayViewContainer(view)
            override fun bind(container: CalendarDayViewContainer, day: CalendarDay) {
                val symbols = DateFormatSymbols(Locale.getDefault())
                container.dayOfMonth?.text = day.date.dayOfMonth.toString()
                // DayOfWeek runs from Monday=1 to Sunday=7, while the weekdays array puts Sunday
                // at 1; value % 7 + 1 maps Monday to 2 and Sunday to 1.
                container.dayOfWeek?.text =
                    symbols.weekdays[day.date.dayOfWeek.value % 7 + 1]
                // Rebinding the selected date runs the selected branch of setCellColor again, which
                // re-records the cell. Only a click calls the listener, on every click, even when the
                // same date is clicked again.
                val isSelected = day.date == selectedDate
                setCellColor(day, isSelected, container)
                container.container?.setOnClickListener {
                    setCellColor(day, true, container)
                    onDateSelectedListener?.onDateSelected(day.date)
                }
                // The spoken label is built from a pattern in string resources, formatted with the
                // current default locale.
                container.container?.contentDescription = day.date.format(
                    DateTimeFormatterBuilder()
                        .appendPattern(context.getString(R.string.timetable_date_format))
                        .toFormatter(Locale.getDefault())
                )
            }
        }

        val currentMonth = YearMonth.now()
        // The calendar spans 25 months: twelve before the current month, the current month and
        // twelve after.
        val startMonth = currentMonth.minusMonths(12)
        val endMonth = currentMonth.plusMonths(12)

        // This rule must match the one in updateCalendarHeader, or the header labels will not line
        // up with the day columns.
        val firstDayOfWeek = when (Locale.getDefault().language) {
            "en" -> DayOfWeek.SUNDAY
            else -> DayOfWeek.MONDAY
        }
        updateCalendarHeader()

        calendarView?.setup(startMonth, endMonth, firstDayOfWeek)

        calendarView?.scrollToDate(LocalDate.now())
        // The header row is as tall as a cell is wide, so its labels sit in square cells like the
        // days.
        calendarHeader?.let {
            val params = it.layoutParams
            if (params != null) {
                params.height =
                    Resources.getSystem().displayMetrics.widthPixels / 7
            }
            it.layoutParams = params
        }
        monthSelector?.contentDescription = context.getString(R.string.cd_show_expanded_calendar)
    }


    /**
     * Moves the first shift items to the end: with shift 6, [MON..SUN] becomes [SUN, MON..SAT];
     * with 0 the list is unchanged.
     */
    private fun <T> List<T>.rotate(shift: Int): List<T> = drop(shift) + take(shift)

    private fun updateCalendarHeader() {
        val firstDayOfWeek = when (Locale.getDefault().language) {
            "en" -> DayOfWeek.SUNDAY
            else -> DayOfWeek.MONDAY
        }
        // The ordinal of the first day is the number of places to rotate, so Monday keeps ISO
        // order and Sunday moves to the front.
        val daysOfWeek = DayOfWeek.values().toList().rotate(firstDayOfWeek.ordinal)
        // Each header child must be a TextView, and there can be at most seven of them, one per
        // rotated weekday.
        calendarHeader?.children?.forEachIndexed { index, view ->
            (view as TextView).text = daysOfWeek[index].getDisplayName(
                TextStyle.SHORT, Locale.getDefault()
            ).removeSuffix(".")
        }
    }

    private fun setCellColor(
        day: CalendarDay,
        isSelected: Boolean,
        container: CalendarDayViewContainer,
    ) {
        // The selected branch clears the previously selected cell before replacing the references,
        // so at most one cell shows as selected.
        if (isSelected) {
            restorePreviousContainer()
            selectedView = container
            selectedDate = day.date
            selectedDayOwner = day.owner
            setBackgroundDrawable(selectedView?.background, true)
            setDayColor(selectedDayOwner, selectedView?.dayOfMonth, true)
        } else {
            setDayColor(day.owner, container.dayOfMonth, false)
            setBackgroundDrawable(container.background, false)
        }
    }

    private fun formatMonthName(month: String, year: Int? = null): String {
        // Catalan month names can carry a "de " or "d’" prefix, and this map strips it; any name
        // not in the map passes through unchanged.
        val capitalizedMonth = mapOf(
            "d’abril" to "abril",
            "d’agost" to "agost",
            "d’octubre" to "octubre",
            "de gener" to "gener",
            "de febrer" to "febrer",
            "de març" to "març",
            "de maig" to "maig",
            "de juny" to "juny",
            "de juliol" to "juliol",
            "de setembre" to "setembre",
            "de novembre" to "novembre",
            "de desembre" to "desembre"
        )[month] ?: month

        // Only the first character is title-cased, so "de gener" becomes "gener" and then "Gener",
        // and with a year it becomes "Gener" followed by a space and the year.
        val formattedMonth = if (capitalizedMonth.isNotEmpty()) {
            val firstChar = capitalizedMonth[0]
            val capitalizedFirstChar =
                if (firstChar.isLowerCase())
                    firstChar.titlecase(Locale.getDefault())
                else firstChar.toString()
            capitalizedFirstChar + capitalizedMonth.substring(1)
        } else {
            capitalizedMonth
        }
        return if (year != null) "$formattedMonth $year" else formattedMonth
    }

    /**
     * Dims the cell recorded as selected, using the owner saved with it, so a day outside the
     * month gets its gray text back.
     */
    private fun restorePreviousContainer() {
        setBackgroundDrawable(selectedView?.background, false)
        setDayColor(selectedDayOwner, selectedView?.dayOfMonth, false)
    }

    /**
     * White marks the selection; days outside the month are dark gray; days of the month get the
     * 75% semi-transparent color.
     */
    private fun setDayColor(dayOwner: DayOwner?, textView: TextView?, isSelected: Boolean) {
        when {
            isSelected -> setTextColor(textView, android.R.color.white)
            dayOwner != DayOwner.THIS_MONTH -> setTextColor(textView, R.color.darkGray)
            else -> setTextColor(textView, R.color.semiTransparent_75)
        }
    }

    private fun setTextColor(textView: TextView?, color: Int) {
        textView?.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * The selection background is hidden with INVISIBLE rather than GONE, so the cell layout keeps
     * its space.
     */
    private fun setBackgroundDrawable(view: View?, isSelected: Boolean) {
        view?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    private fun initializeViewListeners() {
        // Runs on each page change and rebuilds the title from the page that is now shown.
        calendarView?.monthScrollListener = { month ->
            monthTitle?.let { title ->
                title.text = when {
                    // With six rows, the title is the page's own month and year.
                    calendarView?.maxRowCount == 6 -> {
                        formatMonthName(
                            month.yearMonth.month.getDisplayName(
                                TextStyle.FULL_STANDALONE,
                                Locale.getDefault()
                            ), month.year
                        )
                    }

                    // If the first and last shown days fall in the same month, that month is shown
                    // with its year.
                    month.weekDays.first().first().date.yearMonth == month.weekDays.last()
                        .last().date.yearMonth -> {
                        formatMonthName(
                            month.weekDays.first().first().date.yearMonth.month.getDisplayName(
                                TextStyle.FULL_STANDALONE,
                                Locale.getDefault()
                            ), month.weekDays.first().first().date.year
                        )
                    }

                    else -> {
                        // Otherwise the page spans two months, and the title joins both names with
                        // a dash and no year, for example "Gener-Febrer".
                        formatMonthName(
                            month.weekDays.first().first().date.yearMonth.month.getDisplayName(
                                TextStyle.FULL_STANDALONE,
                                Locale.getDefault()
                            )
                        ) + "-" +
                                formatMonthName(
                                    month.weekDays.last().last().date.yearMonth.month.getDisplayName(
                                        TextStyle.FULL_STANDALONE,
                                        Locale.getDefault()
                                    )
                                )
                    }
                }
            }
        }

        monthSelector?.setOnClickListener {
            calendarView?.let { calendarView ->
                val collapsedHeight = calendarView.context.resources.getDimensionPixelSize(
                    R.dimen.cell_height_normal
                )
                // dayHeight was set from the same dimension as collapsedHeight, so the expanded
                // height is six cells.
                val expandedHeight = calendarView.dayHeight * 6
                // While weekMode is true, the calendar grows from one cell to six; once it is
                // false, it shrinks back.
                ValueAnimator.ofInt(
                    if (!weekMode.get()) expandedHeight else collapsedHeight,
                    if (weekMode.get()) expandedHeight else collapsedHeight
                ).apply {
                    addListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                // The calendar is hidden during the resize and shown again when
                                // the animation ends.
                                calendarView.visibility = View.GONE
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                calendarView.visibility = View.VISIBLE
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        }
                    )
                    // Each step writes the animated value into the layout height and reassigns the
                    // params so the new height takes effect.
                    addUpdateListener {
                        val params = calendarView.layoutParams
                        params.height = it.animatedValue as Int
                        calendarView.layoutParams = params
                    }
                    addListener(WeekModeAnimatorListener(this@TibidaboCalendarView, calendarView))
                    addListener(MonthModeAnimatorListener(this@TibidaboCalendarView, calendarView))
                    // A zero duration makes the change of height immediate instead of gradual.
                    duration = 0
                }.run {
                    start()
                }
            }
            // The flip happens after start(), so the from and to values above were read from the
            // state before the click.
            weekMode.getAndSet(!weekMode.get())
        }
    }

    /**
     * Rebinds each given date; a date listed twice is rebound twice.
     */
    fun showDates(dates: List<LocalDate>) {
        events = dates
        for (date in dates) {
            calendarView?.notifyDateChanged(date)
        }
    }

    fun setOnDateSelectedListener(onDateSelectedListener: OnDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener
    }

    /**
     * Drops the selection, the listener and the calendar's child views, so no cell or callback is
     * held after the screen is gone.
     */
    fun release() {
        selectedView = null
        selectedDate = null
        selectedDayOwner = null
        calendarView?.removeAllViews()
        onDateSelectedListener = null
    }

    /**
     * Setting selectedDate before cells bind lets the binder highlight this date; the owner is
     * taken as the current month.
     */
    fun showInitialDate(initialDate: LocalDate) {
        selectedDate = initialDate
        selectedDayOwner = DayOwner.THIS_MONTH
        scrollToSelectedDate()
    }

    /**
     * Does nothing when no date is selected.
     */
    internal fun scrollToSelectedDate() {
        if (weekMode.get()) {
            selectedDate?.let { calendarView?.scrollToDate(it) }
        } else {
            selectedDate?.yearMonth?.let { calendarView?.scrollToMonth(it) }
        }
    }
}
