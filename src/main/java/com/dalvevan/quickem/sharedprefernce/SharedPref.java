/*
 * Reads and writes two boolean settings in the private preferences file "pref": whether first
 * login is done and a screen-on setting. Each method reopens the file from the given context and
 * stores it in the static field, so no setup call is needed first. Saves use commit(), which
 * writes before returning.
 */
package com.dalvevan.quickem.sharedprefernce;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    /**
     * Every call overwrites this field, so it holds whichever instance was fetched last.
     */
    public static SharedPreferences sharedPreferences;

    public static final String PREF = "pref";
    public static final String FIRST_LOGIN = "first_login";
    public static final String SCREEN_ON = "screen_on";

    public static void saveFirstTimeLogin(Context context, boolean firstLoginDone) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        // commit() blocks the calling thread until the write finishes, and its boolean result is
        // ignored.
        sharedPreferences.edit().putBoolean(FIRST_LOGIN, firstLoginDone).commit();
    }

    public static boolean readFirstTimeLogin(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        // Returns false until a value is saved, so a fresh install reads as first login not done.
        return sharedPreferences.getBoolean(FIRST_LOGIN, false);
    }


    public static void saveScreenOn(Context context, boolean screenOn) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        // This stores the value in the same "pref" file as the first-login flag, under its own
        // key.
        sharedPreferences.edit().putBoolean(SCREEN_ON, screenOn).commit();
    }

    public static boolean readScreenOn(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        // Returns false until saveScreenOn has stored a value.
        return sharedPreferences.getBoolean(SCREEN_ON, false);
    }
}
