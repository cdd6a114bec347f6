/*
 * Holds the two text views of a review row, so UserReviewAdapter2 looks them up only once per
 * inflated row.
 */
package com.lorlerel.lorlerel;

import android.widget.TextView;

public class ReviewViewHolder2 {
    TextView reviewText;
    TextView reviewDate;
}
