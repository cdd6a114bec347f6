/*
 * Positive-button handler for the dialog about missing currency data. It opens DataManageActivity,
 * building the Intent from the fragment's stored activity and starting it through the fragment.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Open Data Source Management activity.
 */
class OpenDataManageListener3 implements DialogInterface.OnClickListener
{
    final UtilityItemClickListener owner;

    OpenDataManageListener3(UtilityItemClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        Intent data = new Intent(owner.fragment.activity, DataManageActivity.class);
        owner.fragment.startActivity(data);
    }
}
