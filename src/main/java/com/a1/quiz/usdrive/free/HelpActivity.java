/*
 * Screen that loads the bundled help page into a WebView under a themed action bar; choosing the
 * Home item, or an item with an empty title, closes it.
 */
package com.a1.quiz.usdrive.free;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class HelpActivity extends SherlockActivity {
	Context context;
    WebView webView;
 

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		this.setTheme(R.style.Theme_Sherlock_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		getSupportActionBar().setTitle("Home"); 
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_title_home);
		
		webView = (WebView) findViewById(R.id.webView1);
		 
		webView.loadUrl("file:///android_asset/help.html");
		context = this;

	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem paramMenuItem) {
			String title = paramMenuItem.getTitle().toString();			
			// Other items fall through to the superclass.
			if(title.equals("Home")) {
				finish();
			}
			if(title.equals("")) {			
				finish();
			}
		return super.onOptionsItemSelected(paramMenuItem);
	}
}
