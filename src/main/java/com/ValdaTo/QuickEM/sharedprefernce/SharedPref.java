/*
 * Persists app settings as booleans and a favorites list in one private preferences file named by
 * PREF. Every method looks that file up again from the given Context, stores it in the shared
 * static field, then reads or writes a single key, so save and read calls may come in any order.
 * Booleans never written read back as false. Favorites pass through Gson as a single JSON string.
 */
package com.ValdaTo.QuickEM.sharedprefernce;

import android.content.Context;
import android.content.SharedPreferences;

import com.ValdaTo.QuickEM.item.AdapterBO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SharedPref {

    public static final String PREF = "pref";
    public static final String FIRST_LOGIN = "first_login";

    public static final String SCREEN_ON = "screen_on";
    public static final String HIDE_DOSES = "hide_doses";
    public static final String SHOW_SECTIONS = "show_sections";
    public static final String SI_UNITS = "SI_units";
    public static final String SAVE_FAVORITE="save_favorite";
    public static final String IN_APP_PURCHASE ="in_app_purchase";
    /**
     * Every method overwrites this before using it, so it only ever holds the last file looked up,
     * and nothing here reads it without first assigning it.
     */
    public static SharedPreferences sharedPreferences;

    public static void saveFirstTimeLogin(Context context, boolean firstLoginDone) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        // commit() writes synchronously on the calling thread, and its success result is dropped,
        // so a failed write goes unnoticed here.
        sharedPreferences.edit().putBoolean(FIRST_LOGIN, firstLoginDone).commit();
    }

    public static boolean readFirstTimeLogin(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        // The default is false, so a fresh install is treated as not yet past first login.
        return sharedPreferences.getBoolean(FIRST_LOGIN, false);
    }
    public static void saveScreenOn(Context context, boolean screenOn) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(SCREEN_ON, screenOn).commit();
    }

    public static boolean readScreenOn(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SCREEN_ON, false);
    }


    public static void saveHideDoses(Context context, boolean hideDoses) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(HIDE_DOSES, hideDoses).commit();
    }

    public static boolean readHideDoses(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(HIDE_DOSES, false);
    }
    public static void saveShowSections(Context context, boolean showSections) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(SHOW_SECTIONS, showSections).commit();
    }

    public static boolean readShowSections(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHOW_SECTIONS, false);
    }

    public static void saveUnits(Context context, boolean siUnits) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(SI_UNITS, siUnits).commit();
    }

    public static boolean readUnits(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SI_UNITS, false);
    }


    /**
     * The parameter is stored under IN_APP_PURCHASE and is what readInAPP returns.
     */
    public static void saveInApp(Context context, boolean isFirst) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(IN_APP_PURCHASE, isFirst).commit();
    }

    public static boolean readInAPP(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        boolean isFirstTime = sharedPreferences.getBoolean(IN_APP_PURCHASE, false);
        return isFirstTime;
    }






    public static void saveFavorite(Context context, List<AdapterBO> favorites) {
        // The anonymous TypeToken subclass keeps the generic List<AdapterBO> type, which Gson
        // needs to treat each element as an AdapterBO.
        Type listType = new TypeToken<List<AdapterBO>>() {
        }.getType();
        String json = new Gson().toJson(favorites, listType);
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        // The whole list is stored as one string and replaces any earlier list, so saving an empty
        // list stores an empty JSON array.
        sharedPreferences.edit().putString(SAVE_FAVORITE, json).commit();
    }

    public static List<AdapterBO> readFavorite(Context context) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<AdapterBO>>() {
        }.getType();
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        // When favorites were never saved, the key is absent and the default is handed to Gson in
        // place of stored JSON.
        String json = sharedPreferences.getString(SAVE_FAVORITE, "");
        // Each element is rebuilt from JSON as a new AdapterBO, so the returned objects are not
        // the instances that were passed to saveFavorite.
        List<AdapterBO> contents = gson.fromJson(json, listType);
        return contents;
    }


}
