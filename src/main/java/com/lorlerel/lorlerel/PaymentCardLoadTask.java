/*
 * Loads the signed-in user's saved payment cards for the airport limo summary screen. The
 * background step POSTs the UserAccountID preference and stores the returned card array on the
 * activity; the UI step turns each entry into a PaymentCard, builds the adapter, preselects the
 * card flagged as last used and wires item clicks. onPreExecute gives the activity a fresh card
 * list, so each run fills an empty list.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PaymentCardLoadTask extends AsyncTask {
    final AirportLimoSummaryActivity activity;
    /**
     * Stays 0 unless the server reports 1, so after any request or parse failure the UI step does
     * nothing.
     */
    int success = 0;

    public PaymentCardLoadTask(AirportLimoSummaryActivity activity) {
        this.activity = activity;
    }

    protected Void loadPaymentCards(Void... voids) {
        List<NameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("useraccountid", this.activity.preferences.getString("UserAccountID", "")));
        try {
            JSONObject response = this.activity.jsonParser.requestWithParams("https://travelapp.example/app_api/get_payment_card_list.php", "POST", params);
            this.success = response.getInt("success");
            if (this.success == 1) {
                this.activity.paymentCardArray = response.getJSONArray("PaymentCard");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showPaymentCards(Void result) {
        super.onPostExecute(result);
        if (this.success == 1) {
            // Defaults to the first card when none is flagged; with several flagged, the last one
            // wins.
            int selectedPosition = 0;
            try {
                for (int i = 0; i < this.activity.paymentCardArray.length(); i++) {
                    JSONObject c = this.activity.paymentCardArray.getJSONObject(i);
                    PaymentCard paymentCard = new PaymentCard();
                    paymentCard.id = c.getString("UserPaymentCardID");
                    paymentCard.cardNumber = c.getString("CardNumber");
                    // Keeps the last four characters, or the whole value when shorter, e.g.
                    // "12345678" gives "5678" and "123" stays "123".
                    paymentCard.lastFour = paymentCard.cardNumber.substring(Math.max(0, paymentCard.cardNumber.length() - 4));
                    if (c.getInt("IsLastUsedCard") == 1) {
                        selectedPosition = i;
                    }
                    this.activity.paymentCards.add(paymentCard);
                }
                this.activity.paymentCardAdapter = new PaymentCardAdapter(this.activity, this.activity.context, this.activity.paymentCards);
                this.activity.paymentCardAdapter.setSelectedPosition(selectedPosition);
                this.activity.paymentCardList.setAdapter(this.activity.paymentCardAdapter);
                this.activity.paymentCardAdapter.notifyDataSetChanged();
                this.activity.paymentCardList.setOnItemClickListener(new SelectionItemClickListener(this));
            } catch (Exception e) {
                // A bad entry stops the loop before the adapter is built, though cards added
                // before it stay in the activity's list.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadPaymentCards();
    }

    @Override
    protected void onPostExecute(Object obj) {
        showPaymentCards((Void) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.paymentCards = new ArrayList();
    }
}
