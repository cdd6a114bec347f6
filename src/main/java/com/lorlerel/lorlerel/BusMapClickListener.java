/*
 * Opens BusSearchPlaceActivity when its view is clicked, passing the fragment's bus company ID and
 * coordinates plus a tag saying it came from BusMapFragment.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;

class BusMapClickListener implements View.OnClickListener {

    final BusMapFragment fragment;

    BusMapClickListener(BusMapFragment passed) {
        this.fragment = passed;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(fragment.getActivity(), BusSearchPlaceActivity.class);

        intent.putExtra("BusCompanyID", fragment.busCompany.id);
        intent.putExtra("BusServiceLat", fragment.busCompany.latitude);
        intent.putExtra("BusServiceLong", fragment.busCompany.longitude);
        intent.putExtra("LayoutFromWhere", "BusMapFragment");

        fragment.startActivity(intent);

    }
}
