/*
 * Caches the two text views of a review row for row reuse in UserReviewAdapter.
 */
package com.lorlerel.lorlerel;

import android.widget.TextView;

public class UserReviewViewHolder {

    TextView reviewText;
    TextView dateText;

}
