/*
 * Reads the signed-in profile and the role flag back from the app's private preferences file, and
 * supplies the formatting, network, toast and image helpers the screens share. getProfile goes
 * through getStringSharedPref and isEmpty before Gson, so a missing profile yields null instead of
 * a parse attempt. The three date helpers each build a new SimpleDateFormat in the default locale
 * and time zone, so their text follows the device settings.
 */
package com.ixvafen.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixvafen.model.User;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers shared by the screens. Sign-in stores the profile as JSON under PROFILE, and the "admin"
 * flag, in the PREFS preferences; getProfile and getStringSharedPref read them from there.
 */
public class CommonUtils {

    public static final String PREFS = "ixvafen";
    public static final String PROFILE = "profile";

    public static User getProfile(Context context) {
        String profile = getStringSharedPref(context, PROFILE, "");
        // Both null and "" give null, so callers must check the result before using it. Any other
        // stored text must be User JSON, or Gson throws.
        return isEmpty(profile) ? null : new Gson().fromJson(profile, User.class);
    }

    public static String getStringSharedPref(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network at all counts as offline, the same as a network that exists but is not
        // connected.
        return info != null && info.isConnected();
    }

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The chat date, in the "dd MMM yyyy" shape that ChatListActivity parses. */
    public static String formattedDate(long millis) {
        // For example, a millis value on the fifth day of a month formats as "05" followed by the
        // short month name and the four-digit year. The month name comes from the default locale.
        return new SimpleDateFormat("dd MMM yyyy").format(new Date(millis));
    }

    /** The chat time, in the "hh:mm a" shape that ChatListActivity parses. */
    public static String formattedTime(long millis) {
        return new SimpleDateFormat("hh:mm a").format(new Date(millis));
    }

    /** Date and time of an order step. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a").format(new Date(millis));
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
