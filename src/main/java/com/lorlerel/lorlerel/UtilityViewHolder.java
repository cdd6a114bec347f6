/*
 * Caches one list row's icon, title and description views, so UtilityItemAdapter looks them up
 * once per inflated row and reuses them through the row's tag.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a utility list item.
 */
//**************************************************************************************************//
public class UtilityViewHolder
{ //! ----------
    ImageView icon;
    TextView  name;
    TextView  description;
} //! ----------
//**************************************************************************************************//
