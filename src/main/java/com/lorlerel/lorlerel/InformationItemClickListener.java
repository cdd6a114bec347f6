/*
 * Routes a tap on one of the four information categories to its screen. In offline mode (Database
 * preference exactly off) a category opens only when its last-sync preference is non-empty;
 * otherwise a dialog offers DataManageActivity. In any other mode the category opens only if
 * checkInternetConnection finds an active network, else an internet notice is shown. The notice
 * dialog is built before the switch on every tap, whether or not it is shown.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class InformationItemClickListener implements AdapterView.OnItemClickListener {
    final InformationFragment fragment;

    InformationItemClickListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // shown when online mode is used without an internet connection
        AlertDialog alertDialog = new AlertDialog.Builder(fragment.activity).create();
        // Built up front for all branches; only the online paths without a network show it.
        alertDialog.setMessage(fragment.getString(R.string.internet_notice));

        // The OK listener does nothing, so pressing OK simply closes the notice.
        alertDialog.setButton(fragment.getString(R.string.ok), new InternetNoticeOkListener2(InformationItemClickListener.this));

        // Positions match the order categories were added in InformationFragment.onCreate; any
        // other position does nothing.
        switch (position) {
            case 0:
                //medical
                fragment.databaseMode = fragment.preferences.getString("Database","");

                // The mode is reread on every tap so a change made elsewhere applies without
                // recreating the fragment; empty or any value other than off takes the online
                // branch.
                if(fragment.databaseMode.equals("off"))
                {
                    // A missing or empty sync date means no local medical data has been recorded
                    // yet.
                    if(fragment.preferences.getString("LastSyncDateMedical","").equals(""))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                fragment.getActivity());

                        builder.setMessage(fragment.getString(R.string.no_data_medical));

                        // The source button opens the data management screen; the cancel button
                        // only closes the dialog.
                        builder.setPositiveButton(fragment.getString(R.string.data_source),new NoDataMedicalSourceListener(InformationItemClickListener.this));

                        builder.setNegativeButton(fragment.getString(R.string.cancel),new NoDataMedicalCancelListener(InformationItemClickListener.this));

                        builder.show();
                    }
                    else
                    {
                        // Offline with a sync date recorded: the screen opens directly without any
                        // network check.
                        Intent goToHospitalPage=new Intent(fragment.getActivity(),InformationMedicalActivity.class);
                        fragment.startActivity(goToHospitalPage);
                    }
                }
                else
                {
                    // This call also refreshes fragment.hasConnection.
                    if( fragment.checkInternetConnection())
                    {
                        Intent goToHospitalPage=new Intent(fragment.getActivity(),InformationMedicalActivity.class);
                        fragment.startActivity(goToHospitalPage);
                    }
                    else
                    {
                        // Reached only in online mode when no active network exists.
                        alertDialog.show();
                    }
                }

                break;

            case 1:
                //assist hotlines
                fragment.databaseMode = fragment.preferences.getString("Database","");

                if(fragment.databaseMode.equals("off"))
                {
                    // Each category checks its own sync key; this one reads LastSyncDateAssist.
                    if(fragment.preferences.getString("LastSyncDateAssist","").equals(""))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                fragment.getActivity());

                        builder.setMessage(fragment.getString(R.string.no_data_assist_hotlines));

                        // Same source/cancel pair as the medical case, with assist-specific
                        // listeners.
                        builder.setPositiveButton(fragment.getString(R.string.data_source),new NoDataAssistSourceListener(InformationItemClickListener.this));

                        builder.setNegativeButton(fragment.getString(R.string.cancel),new NoDataAssistCancelListener(InformationItemClickListener.this));

                        builder.show();
                    }
                    else
                    {
                        // Offline with assist data recorded: opened without a network check.
                        Intent goToHospitalPage=new Intent(fragment.getActivity(),InformationAssistActivity.class);
                        fragment.startActivity(goToHospitalPage);
                    }

                }

                else
                {
                    // Online mode needs an active network before the assist screen opens.
                    if( fragment.checkInternetConnection())
                    {
                        Intent goToHospitalPage=new Intent(fragment.getActivity(),InformationAssistActivity.class);
                        fragment.startActivity(goToHospitalPage);
                    }

                    else
                    {
                        alertDialog.show();
                    }
                }


                break;

            case 2:
                //embassy
                fragment.databaseMode = fragment.preferences.getString("Database","");

                if(fragment.databaseMode.equals("off"))
                {
                    // The sync date is read under the exact key LasySyncDateEmbassy; a writer
                    // using any other key leaves this branch showing the no-data dialog.
                    if(fragment.preferences.getString("LasySyncDateEmbassy","").equals(""))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                fragment.getActivity());

                        builder.setMessage(fragment.getString(R.string.no_data_embassy));

                        // Same source/cancel pair as the other categories, with embassy-specific
                        // listeners.
                        builder.setPositiveButton(fragment.getString(R.string.data_source),new NoDataEmbassySourceListener(InformationItemClickListener.this));

                        builder.setNegativeButton(fragment.getString(R.string.cancel),new NoDataEmbassyCancelListener(InformationItemClickListener.this));

                        builder.show();
                    }
                    else
                    {
                        Intent goToHospitalPage=new Intent(fragment.getActivity(),InformationEmbassyActivity.class);
                        fragment.startActivity(goToHospitalPage);
                    }
                }
                else
                {
                    // Online mode needs an active network before the embassy screen opens.
                    if( fragment.checkInternetConnection())
                    {
                        Intent goToHospitalPage=new Intent(fragment.getActivity(),InformationEmbassyActivity.class);
                        fragment.startActivity(goToHospitalPage);
                    }
                    else
                    {
                        alertDialog.show();
                    }

                }
                break;

            case 3:
                //events
                fragment.databaseMode = fragment.preferences.getString("Database","");

                if(fragment.databaseMode.equals("off"))
                {
                    // The sync date is read under the exact key LasySyncDateEvent; a writer using
                    // any other key leaves this branch showing the no-data dialog.
                    if(fragment.preferences.getString("LasySyncDateEvent","").equals(""))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                fragment.getActivity());

                        builder.setMessage(fragment.getString(R.string.no_data_event));

                        builder.setPositiveButton(fragment.getString(R.string.data_source),new NoDataEventSourceListener(InformationItemClickListener.this));

                        builder.setNegativeButton(fragment.getString(R.string.cancel),new NoDataEventCancelListener(InformationItemClickListener.this));

                        builder.show();
                    }
                    else
                    {
                        // Events open EventActivity rather than an Information-prefixed screen.
                        Intent goToHospitalPage=new Intent(fragment.getActivity(),EventActivity.class);
                        fragment.startActivity(goToHospitalPage);
                    }
                }

                else
                {
                    // Online mode needs an active network before the event screen opens.
                    if( fragment.checkInternetConnection())
                    {
                        Intent goToHospitalPage=new Intent(fragment.getActivity(),EventActivity.class);
                        fragment.startActivity(goToHospitalPage);
                    }

                    else
                    {
                        alertDialog.show();
                    }

                }

                break;
        }
    }
}
