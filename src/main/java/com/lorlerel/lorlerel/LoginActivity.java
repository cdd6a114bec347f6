package com.lorlerel.lorlerel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONArray;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Log in by email. Register opens RegistrationActivity (request 110); skip is offered only at the
 * program's start (extra "from" = "login"). The result goes back to the caller.
 */
public class LoginActivity extends SherlockActivity {

	final Context context = this;
	EditText emailInput;
	JsonParser jsonParser = new JsonParser();
	int success;
	JSONArray userAccounts;
	ProgressDialog progressDialog;
	LorlerelDatabase repository;
	String errorMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		getSupportActionBar().setTitle(getString(R.string.login));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		emailInput = (EditText) findViewById(R.id.etEmail);
		((Button) findViewById(R.id.btLogin)).setOnClickListener(new LoginButtonListener(this));
		((Button) findViewById(R.id.btRegister)).setOnClickListener(new RegisterButtonListener(this));
		Button skipButton = (Button) findViewById(R.id.btSkip);
		skipButton.setOnClickListener(new ConfirmLoginListener(this));
		if (!"login".equals(getIntent().getStringExtra("from"))) {
			skipButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
