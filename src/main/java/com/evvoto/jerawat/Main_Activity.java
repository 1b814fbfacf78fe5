/*
 * Hosts a bundled HTML page in a WebView, with a banner ad and an interstitial ad around it.
 * onCreate sets up the layout, the ads, load-error handling and downloads. The shared fields let
 * the error callback and the back key reach the same views. Back presses step through WebView
 * history first, showing the interstitial if one is ready, and otherwise fall back to an exit
 * dialog.
 */
package com.evvoto.jerawat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Main_Activity extends Activity  {
	/**
	 * Created and loaded once in onCreate; onBackPressed reads it, so onCreate must have run
	 * first.
	 */
	private InterstitialAd mInterstitialAd;
	WebView mainWebView = null;
	ProgressBar progressBar;
	TextView textView;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_main);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

		AdView mAdView = findViewById(R.id.adView);
	    mAdView.loadAd(new AdRequest.Builder().build());
		
		 mInterstitialAd = new InterstitialAd(this);
		 mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		 mInterstitialAd.loadAd(new AdRequest.Builder().build());
		
		progressBar=findViewById(R.id.progressBar1);
		// Both views stay hidden until a page load fails, when the error callback makes them
		// visible.
		progressBar.setVisibility(View.GONE);

		textView=findViewById(R.id.txtmenu1);
		textView.setVisibility(View.GONE);
		
		mainWebView = findViewById(R.id.webView);
		
		mainWebView.loadUrl("file:///android_asset/index.html");
		
		mainWebView.getSettings().setJavaScriptEnabled(true);
		mainWebView.setWebViewClient(new WebViewClient() 
		{
			// On a load error the user gets a toast, the hidden progress bar and text appear, and
			// the page is replaced by about:blank instead of the error page.
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Toast.makeText(Main_Activity.this, "please activate internet !! ",Toast.LENGTH_SHORT).show();
				progressBar.setVisibility(View.VISIBLE);
				textView.setVisibility(View.VISIBLE);
				mainWebView.loadUrl("about:blank");
			}
		});
		
		mainWebView.setDownloadListener(new DownloadListener()  
		{
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) 
			{
				// Downloads are not handled by the WebView; the URL is handed to whichever app
				// handles ACTION_VIEW, and a toast says so when no app does.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(Main_Activity.this, "no app can open this download !! ",Toast.LENGTH_SHORT).show();
				}
			}
		});
	
	}
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so back or an outside tap cannot dismiss it; the user must
		// choose between leaving, rating this package's store page, or the store search.
		builder.setMessage("Ingin keluar aplikasi?")
		.setCancelable(false)
		.setPositiveButton("Keluar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                         Main_Activity.this.finish();
                    }
                })
        .setNeutralButton("Rate Aplikasi", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
                String packageName=getApplicationContext().getPackageName();
                String url = "https://play.google.com/store/apps/details?id="+packageName;
                Main_Activity.this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
        }}).setNegativeButton("Aplikasi Lainnya", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
                String url = "https://play.google.com/store/search?q=Example+Studio";
                Main_Activity.this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
        }});
		builder.create().show();
	}


	@Override
	public void onBackPressed() {
		if(mainWebView.canGoBack()) {
			// The ad is shown only once its load has finished; goBack still runs either way.
			if (mInterstitialAd.isLoaded()) {
	   	        	mInterstitialAd.show();
	   	        }
			mainWebView.goBack();
		}else if(mainWebView.canGoBackOrForward(0)){
			showExitDialog();
		}else {
			super.onBackPressed();
		}
	}


}
