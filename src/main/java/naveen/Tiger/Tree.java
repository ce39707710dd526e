/*
 * Activity showing a two-layer tiger scene: onCreate attaches a banner ad and an interstitial that
 * shows itself once loaded, and right steps the shared year counter through 20 states, pairing one
 * of ten n backgrounds with the bg1 or bg2 foreground. send and setwall reload the interstitial
 * and open yes/no dialogs that write choices into the "cube2settings" preferences, the file
 * BroadcastService reads its own keys from. setwall also uses year to name the chosen background
 * and opens the system live-wallpaper screen. Image buttons store a camera index in the "cam"
 * preferences, and DownloadFileAsync posts a record request and logs the reply.
 */
package naveen.Tiger;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Tree extends Activity {

	AdView mAdView;
	int index = 0;
	String DeviceID = "";
	String emailId = "";
	String rID = "";
	InterstitialAd mInterstitial = null;
	protected boolean _active = true;
	protected int _splashTime = 1000;
	LinearLayout uppermain;
	FrameLayout upperfg;
	/**
	 * Scene index 0 to 19 changed by right; 0 to 9 keep the bg1 foreground, 10 to 19 use bg2, and
	 * setwall saves it as "back3" followed by year+1.
	 */
	int year = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.nyear);

		// Create the adView
		mAdView = new AdView(this);
		// The banner reads its unit id from ad_unit_idb, while the interstitial below uses
		// ad_unit_id.
		mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		mAdView.setAdSize(AdSize.BANNER);

		mAdView.setAdListener(new ToastAdListener(this));
		// Add this AdView to the view hierarchy
		LinearLayout layout = findViewById(R.id.rootViewGroup);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.addView(mAdView, params);

		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad
		mAdView.loadAd(adRequest);

		// Instantiate an InterstitialAd object and begin loading it
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources()
				.getString(R.string.ad_unit_id));
		mInterstitial.loadAd(new AdRequest.Builder().build());

		// Because this listener shows the ad as soon as any load finishes, each later loadAd call
		// in send and setwall can pop up the interstitial again once that load succeeds.
		mInterstitial.setAdListener(new ToastAdListener(this) {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Show the interstitial as soon as it is loaded
				if (mInterstitial.isLoaded()) {

					mInterstitial.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

			}
		});

		// These two backgrounds match year 0 and the reset branch of right, so the first tap of
		// right moves on from a consistent start.
		uppermain = findViewById(R.id.yearbg);
		uppermain.setBackgroundResource(R.drawable.n1);
		upperfg = findViewById(R.id.yearfg);
		upperfg.setBackgroundResource(R.drawable.bg1);

		// One listener serves all five views and branches on the view id.
		for (int id : new int[] { R.id.exit_btn, R.id.imageview1, R.id.imageview2,
				R.id.imageview3, R.id.imageview4 }) {
			findViewById(id).setOnClickListener(onButtonClick);
		}

	}

	/**
	 * doInBackground builds its own URL and does not read the string passed to execute.
	 */
	private void startDownload() {
		String url = " ";

		new DownloadFileAsync().execute(url);
	}

	class DownloadFileAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs off the main thread: it builds a query URL from emailId, a fixed token, DeviceID
		 * and an app name, posts a form of four empty fields, and logs each reply line.
		 * IOException is printed and any other exception is swallowed, so the task always returns
		 * null.
		 */
		@Override
		protected String doInBackground(String... aurl) {
			try {

				HttpClient httpclient = new DefaultHttpClient();
				String recordUrl = "http://apprecord.example/records/apprecord.php?email_id=";
				String rid = "&token_id=";
				String did = "&device_id=13";
				String app = "&app_name=";
				// emailId and DeviceID start as empty strings and no code in this class assigns
				// them, so as written the query carries empty values for both.
				String url = recordUrl + emailId.toString() + rid + "1013" + did
						+ DeviceID + app + "comthirten.TouchMeKissYou";

				HttpPost httppost = new HttpPost(url);

				try {
					// The capacity of 1 is only an initial size; the list grows to hold all four
					// pairs.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							1);
					nameValuePairs.add(new BasicNameValuePair("emailid", ""));

					nameValuePairs.add(new BasicNameValuePair("registrationid",
							""));
					nameValuePairs.add(new BasicNameValuePair("deviceid", ""));
					nameValuePairs.add(new BasicNameValuePair("appnameid", ""));

					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					HttpResponse httpresponse = httpclient.execute(httppost);
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(httpresponse.getEntity()
									.getContent()));
					String line;
					while ((line = reader.readLine()) != null) {
						Log.e("HttpResponse", line);
					}

				} catch (IOException e) {
					e.printStackTrace();
				}

			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			// Logs only the first progress value; it runs only when publishProgress is called.
			Log.d("ANDRO_ASYNC", progress[0]);

		}

		@Override
		protected void onPostExecute(String unused) {

		}
	}

	/**
	 * Opens the listing in whatever app handles ACTION_VIEW; startActivity throws
	 * ActivityNotFoundException if no app can handle it.
	 */
	public void left(View v) {// Appshare

		String url = "https://play.google.com/store/apps/details?id=example.ColorClouds";
		Intent i1 = new Intent(Intent.ACTION_VIEW);
		i1.setData(Uri.parse(url)); // set the url
		startActivity(i1);

	}

	/**
	 * Each call advances year and redraws: for 1 to 9 only the back layer changes, to n2 through
	 * n10, and the foreground stays bg1 from the start or the last reset. At 19 the next call
	 * wraps to 0.
	 */
	public void right(View v) {
		if (year<19) {
			year++;
			
			if(year==0){
				uppermain.setBackgroundResource(R.drawable.n1);
			}else if(year==1){
				uppermain.setBackgroundResource(R.drawable.n2);
			}else if(year==2){
				uppermain.setBackgroundResource(R.drawable.n3);
			}else if(year==3){
				uppermain.setBackgroundResource(R.drawable.n4);
			}else if(year==4){
				uppermain.setBackgroundResource(R.drawable.n5);
			}else if(year==5){
				uppermain.setBackgroundResource(R.drawable.n6);
			}else if(year==6){
				uppermain.setBackgroundResource(R.drawable.n7);
			}else if(year==7){
				uppermain.setBackgroundResource(R.drawable.n8);
			}else if(year==8){
				uppermain.setBackgroundResource(R.drawable.n9);
			}else if(year==9){
				uppermain.setBackgroundResource(R.drawable.n10);
			}
			// For 10 to 19 both layers are set: the back layer restarts at n1 (year 10 gives n1,
			// year 19 gives n10) and the foreground switches to bg2.
			if (year==10) {
				uppermain.setBackgroundResource(R.drawable.n1);
				upperfg.setBackgroundResource(R.drawable.bg2);
			}else if(year==11){
				uppermain.setBackgroundResource(R.drawable.n2);
				upperfg.setBackgroundResource(R.drawable.bg2);
			}
				if (year==12) {
					uppermain.setBackgroundResource(R.drawable.n3);
					upperfg.setBackgroundResource(R.drawable.bg2);
				}
				if (year==13) {
					uppermain.setBackgroundResource(R.drawable.n4);
					upperfg.setBackgroundResource(R.drawable.bg2);
				}
				if (year==14) {
					uppermain.setBackgroundResource(R.drawable.n5);
					upperfg.setBackgroundResource(R.drawable.bg2);
				}
				if (year==15) {
					uppermain.setBackgroundResource(R.drawable.n6);
					upperfg.setBackgroundResource(R.drawable.bg2);
				}
				if (year==16) {
					uppermain.setBackgroundResource(R.drawable.n7);
					upperfg.setBackgroundResource(R.drawable.bg2);
				}
				if (year==17) {
					uppermain.setBackgroundResource(R.drawable.n8);
					upperfg.setBackgroundResource(R.drawable.bg2);
				}
				if (year==18) {
					uppermain.setBackgroundResource(R.drawable.n9);
					upperfg.setBackgroundResource(R.drawable.bg2);
				}
				
				if (year==19) {
					uppermain.setBackgroundResource(R.drawable.n10);
					upperfg.setBackgroundResource(R.drawable.bg2);
				}
		}else{
			// Wrapping past 19 restores the exact start state of onCreate: year 0, n1 and bg1.
			year=0;
			uppermain.setBackgroundResource(R.drawable.n1);
			upperfg.setBackgroundResource(R.drawable.bg1);
			
		}
		
	}

	/**
	 * Reloads the interstitial, which shows itself through the onCreate listener once loaded, then
	 * asks the sound question. Yes stores "kiss1" and No stores "nono" under "set_sound"; commit
	 * writes synchronously and any exception is ignored.
	 */
	public void send(View v) {

		mInterstitial.loadAd(new AdRequest.Builder().build());

		AlertDialog.Builder builder = new AlertDialog.Builder(Tree.this);
		builder.setTitle("Do you want set Angry Tiger roar sound for on touch live wallpaper");
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							SharedPreferences sf = getSharedPreferences(
									"cube2settings", Context.MODE_PRIVATE);
							SharedPreferences.Editor se = sf.edit();
							se.putString("set_sound",
									"kiss1");
							se.commit();

						} catch (Exception e) {

						}

					}
				});

		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							SharedPreferences sf = getSharedPreferences(
									"cube2settings", Context.MODE_PRIVATE);
							SharedPreferences.Editor se = sf.edit();
							se.putString("set_sound", "nono");
							se.commit();

						} catch (Exception e) {

						}

					}
				});
		builder.show();

	}

	public void setwall(View v) {

		// Yes saves "back3" plus year+1 under "set_background": year 0 gives "back31", year 19
		// gives "back320". It then opens the wallpaper screen; No only closes the dialog.
		mInterstitial.loadAd(new AdRequest.Builder().build());

		AlertDialog.Builder builder = new AlertDialog.Builder(Tree.this);
		builder.setTitle("Do you want set this Tiger background as live wallpaper");
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							SharedPreferences sf = getSharedPreferences(
									"cube2settings", Context.MODE_PRIVATE);
							SharedPreferences.Editor se = sf.edit();
							se.putString("set_background",
									"back3"+(year+1));
							se.commit();

						} catch (Exception e) {

						}

						Intent localIntent = new Intent();
						try {
							// On API 16 and later the intent names the KissWallpaper component
							// directly so the system opens its preview. Older versions open the
							// general live-wallpaper chooser and show a hint toast.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								localIntent
										.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
								localIntent.putExtra(
										"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
										new ComponentName(
												Tree.class.getPackage()
														.getName(),
												KissWallpaper.class
														.getCanonicalName()));
								// The component package is the Java package name of Tree, combined
								// with the canonical class name of KissWallpaper.
								startActivityForResult(localIntent, 0);
								localIntent
										.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
							} else {

								try {
									Intent local = new Intent();
									local.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
									startActivity(local);
									Toast.makeText(getApplicationContext(),
											"Set Tiger Live Wall",
											Toast.LENGTH_SHORT).show();
								} catch (ActivityNotFoundException e) {
								}

							}
						} catch (Exception localException) {

						}

					}
				});

		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		builder.show();

	}

	/**
	 * Every branch sets "is" to false and "cam" to a digit string; exit_btn and imageview1 both
	 * write "1". A click on another id writes nothing, and exit_btn only writes preferences.
	 */
	private View.OnClickListener onButtonClick = new View.OnClickListener() {
		public void onClick(View v) {
			SharedPreferences camPrefs;
			SharedPreferences.Editor editor;
			switch (v.getId()) {
			case R.id.exit_btn:
				camPrefs = getSharedPreferences("cam", Context.MODE_PRIVATE);
				editor = camPrefs.edit();
				editor.putBoolean("is", false);
				editor.putString("cam", "1");
				editor.commit();

				break;

			case R.id.imageview1:

				camPrefs = getSharedPreferences("cam", Context.MODE_PRIVATE);
				editor = camPrefs.edit();
				editor.putBoolean("is", false);
				editor.putString("cam", "1");
				editor.commit();

				break;
			case R.id.imageview2:

				camPrefs = getSharedPreferences("cam", Context.MODE_PRIVATE);
				editor = camPrefs.edit();
				editor.putBoolean("is", false);
				editor.putString("cam", "2");
				editor.commit();

				break;
			case R.id.imageview3:

				camPrefs = getSharedPreferences("cam", Context.MODE_PRIVATE);
				editor = camPrefs.edit();
				editor.putBoolean("is", false);
				editor.putString("cam", "3");
				editor.commit();

				break;
			case R.id.imageview4:

				camPrefs = getSharedPreferences("cam", Context.MODE_PRIVATE);
				editor = camPrefs.edit();
				editor.putBoolean("is", false);
				editor.putString("cam", "4");
				editor.commit();

				break;

			}
		}

	};

	/**
	 * Back finishes the activity. Every key returns false, so none is reported as handled, and
	 * keys other than Back get no handling here because super.onKeyDown is not called.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {

			// Close the current activity
			finish();

		}
		return false;

	}

}
