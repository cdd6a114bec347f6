/*
 * Classifies the active network as Wi-Fi, mobile or none and maps that class to a short status
 * text. getConnectionDescription calls getConnectionType and picks the text matching its result.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTypeHelper {
	
	public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NONE = 0;
    
    public static int getConnectionType(Context context){  
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();  
        // No active network gives a null NetworkInfo and so TYPE_NONE.
        if(networkInfo != null) {  
           if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI){  
             return TYPE_WIFI;  
           }else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){  
             return TYPE_MOBILE;  
           }
        }   
        return TYPE_NONE;  
    }  
    /**
     * Each of the three values getConnectionType returns selects one text; Wi-Fi gives "Wifi
     * enabled".
     */
    public static   String getConnectionDescription( Context context){
        int conn = getConnectionType(context);
        String status = null;
        if (conn == NetworkTypeHelper.TYPE_WIFI){
            status = "Wifi enabled";
        } else if (conn == NetworkTypeHelper.TYPE_MOBILE){
            status = "Mobile data enabled";
        } else if (conn == NetworkTypeHelper.TYPE_NONE){
            status = "Not connected to Internet";
        }
        return status;
    }
	

}
