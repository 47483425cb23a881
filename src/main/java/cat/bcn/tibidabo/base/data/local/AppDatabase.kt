/*
 * Defines the app's Room database: it lists the stored tables, registers Converters for column
 * types Room cannot store directly, and exposes one DAO per feature. Callers get an instance from
 * getDatabase and reach data only through the DAO getters, which Room implements.
 */
package cat.bcn.tibidabo.base.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import cat.bcn.tibidabo.accessibility.data.local.AccessibilityDao
import cat.bcn.tibidabo.accessibility.domain.model.Accessibility
import cat.bcn.tibidabo.activity.data.local.ActivityDao
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.help.data.local.HelpDao
import cat.bcn.tibidabo.help.domain.model.Help
import cat.bcn.tibidabo.home.data.local.HighlightDao
import cat.bcn.tibidabo.home.domain.model.Highlight
import cat.bcn.tibidabo.message.data.local.MessageDao
import cat.bcn.tibidabo.message.domain.model.Message
import cat.bcn.tibidabo.pois.data.local.PoiDao
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.poll.data.local.QuestionDao
import cat.bcn.tibidabo.poll.data.local.ResponseDao
import cat.bcn.tibidabo.poll.domain.model.Question
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse
import cat.bcn.tibidabo.tibiclub.data.local.DiscountDao
import cat.bcn.tibidabo.tibiclub.domain.model.Discount
import cat.bcn.tibidabo.timetable.data.local.TimetableDao
import cat.bcn.tibidabo.timetable.data.remote.TimetableEntity
import cat.bcn.tibidabo.transport.data.local.TransportDao
import cat.bcn.tibidabo.transport.domain.model.Transport

/**
 * Each listed class becomes a table; changing any of them without raising the version makes Room
 * refuse the existing file because the schema no longer matches.
 */
@Database(entities = [
    Highlight::class,
    Transport::class,
    Discount::class,
    Poi::class,
    Activity::class,
    Accessibility::class,
    Question::class,
    QuestionResponse::class,
    Message::class,
    TimetableEntity::class,
    Help::class], version = 10)
/**
 * Registered database-wide, so any entity field whose type Converters handles is stored through
 * those functions.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun highlightDao(): HighlightDao

    abstract fun discountsDao(): DiscountDao

    abstract fun transportsDao(): TransportDao

    abstract fun activityDao(): ActivityDao

    abstract fun helpDao(): HelpDao

    abstract fun poiDao(): PoiDao

    abstract fun accessibilityDao(): AccessibilityDao

    abstract fun timetableDao(): TimetableDao

    abstract fun questionDao(): QuestionDao

    abstract fun responseDao(): ResponseDao

    abstract fun messagesDao(): MessageDao

    companion object {

        /**
         * Each call builds a new database object; the application context is used so the instance
         * does not hold on to whatever component passed its context in.
         */
        fun getDatabase(context: Context): AppDatabase {
            // With destructive fallback, a version change that has no registered migration drops
            // and recreates every table, so locally stored rows are discarded.
            return Room.databaseBuilder(context.applicationContext,
                AppDatabase::class.java, "tibidabo.db")
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
