/*
 * Routes a tap on a Utilities row by its position, the same order the adapter uses. Position 0
 * opens the language screen, 1 the currency converter, and 2 starts SettingActivity through the
 * hosting activity's startActivityForResult with request code 120, so the result reaches the
 * activity's onActivityResult. A screen that needs the network opens only when fragment.isOnline()
 * passes, and otherwise the notice dialog appears.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listen for any item selection in 'Utilities' ListView.
 */
class UtilityItemClickListener implements AdapterView.OnItemClickListener
{
    final UtilityListFragment fragment;

    UtilityItemClickListener(UtilityListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // The notice dialog is built on every tap but is shown only when a screen that needs the
        // network cannot open.
        AlertDialog alert      = new AlertDialog.Builder(fragment.activity).create();
        alert.setMessage(fragment.getString(R.string.internet_notice));
        alert.setButton(fragment.getString(R.string.ok), new InternetNoticeListener2(this));

        switch (i)
        {
            //Select Learn Local Language
            case 0:
                if (fragment.isOnline()) fragment.startActivity(new Intent(fragment.getActivity(), UtilityLearnLocalLanguageActivity.class));
                else alert.show();
                break;
            //Select Currency Converter
            case 1:
                // The database mode is read again on each tap, so a changed preference takes
                // effect without recreating the view.
                fragment.databaseState = fragment.preferences.getString("Database", "");
                if (fragment.databaseState.equals("off")) //If offline
                {
                    //If database not downloaded before
                    if (fragment.preferences.getString("LastSyncDateCurrency", "").equals(""))
                    {
                        // An empty or missing LastSyncDateCurrency value leads to a dialog
                        // offering DataManageActivity or cancel instead of the converter.
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                        builder.setMessage(fragment.getString(R.string.no_data_currency_rate));
                        builder.setPositiveButton(fragment.getString(R.string.data_source), new OpenDataManageListener3(this));
                        builder.setNegativeButton(fragment.getString(R.string.cancel), new CancelDialogListener4(this));
                        builder.show();
                    }
                    //If database already downloaded before
                    else fragment.startActivity(new Intent(fragment.getActivity(), UtilityCurrencyConverterActivity.class));
                }
                else //If online
                {
                    if(fragment.isOnline()) fragment.startActivity(new Intent(fragment.getActivity(), UtilityCurrencyConverterActivity.class));
                    else alert.show();
                }
                break;
            //Select Settings
            case 2: fragment.getActivity().startActivityForResult(new Intent(fragment.getActivity(), SettingActivity.class), 120);
                break;
        }
    }
}
