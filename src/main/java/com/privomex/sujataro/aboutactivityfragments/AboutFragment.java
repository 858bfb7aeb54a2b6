/*
 * Shows the bundled about page from the app's assets in a JavaScript-enabled WebView. onCreateView
 * stores the host activity as the context, then findViews wires the WebView and opens a modal
 * loading dialog that the WebViewClient dismisses when a page finishes, while load errors are
 * reported by a toast and an alert dialog.
 */
package com.privomex.sujataro.aboutactivityfragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.privomex.sujataro.R;

public class AboutFragment extends Fragment  {

	private WebView webView;
	public Context context;
	View view;
	Toolbar toolbar;
	ProgressDialog progressBar;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_about, container, false);
		getActivity().overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
		
		// Must be set before findViews, which builds the alert and loading dialogs from this
		// context.
		context = getActivity();
		findViews(view);	
		
		try{
			webView.loadUrl("file:///android_asset/aboutus.html");
		}catch (Exception e) {
		}

		return view;
	}
	private void findViews(View view) {
		
		webView = (WebView)view.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		// Shown before loading starts and stays up until onPageFinished dismisses it.
		progressBar = ProgressDialog.show(context, "", "Loading...");

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Keep every clicked link inside this WebView
				Log.i("", "Processing webview url click...");
				view.loadUrl(url);
				// Returning true tells the WebView the app has handled the URL itself, here by
				// loading it into this same view.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i("", "Finished loading URL: " + url);
				// The check keeps a later finished page, such as a followed link, from dismissing
				// a dialog that is already closed.
				if (progressBar.isShowing()) {
					progressBar.dismiss();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Log.e("", "Error: " + description);
				Toast.makeText(context, "Oh no! " + description, Toast.LENGTH_SHORT).show();
				alertDialog.setTitle("Error");
				alertDialog.setMessage(description);
				// The OK button only closes the dialog; its listener does nothing else.
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
				alertDialog.show();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

}
