/*
 * OK handler for the no-internet alert shown by HotspotConnectionCheckTask; its onClick adds
 * nothing, so the button only closes the alert, as AlertDialog buttons do.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ConnectionErrorOkListener
    implements android.content.DialogInterface.OnClickListener
{

    final HotspotConnectionCheckTask owner;

    ConnectionErrorOkListener(HotspotConnectionCheckTask hotspotconnectioncheck)
    {
        owner = hotspotconnectioncheck;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
