/*
 * OK handler for the server-failure alert from HotspotConnectionCheckTask; with an empty onClick
 * the button only closes the alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ServerErrorOkListener
    implements android.content.DialogInterface.OnClickListener
{

    final HotspotConnectionCheckTask owner;

    ServerErrorOkListener(HotspotConnectionCheckTask hotspotconnectioncheck)
    {
        owner = hotspotconnectioncheck;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
