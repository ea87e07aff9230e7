/*
 * Static holder that stays null until SecurityApplication.onCreate assigns it.
 */
package app.util;

import android.content.SharedPreferences;

/**
 * The app's default preferences, set when the app starts.
 */
public class AppPrefs {
    public static SharedPreferences prefs;
}
