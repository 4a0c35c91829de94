/*
 * Stores and reads per-user flags and string values in the SharedPreferences from
 * UserDataPrefs.getUserPrefs, keyed by the enum constant's name. Setters first compare with the
 * stored value and return early when it already matches; otherwise they write with apply() and
 * record the value in the matching in-memory map. getBooleanPref and getStringPref read the
 * SharedPreferences directly. The object also decides whether this app is the chosen voice
 * assistant, using either the secure setting or a timestamp kept in a JSON string fetched through
 * PlatformServices.
 */
package com.galtero.app.android.utilities

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import java.time.Instant
import java.util.ArrayList
import java.util.HashMap

/**
 * Caches record what the setters wrote; reads and the skip of an unchanged write go to the user
 * SharedPreferences, which PlatformServices also writes, so a read after any write sees it.
 */
object AppPreferences {

    // Boolean Prefs
    private val boolPrefCache: HashMap<String, Boolean> by lazy { HashMap() }
    /**
     * apply() updates the in-memory SharedPreferences at once and saves to disk in the background,
     * so a following getBooleanPref already returns the new value.
     */
    fun setBooleanPref(context: Context, booleanPrefType: UserFlag, value: Boolean) {
        // An unset key is not skipped, so the first set always writes.
        if (UserDataPrefs.getUserPrefs(context).let { it.contains(booleanPrefType.name) && it.getBoolean(booleanPrefType.name, false) == value })
            return
        UserDataPrefs.getUserPrefs(context).edit().putBoolean(booleanPrefType.name, value).apply()
        boolPrefCache[booleanPrefType.name] = value
    }
    fun isDefaultVoiceInteractionService(context: Context): Boolean {
        // The secure setting holds the chosen assistant as a flattened component, package and
        // class joined by a slash, for example "pkg/.Service".
        val voiceInteractionPkgChecked: String? = Settings.Secure.getString(
            context.contentResolver, "voice_interaction_service"
        )
        // The setting may be absent when no assistant has been chosen
        val componentName = voiceInteractionPkgChecked?.let { ComponentName.unflattenFromString(it) }
        // A string without a slash unflattens to null, and a null package never equals this app's
        // package, so that case gives false.
        return (componentName?.packageName == context.packageName)
    }
    @JvmStatic
    fun getBooleanPref(context: Context, booleanPrefType: UserFlag): Boolean {
        return UserDataPrefs.getUserPrefs(context).getBoolean(booleanPrefType.name, false)
    }
    @JvmStatic
    fun getBooleanPrefs(context: Context, vararg booleanPrefTypeList: UserFlag): ArrayList<Boolean> {
        // Results keep the argument order, each unset flag reads as false, and no arguments give
        // an empty list.
        val list = ArrayList<Boolean>(booleanPrefTypeList.size)

        for (item in booleanPrefTypeList) {
            list.add(getBooleanPref(context, item))
        }

        return list
    }

    // String Prefs
    private val stringPrefCache: HashMap<String, String> by lazy { HashMap() }

    // String Set Prefs
    private val stringSetPrefCache: HashMap<String, Set<String>> by lazy { HashMap() }

    @JvmStatic
    fun setStringPref(context: Context, stringPrefType: UserDataKey, value: String, preferences: SharedPreferences? = null) {
        // A stored null never equals a non-null value, so an unset key is always written.
        if ((preferences ?: UserDataPrefs.getUserPrefs(context)).getString(stringPrefType.name, null) == value)
            return
        (preferences ?: UserDataPrefs.getUserPrefs(context)).edit().putString(stringPrefType.name, value).apply()
        stringPrefCache[stringPrefType.name] = value
    }
    fun setStringPrefs(context: Context, stringPrefTypeMap: Map<UserDataKey, String>) {
        stringPrefTypeMap.entries.forEach {
            // Each entry is checked and written on its own, so unchanged entries are skipped and
            // each changed one gets its own apply().
            setStringPref(context, it.key, it.value, UserDataPrefs.getUserPrefs(context))
        }
    }
    fun getStringPref(context: Context, stringPrefType: UserDataKey): String? {
        // Returns null when the key has never been set.
        return UserDataPrefs.getUserPrefs(context).getString(stringPrefType.name, null)
    }

    /**
     * Returns true at once when this app is the default assistant; otherwise returns true only if
     * the stored assistant check is at most thirty days old.
     */
    fun isAssistantCheckRecent(context: Context): Boolean {
        if (isDefaultVoiceInteractionService(context)) {
            return true
        } else {
            try {
                val app = context.applicationContext as Application
                // Expects a JSON object whose KAI_IS_ASSISTANT entry is an object with an integer
                // "epochSecond". A missing string, bad JSON, a missing entry or a value of another
                // type throws here or in the casts below, and the catch turns that into false.
                return JSON.parseObject(PlatformServices.getStringPref(app, UserDataKey.KAI_RECURRING_CHECKS.name))!!.let {
                    val assistantCheck = it[UserDataKey.KAI_IS_ASSISTANT.name] as JSONObject
                    val epochSeconds = assistantCheck["epochSecond"] as Int
                    val lastAssistantCheck = Instant.ofEpochSecond(epochSeconds.toLong())
                    // Thirty days is 1000*60*60*24*30 = 2,592,000,000 ms; a check exactly at the
                    // cutoff is not before it, so it still counts as recent.
                    val thirtyDaysAgo = Instant.now().minusMillis(1000L * 60 * 60 * 24 * 30)
                    lastAssistantCheck.isBefore(thirtyDaysAgo).not()
                }
            } catch (ex: Exception) {
                return false
            }
        }
    }

}
