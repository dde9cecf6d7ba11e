/*
 * Stores and reads back a single source-language code in the app's private SharedPreferences,
 * reached through a companion getInstance that opens the preference file under a lock and returns
 * a wrapper object.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util

import android.content.Context
import android.content.SharedPreferences

class LANLEZA_AppSharedPref private constructor() {

    companion object {
        private const val SOURCE_LANGUAGE = "sourceLanguage"
        private const val SHARED_PREF_NAME = "lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.sharedPref"
        @Volatile
        private lateinit var instance: SharedPreferences
        @Volatile
        private var sharedInstance: LANLEZA_AppSharedPref? = null

        @JvmStatic
        fun getInstance(context: Context): LANLEZA_AppSharedPref {
            // The constructor is private, so any wrapper comes from here after instance is set,
            // which keeps the lateinit field initialized before either accessor runs.
            return sharedInstance ?: synchronized(this) {
                instance = context.getSharedPreferences(
                    SHARED_PREF_NAME,
                    Context.MODE_PRIVATE
                )
                sharedInstance ?: LANLEZA_AppSharedPref()
            }
        }
    }

    fun setSourceLanguage(code: String) {
        // apply updates the in-memory value at once and writes to disk in the background without
        // reporting failure.
        instance.edit().putString(SOURCE_LANGUAGE, code).apply()
    }

    fun getSourceLanguage(): String {
        // Falls back to "auto" when no code was saved; the elvis covers getString's nullable
        // return type.
        return instance.getString(SOURCE_LANGUAGE, "auto") ?: "auto"
    }
}
