/*
 * Loads the Test row whose ID Session.CurrentQuizID holds and writes its score over its question
 * count in the header. It then lists that test's questions and picks in an expandable list, and
 * the Home action closes the screen. Session.CurrentQuizID must be set before this screen starts.
 */
package com.a1.quiz.usdrive.free;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.a1.quiz.usdrive.free.db.CRUDManager;
import com.a1.quiz.usdrive.free.dto.Session;
import com.a1.quiz.usdrive.free.dto.Test;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shows the test in Session.CurrentQuizID: its score and each question with its answers.
 */
public class ResultActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setTheme(R.style.Theme_Sherlock_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		getSupportActionBar().setTitle("Home");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_title_home);

		CRUDManager crudManager = CRUDManager.instance(this);
		Test test = crudManager.getTestByID(Session.CurrentQuizID);
		TextView textView = (TextView) findViewById(R.id.hdr_txt);
		// For a test with 1 of 2 answers right the header reads "Score: 1 / 2", as the quiz-flow
		// test checks.
		textView.setText("Score: " + test.getScore() + " / " + test.getNoq());

		ExpandableListAdapter adapter = new ExpandableListAdapter(this);
		((ExpandableListView) findViewById(R.id.list_result)).setAdapter(adapter);
		// Questions and score are both read by the same Session.CurrentQuizID, so the list always
		// belongs to the test whose score is shown.
		adapter.setupQuestions(crudManager.getCurrentTestQuestions(Session.CurrentQuizID));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getTitle().toString().equals("Home")) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
