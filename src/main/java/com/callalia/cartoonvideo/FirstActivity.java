/*
 * Start screen of the app. On creation it restores the bought flags from shared preferences; when
 * none is set, it starts the ad SDK and shows an interstitial as soon as one loads. It wires the
 * video, share, rate and two purchase buttons, and requests the camera, audio and storage
 * permissions. It then sets up in-app billing, which queries the inventory to refresh isPremium. A
 * purchase runs through onUpgradeAppButtonClicked, launchPurchaseFlow and
 * mPurchaseFinishedListener, which sets the static flags and saves them so the next launch skips
 * the ads.
 */
package com.callalia.cartoonvideo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.Toast;

import com.callalia.cartoonvideo.util.IabHelper;
import com.callalia.cartoonvideo.util.IabResult;
import com.callalia.cartoonvideo.util.Inventory;
import com.callalia.cartoonvideo.util.Purchase;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class FirstActivity extends Activity {

    ImageButton rate, share, adsfree, pro,video;
    /**
     * These SKU strings also serve as preference keys, so a bought item is remembered locally
     * under the same name.
     */
    private final String ADS_FREE = "ads_free_version";
    private final String PRO_APP = "pro_version";
    private StartAppAd startAppAd = new StartAppAd(this);
    ProgressDialog progressDialog;
    SharedPreferences androidPref;
    Editor edit;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);

    /**
     * Only ever writes true, and commit writes synchronously; nothing in this class clears a saved
     * flag.
     */
    public void savedata(String name) {
        Editor editor = androidPref.edit();
        editor.putBoolean(name, true);
        editor.commit();
    }

    /**
     * An absent key reads as false, so a fresh install counts as not bought.
     */
    public boolean getdata(String name) {
        boolean res = androidPref.getBoolean(name, false);
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the getdata calls below, which read from androidPref.
        androidPref = getSharedPreferences("Selfie Sketch",
                Context.MODE_PRIVATE);


        // A saved PRO_APP flag sets both isPremium and isPro, while a saved ADS_FREE flag sets
        // only isPremium; the ad SDK is initialised only when neither flag is saved.
        if (getdata(ADS_FREE) || getdata(PRO_APP)) {
            isPremium = true;
            if (getdata(PRO_APP))
                isPro = true;
        } else {
            StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID", true);

        }
        setContentView(R.layout.activity_first);
        rate = findViewById(R.id.rate);
        share = findViewById(R.id.share);
        adsfree = findViewById(R.id.adsfree);
        pro = findViewById(R.id.help);
        video = findViewById(R.id.video);
        video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT  < Build.VERSION_CODES.JELLY_BEAN_MR2) {

                    // Video recording needs API 18 or newer
                    Toast.makeText(getApplicationContext(),
                            "Sorry Video Mode is not Supported in your device",
                            Toast.LENGTH_SHORT).show();
                } else{
                    Intent i= new Intent(FirstActivity.this,CameraActivity.class);
                    // Passes the extra CAMERA with the value VIDEO to CameraActivity.
                    i.putExtra("CAMERA","VIDEO");
                    startActivity(i);

                }
            }
        });
        share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Appending getPackageName makes the store link point at this app's own listing.
                String shareBody = "Make exceptional videos by adding real time sketch filters. Choose a filter for your recoding and shoot videos\n Download Link:https://play.google.com/store/apps/details?id="
                        + getPackageName() + "";
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        shareBody);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "Cartoon Video");
                startActivity(Intent.createChooser(sharingIntent, "Share using"));
            }
        });

        rate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // ActivityNotFoundException is thrown when no installed app handles the market
                // scheme; the toast replaces a crash in that case.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(),
                            "Sorry, Google Play is required to rate this app",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        pro.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                intiatefor(PRO_APP);
            }
        });

        adsfree.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                intiatefor(ADS_FREE);
            }
        });
        // The three permission requests are issued back to back without waiting for any result.
        if (!marshMallowPermission.checkPermissionForCamera()) {
            marshMallowPermission.requestPermissionForCamera();
        }
        if (!marshMallowPermission.checkPermissionForRecord()) {
            marshMallowPermission.requestPermissionForRecord();
        }

        if (!marshMallowPermission.checkPermissionForExternalStorage()) {
            marshMallowPermission.requestPermissionForExternalStorage();
        }
            // The ad is requested only when no saved flag made the user premium, and it is shown
            // as soon as it arrives.
            if (!isPremium) {
                startAppAd.loadAd(new AdEventListener() {

                    @Override
                    public void onReceiveAd(Ad ad) {
                        startAppAd.showAd();

                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {

                    }
                });
            }

            String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
            // mHelper is assigned before startSetup, and every billing listener below checks it
            // for null before acting.
            mHelper = new IabHelper(FirstActivity.this,
                    base64EncodedPublicKey);


            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {

                    // On a failed setup no inventory query runs, so isPremium keeps the value
                    // restored from preferences.
                    if (!result.isSuccess()) {
                        complain("Problem setting up in-app billing: " + result);
                        return;
                    }
                    if (mHelper == null) {

                    } else{
                        mHelper.queryInventoryAsync(mGotInventoryListener);
                    }
                }
            });

    }

    private void intiatefor(String tag) {
        setWaitScreen(true);
            // setWaitScreen(true) is called here and again inside onUpgradeAppButtonClicked; the
            // second call only calls show on the same dialog.
            onUpgradeAppButtonClicked(tag);
    }
    // Listener that's called when we finish querying the items and subscriptions
    // we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inv) {


            if (mHelper == null) {

            } else {
                // Is it a failure?
                if (result.isFailure()) {
                    complain("Failed to query inventory: " + result);
                    return;
                }

                // If the inventory has details for ADS_FREE, only that purchase decides isPremium;
                // otherwise the PRO_APP purchase does. So when ADS_FREE details exist but only
                // PRO_APP was bought, isPremium becomes false. The result overwrites the restored
                // value but is not saved, and isPro is left unchanged.
                if (inv.hasDetails(ADS_FREE)) {
                    Purchase premiumPurchase = inv.getPurchase(ADS_FREE);
                    isPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
                } else {
                    Purchase premiumPurchase = inv.getPurchase(PRO_APP);
                    isPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
                }

                setWaitScreen(false);
            }
        }
    };


    IabHelper mHelper;
    private static final int RC_REQUEST = 1001;
    /**
     * Static, so other screens read the same flags; they reset only when the process starts again,
     * after which onCreate restores them.
     */
    public static boolean isPremium = false, isPro = false;

    private void onUpgradeAppButtonClicked(String name) {
        setWaitScreen(true);
        String payload = "";
        // RC_REQUEST is the request code the purchase flow is started with.
        mHelper.launchPurchaseFlow(this, name, RC_REQUEST,
                mPurchaseFinishedListener, payload);

    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {


        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            if (mHelper == null) {

            } else {
                // A failed purchase and a failed payload check both hide the spinner and return
                // before any flag is changed or saved.
                if (result.isFailure()) {
                    complain("Error purschasing: " + result);
                    setWaitScreen(false);
                    return;
                }
                if (!verifyDeveloperPayload(info)) {
                    complain("Error Purchasing. Authenticity verification failed.");
                    setWaitScreen(false);
                    return;
                }


                // Buying ADS_FREE sets only isPremium, and buying PRO_APP sets only isPro for this
                // session. On the next launch, onCreate sets both from the saved PRO_APP flag.
                if (info.getSku().equals(ADS_FREE)) {
                    alert("Thankyou for Upgrading to Premium!");
                    isPremium = true;
                    setWaitScreen(false);
                    savedata(ADS_FREE);
                }
                if (info.getSku().equals(PRO_APP)) {
                    alert("Thankyou for Upgrading to Pro Version!");
                    isPro = true;
                    setWaitScreen(false);
                    savedata(PRO_APP);
                }



            }

        }
    };

    // Accepts every purchase; the developer payload is not checked.
    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();

        return true;
    }


    /**
     * The dialog is built once and then reused; hide rather than dismiss keeps the same instance
     * for the next show. Because it is cancelable, the user can back out while a purchase is
     * pending.
     */
    void setWaitScreen(boolean set) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(FirstActivity.this);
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
     * Adds an "Error: " prefix and hands the text to alert.
     */
    void complain(String string) {

        alert("Error: " + string);

    }

    void alert(String string) {

    }

    IabHelper.OnConsumeFinishedListener mConsumerFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase,
                                      com.callalia.cartoonvideo.util.IabResult result) {
            if (mHelper == null) {

            } else {

            }

        }
    };


    /**
     * Handles only request code 100 with RESULT_OK. It reads the picked image's file path and
     * orientation from MediaStore, opens ImageviewActivity with them, and then shows an ad.
     * FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the new activity.
     * Every other pair of code and result, including a cancelled pick, takes the else branch and
     * shows the toast.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK && requestCode == 100) {

            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA,
                    MediaStore.Images.ImageColumns.ORIENTATION };

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // When the query returns no cursor, nothing is opened and no toast is shown.
            if (cursor != null) {

                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String filePath = cursor.getString(columnIndex);

                int orientation = cursor.getInt(cursor
                        .getColumnIndex(filePathColumn[1]));
                cursor.close();
                Intent i = new Intent(getApplicationContext(),
                        ImageviewActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                i.putExtra("path", filePath);
                i.putExtra("orientation", orientation);
                startActivity(i);
                startAppAd.showAd();

            }

        }  else
            Toast.makeText(getApplicationContext(),
                    "Could not load image", Toast.LENGTH_SHORT).show();
    }
}
