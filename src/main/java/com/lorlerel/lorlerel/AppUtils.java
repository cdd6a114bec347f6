/*
 * Static helpers for the screens: a dimension scaler, a lookup from a state or territory name to a
 * numeric string code, a one-button alert dialog and an active-network check. None of them keep
 * state between calls.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppUtils
{
    /**
     * Multiplies by 0.5, and the int cast then truncates toward zero, so 101 becomes 50 and -3
     * becomes -1.
     */
    public static int scaleDimension(int original)
    {
        return (int) ((600.0 / 1200.0) * original);
    }

    /**
     * Matching uses equals, so it is exact and case-sensitive: "penang", or a name with trailing
     * spaces, falls through to "0". Several spellings share one code, and a null state throws
     * NullPointerException.
     */
    public static String getStateCode(String state)
    {
        String stateCode = "0";

        if (state.equals("Pinang") || state.equals("Pulau Pinang") || state.equals("Penang"))
            stateCode = "1";
        else if (state.equals("Kuala Lumpur") || state.equals("Federal Territory of Kuala Lumpur"))
            stateCode = "2";
        else if (state.equals("Johor") || state.equals("Johore"))
            stateCode = "3";
        else if (state.equals("Kedah"))
            stateCode = "4";
        else if (state.equals("Kelantan"))
            stateCode = "5";
        else if (state.equals("Melaka") || state.equals("Melacca"))
            stateCode = "6";
        else if (state.equals("Negeri Sembilan"))
            stateCode = "7";
        else if (state.equals("Pahang"))
            stateCode = "8";
        else if (state.equals("Perak"))
            stateCode = "9";
        else if (state.equals("Perlis"))
            stateCode = "10";
        else if (state.equals("Sarawak"))
            stateCode = "12";
        else if (state.equals("Selangor"))
            stateCode = "13";
        else if (state.equals("Terengganu"))
            stateCode = "14";
        else if (state.equals("Labuan") || state.equals("Federal Territory of Labuan"))
            stateCode = "16";
        else if (state.equals("Sabah"))
            stateCode = "17";
        else if (state.equals("Putrajaya"))
            stateCode = "18";
        else if (state.equals("Singapore"))
            stateCode = "34";

        return stateCode;
    }

    /**
     * Builds a cancelable dialog with a single OK button handled by AlertOkListener, and the
     * button closes the dialog by itself. The context has to be able to host a window, such as an
     * Activity.
     */
    public static void showAlert(String title, String message, Context context)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.ok), new AlertOkListener());

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager cm  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNet   = cm.getActiveNetworkInfo();
        // No active network gives false, and a network that is still connecting already counts as
        // available.
        return activeNet != null && activeNet.isConnectedOrConnecting();
    }


}
