/*
 * Stores notification topic subscriptions as Gson JSON in a private SharedPreferences file, with
 * one slot each for location, version and language. subscribeTo and unsubscribeFrom choose the
 * slot, saveTopic and removeTopic write it, and getTopic reads it back for the three getters.
 * Pending unsynced changes live under separate action-kind keys: addToUnsyncTopics writes them,
 * getUnsyncTopics lists them and removeFromUnsyncTopics deletes them. Failures are caught and
 * reported as Response.Error instead of being thrown.
 */
package cat.bcn.tibidabo.notifications.data.datasources

import android.content.Context
import android.content.SharedPreferences

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.notifications.domain.model.Topic

import com.google.gson.Gson

class LocalNotificationDataSource(context: Context) : NotificationDataSource {
    companion object {
        const val TOPIC_PREFERENCES = "cat.bcn.tibidabo.topics"
        const val LANGUAGE_TOPIC = "languageTopic"
        const val LOCATION_TOPIC = "locationTopic"
        const val VERSION_TOPIC = "versionTopic"
        const val LANGUAGE = "language"
        const val LOCATION = "location"
        const val VERSION = "version"
    }

    /**
     * Declared nullable, so every access uses safe calls; if it is null, writes do nothing but
     * still report Success, and reads yield Topic.EMPTY.
     */
    private val preferences: SharedPreferences? = context.getSharedPreferences(TOPIC_PREFERENCES, Context.MODE_PRIVATE)
    override fun isSubscribedToTopics() = super.isSubscribedToTopics()

    override fun subscribeTo(topic: Topic, onResult: (Response<Topic>) -> Unit) {
        // Order matters here: insidePark is checked first, so a topic named "tibidabo_android_x"
        // with insidePark true goes to locationTopic, not versionTopic; everything else goes to
        // languageTopic.
        when {
            topic.insidePark -> saveTopic(topic, LOCATION_TOPIC, onResult)
            topic.topic.startsWith("tibidabo_android_") -> saveTopic(topic, VERSION_TOPIC, onResult)
            else -> saveTopic(topic, LANGUAGE_TOPIC, onResult)
        }
    }

    /**
     * Removal uses the same routing as subscribeTo, and clears the slot only while it holds this
     * topic, so replaying an old unsubscribe keeps a newer subscription.
     */
    override fun unsubscribeFrom(topic: Topic, onResult: (Response<Topic>) -> Unit) {
        when {
            topic.insidePark -> removeTopic(topic, LOCATION_TOPIC, onResult)
            topic.topic.startsWith("tibidabo_android_") -> removeTopic(topic, VERSION_TOPIC, onResult)
            else -> removeTopic(topic, LANGUAGE_TOPIC, onResult)
        }
    }

    private fun saveTopic(topic: Topic, key: String, onResult: (Response<Topic>) -> Unit) {
        try {
            val topicString = Gson().toJson(topic)
            // apply() writes asynchronously, so Success is reported before the value reaches disk.
            // A pending subscription for the same slot is older than this one, so it is dropped
            // and a later sync does not replay it ("languageTopic" drops "subscribeTo-language").
            preferences?.edit()?.putString(key, topicString)?.remove("subscribeTo-" + key.removeSuffix("Topic"))?.apply()
            onResult(Response.Success(topic))
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to subscribe to topic"))
        }
    }

    private fun removeTopic(topic: Topic, key: String, onResult: (Response<Topic>) -> Unit) {
        try {
            // Topics are compared only by their topic string, and Success is reported whether or
            // not the slot was cleared.
            if (getTopic(key).topic == topic.topic) preferences?.edit()?.remove(key)?.apply()
            onResult(Response.Success(topic))
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error())
        }
    }

    override fun getLanguageTopic() = getTopic(LANGUAGE_TOPIC)

    override fun getLocationTopic() = getTopic(LOCATION_TOPIC)

    override fun getVersionTopic() = getTopic(VERSION_TOPIC)

    /**
     * A missing key reads as an empty string, and a null parse result or any exception yields
     * Topic.EMPTY, so callers never get null.
     */
    private fun getTopic(key: String): Topic {
        return try {
            val jsonTopic = preferences?.getString(key, "") ?: ""
            Gson().fromJson(jsonTopic, Topic::class.java) ?: Topic.EMPTY
        } catch (e: Exception) {
            e.printStackTrace()
            Topic.EMPTY
        }
    }

    override fun addToUnsyncTopics(action: String, topic: Topic, onResult: (Response<Topic>) -> Unit) {
        try {
            // Uses the same routing as subscribeTo but with short kind names, giving keys such as
            // "unsubscribeFrom-location"; a second call with the same action and kind overwrites
            // the first.
            val key = when {
                topic.insidePark -> LOCATION
                topic.topic.startsWith("tibidabo_android_") -> VERSION
                else -> LANGUAGE
            }
            val topicString = Gson().toJson(topic)
            preferences?.edit()?.putString("$action-$key", topicString)?.apply()
            onResult(Response.Success(topic))
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to update topic state"))
        }
    }

    /**
     * action must be the full stored key, such as "subscribeTo-version", matching the keys
     * returned by getUnsyncTopics; removing an absent key still reports Success.
     */
    override fun removeFromUnsyncTopics(action: String, onResult: (Response<Unit>) -> Unit) {
        try {
            preferences?.edit()?.remove(action)?.apply()
            onResult(Response.Success(Unit))
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to update topic state"))
        }
    }

    override fun getUnsyncTopics(onResult: (Response<Map<String, Topic>>) -> Unit) {
        val topics = mutableMapOf<String, Topic>()
        // Only the six fixed keys built from two actions and three kinds are checked, and entries
        // equal to Topic.EMPTY are skipped.
        listOf("subscribeTo", "unsubscribeFrom").forEach { function ->
            listOf("language", "location", "version").forEach { type ->
                val topic = getUnsyncTopic(function+"-"+type)
                if (topic != Topic.EMPTY) topics[function+"-"+type] = topic
            }
        }

        // An empty result is reported as an Error, not an empty Success, so callers must treat "No
        // Unsync Items" as nothing to sync.
        if(topics.isEmpty()){
            onResult(Response.Error("No Unsync Items"))
            return
        }else{
            onResult(Response.Success(topics))
            return
        }
    }

    private fun getUnsyncTopic(key: String): Topic {
        return try {
            val jsonTopic = preferences?.getString(key, "") ?: ""
            if(jsonTopic.isNotEmpty()) Gson().fromJson(jsonTopic, Topic::class.java) else Topic.EMPTY
        } catch (e: Exception) {
            e.printStackTrace()
            Topic.EMPTY
        }
    }
}
