/*
 * Runs topic and poll synchronization through their repositories each time the network becomes
 * available, and appends each outcome to a log file in the app's files directory.
 * startSynchronization registers the network listener, and stopSynchronization unregisters it and
 * drops the monitor. synchronizeData starts the two kinds of sync separately. Each kind sits
 * behind its own flag, so a repeat request is ignored while one of that kind is still running.
 */
package cat.bcn.tibidabo.synchronization.service

import android.content.Context
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.notifications.data.repository.NotificationsRepository
import cat.bcn.tibidabo.poll.data.repository.PollRepository
import cat.bcn.tibidabo.synchronization.domain.usecases.SynchronizePolls
import cat.bcn.tibidabo.synchronization.domain.usecases.SynchronizeTopics
import com.melbebex.skynet.ConnectionStateMonitor
import com.melbebex.skynet.ConnectionStateMonitorFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import org.threeten.bp.LocalDateTime

class TibidaboSynchronization(
    private val context: Context,
    private val notificationRepository: NotificationsRepository,
    private val pollRepository: PollRepository
) {

    /**
     * Created on first start and set to null on stop, so starting again after a stop builds a new
     * monitor.
     */
    private var connectionStateMonitor: ConnectionStateMonitor? = null
    private val listeners: MutableList<OnSynchronizationChange> = mutableListOf()

    /**
     * True from the moment a sync of that kind starts until its result callback runs.
     */
    private val synchronizingTopics = AtomicBoolean(false)
    private val synchronizingPolls = AtomicBoolean(false)

    companion object {
        const val SYNCHRONIZATION_FILE = "synchronization_log.txt"
    }

    fun startSynchronization() {
        // Keeps an existing monitor when start is called again.
        connectionStateMonitor = connectionStateMonitor ?: ConnectionStateMonitorFactory(context).build()
        connectionStateMonitor?.registerNetworkListener(object :
            ConnectionStateMonitor.OnNetworkConnectionChange {
            override fun onAvailable() {
                synchronizeData { writeLog(it) }
            }

            override fun onLost() {}
        })
    }

    fun stopSynchronization() {
        listeners.clear()
        connectionStateMonitor?.unregisterNetworkListener()
        connectionStateMonitor = null
    }

    fun addOnSynchronizationChangeListener(listener: OnSynchronizationChange) {
        listeners.add(listener)
    }

    fun removeOnSynchronizationChangeListener(listener: OnSynchronizationChange) {
        listeners.remove(listener)
    }

    /**
     * onResult fires once for each kind that actually starts, in whatever order they finish.
     */
    internal fun synchronizeData(onResult: (Response<String>) -> Unit = {}) {
        synchronizeTopicSubscription(onResult)
        synchronizePolls(onResult)
    }

    private fun synchronizeTopicSubscription(onResult: (Response<String>) -> Unit = {}) {
        if (synchronizingTopics.get()) return

        synchronizingTopics.getAndSet(true)
        SynchronizeTopics(notificationRepository).execute(Unit) {
            onResult(it)
            // The flag is cleared only after onResult returns, so a sync requested from inside
            // onResult is skipped.
            synchronizingTopics.getAndSet(false)
        }
    }

    private fun synchronizePolls(onResult: (Response<String>) -> Unit = {}) {
        if (synchronizingPolls.get()) return

        synchronizingPolls.getAndSet(true)
        SynchronizePolls(pollRepository).execute(Unit) {
            onResult(it)
            synchronizingPolls.getAndSet(false)
        }
    }

    /**
     * Produces LocalDateTime's ISO-8601 text, a space, the message, a space and a newline.
     */
    private fun getLog(message: String) = "${LocalDateTime.now()} $message \n"

    private fun writeLog(response: Response<String>) {
        when (response) {
            is Response.Success -> writeLog(getLog(response.data))
            // Having nothing left to synchronize is not logged
            is Response.Error -> if (response.error != "No Unsync Items") {
                writeLog(getLog(response.error))
            }
        }
    }

    private fun writeLog(log: String) {
        // Reads and rewrites the whole file each time, with the old contents first, so entries
        // stay ordered from oldest to newest.
        var finalLog = log
        val file = File(context.filesDir, SYNCHRONIZATION_FILE)
        if (file.exists()) {
            val fileMessage = readLog(file)
            finalLog = fileMessage + finalLog
        }

        val fos = FileOutputStream(file)

        try {
            fos.write(finalLog.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fos.close()
        }
    }

    private fun readLog(file: File): String {
        // The buffer is sized to the file's length, filled by a single read and decoded with the
        // default charset.
        val data = ByteArray(file.length().toInt())
        val fis = FileInputStream(file)

        try {
            fis.read(data)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fis.close()
        }
        return String(data)
    }

    interface OnSynchronizationChange {
        /**
         * Both callbacks default to no-ops, so an implementer overrides only the ones it needs.
         */
        fun onSuccess(data: Any) {}
        fun onError(error: String) {}
    }
}
