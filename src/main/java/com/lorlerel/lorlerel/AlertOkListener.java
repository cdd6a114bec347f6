package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * Just close the dialog.
 */
final class AlertOkListener implements DialogInterface.OnClickListener { @Override public void onClick(DialogInterface dialog, int id) {} }
