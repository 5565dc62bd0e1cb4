/*
 * Shows the favourite questions in an expandable list. onCreate sets up the action bar, attaches
 * an ExpandableListAdapter to the list view, then fills it with CRUDManager's favourite questions;
 * the Home action closes the screen.
 */
package com.a1.quiz.usdrive.free;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.a1.quiz.usdrive.free.db.CRUDManager;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Lists the questions marked as favourite, with their answers.
 */
public class FavorActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The theme is set before super.onCreate so that the action bar and views are built with
		// it.
		setTheme(R.style.Theme_Sherlock_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favor);

		getSupportActionBar().setTitle("Home");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_title_home);

		ExpandableListAdapter adapter = new ExpandableListAdapter(this);
		((ExpandableListView) findViewById(R.id.list_favor)).setAdapter(adapter);
		adapter.setupQuestions(CRUDManager.instance(this).getFavorQuestions());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getTitle().toString().equals("Home")) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
