/*
 * On click, opens the place search screen for the fragment's bus company, passing its id and
 * coordinates plus a string naming BusMapFragment as the caller.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;

class OpenBusSearchClickListener implements View.OnClickListener {
    final BusMapFragment fragment;

    OpenBusSearchClickListener(BusMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent search = new Intent(fragment.getActivity(), BusSearchPlaceActivity.class);
        // busCompany must be set on the fragment before any click, or these reads throw.
        search.putExtra("BusCompanyID", fragment.busCompany.id);
        search.putExtra("BusServiceLat", fragment.busCompany.latitude);
        search.putExtra("BusServiceLong", fragment.busCompany.longitude);
        search.putExtra("LayoutFromWhere", "BusMapFragment");
        fragment.startActivity(search);
    }
}
