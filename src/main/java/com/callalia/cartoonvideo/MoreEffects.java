/*
 * Sells one in-app product, "more_effects", and records ownership in the static isMoreeffects flag
 * read elsewhere. The billing helper is set up asynchronously when the activity is created, and on
 * success it queries owned items to set the flag. The buy button shows a spinner and launches the
 * purchase flow. A successful purchase sets the flag and stores it in the private "Selfie Sketch"
 * preferences.
 */
package com.callalia.cartoonvideo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.callalia.cartoonvideo.util.IabHelper;
import com.callalia.cartoonvideo.util.IabResult;
import com.callalia.cartoonvideo.util.Inventory;
import com.callalia.cartoonvideo.util.Purchase;

public class MoreEffects extends Activity {

	/**
	 * Static, so the ownership result stays visible to other classes after this activity is gone.
	 */
	public static boolean isMoreeffects = false;
	SharedPreferences androidPref;
	private Button buy;
	private final String MORE_EFFECTS = "more_effects";
	IabHelper mHelper;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_effects);
		// The preference file name and the MORE_EFFECTS key make up the stored record written by
		// savedata.
		androidPref = getSharedPreferences("Selfie Sketch", MODE_PRIVATE);
		buy = findViewById(R.id.buyall);
		buy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				intiatefor();

			}
		});

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Create the helper, passing it our context and the public key to
		// verify signatures with
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// Hooray, IAB is fully set up. Now, let's get an inventory of
				// stuff we own.
				if (mHelper != null)
					mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
	}

	public void savedata() {
		SharedPreferences.Editor editor = androidPref.edit();
		editor.putBoolean(MORE_EFFECTS, true);
		editor.commit();
	}

	private void intiatefor() {
		setWaitScreen(true);

		onUpgradeAppButtonClicked();
	}

	private static final int RC_REQUEST = 101;
	/**
	 * Sets the flag only when the inventory holds a purchase for MORE_EFFECTS that passes
	 * verifyDeveloperPayload. A failed query leaves the flag unchanged.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;

			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			// Do we have the premium upgrade?
			Purchase premiumPurchase = inventory.getPurchase(MORE_EFFECTS);
			isMoreeffects = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
			setWaitScreen(false);
		}

	};

	private void onUpgradeAppButtonClicked() {
		setWaitScreen(true);

		String payload = "";
		// RC_REQUEST (101) is the request code given to the purchase flow, and the result comes
		// back through mPurchaseFinishedListener.
		mHelper.launchPurchaseFlow(this, MORE_EFFECTS, RC_REQUEST,
				mPurchaseFinishedListener, payload);
	}

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// Every callback returns early once mHelper is null.
			if (mHelper == null)
				return;

			if (result.isFailure()) {
				complain("Error purschasing: " + result);
				setWaitScreen(false);
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error Purchasing. Authenticity verification failed.");
				setWaitScreen(false);
				return;
			}


			// The flag is set and saved only when the product bought matches MORE_EFFECTS.
			if (purchase.getSku().equals(MORE_EFFECTS)) {
				// bought the premium upgrade!
				alert("Thankyou for Upgrading to Premium!");
				isMoreeffects = true;
				setWaitScreen(false);
				savedata();
			}
		}
	};

	IabHelper.OnConsumeFinishedListener mConsumerFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (mHelper == null)
				return;

		}
	};

	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();
		return true;
	}

	/**
	 * Creates the cancellable spinner dialog the first time it is needed and reuses it after that.
	 * Hiding is skipped when the dialog is not showing.
	 */
	void setWaitScreen(boolean set) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle("Intialising...");
			progressDialog.setMessage("Please wait..");
			progressDialog.setCancelable(true);
		}
		if (set) {
			progressDialog.show();
		} else {
			if (progressDialog.isShowing())
				progressDialog.hide();
		}

	}

	/**
	 * Adds the "Error: " prefix and passes the message on to alert.
	 */
	void complain(String message) {
		alert("Error: " + message);
	}

	void alert(String message) {
	}

}
