/*
 * Shows past tests grouped by category and lets the user retake one or open its result. The
 * spinner is filled from CRUDManager.getCategories, and each selection reloads that category's
 * tests into a TestAdapter and re-attaches the row click listener. Tapping a test opens a dialog
 * whose choices write the test's ids into static Session fields before starting QuizActivity or
 * ResultActivity. Those screens read their input from Session rather than from intent extras.
 */
package com.a1.quiz.usdrive.free;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.a1.quiz.usdrive.free.db.CRUDManager;
import com.a1.quiz.usdrive.free.dto.Session;
import com.a1.quiz.usdrive.free.dto.Test;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

public class HistoryActivity extends SherlockActivity {

	public void closeActivity() {
		finish();
	}

	private TextView textView;
	private ListView listView;
	private String categories[];
	private List<Test> tests;
	private TestAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setTheme(R.style.Theme_Sherlock_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);

		// text view
		textView = (TextView) findViewById(R.id.hdr_txt);
		textView.setText(getResources().getString(R.string.history));
		// name
		getSupportActionBar().setTitle("Home");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_title_home);

		// listview
		this.listView = (ListView) this.findViewById(R.id.list_test);
		listView.setClickable(true);

		// spinner
		Spinner spinnerCategory = (Spinner) findViewById(R.id.spCategory);
		// The same array backs the spinner and the lookup by position in onItemSelected, so their
		// order must match.
		categories = CRUDManager.instance(this).getCategories();

		// selection category
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, categories);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinnerCategory.setAdapter(dataAdapter);
		spinnerCategory
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					// Android also calls this for the spinner's initial selection, so the list
					// fills with the first category's tests without a tap.
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long rowId) {

						// update listview
						tests = CRUDManager.instance(HistoryActivity.this)
								.getTests(categories[position]);

						listAdapter = new TestAdapter(
								getApplicationContext(), tests);

						listView.setAdapter(listAdapter);

						// add click
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> a, View v,
									int position, long id) {

								// tests is replaced on every category change and read here at
								// click time, so position indexes the list currently on screen.
								final int testID = tests.get(position)
										.getTestId();

								final int categoryID = tests.get(position)
										.getCategoryId();

								AlertDialog.Builder alert = new AlertDialog.Builder(
										HistoryActivity.this);

								alert.setTitle("Choice");
								alert.setMessage("What do you want?");

								alert.setCancelable(true);
								// Retake fills Session.CategoryID, CurrentQuizID and questions
								// before QuizActivity starts, because QuizActivity takes its
								// question list from Session.questions in onCreate. finish() only
								// schedules closing, so HistoryActivity.this still works as a
								// context for the calls after it.
								alert.setNegativeButton("Retake",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {

												// start new intent
												closeActivity();
												Session.CategoryID = categoryID;
												Session.CurrentQuizID = testID;
												Session.questions = CRUDManager
														.instance(
																HistoryActivity.this)
														.getHistoryTestQuestions(
																testID);
												Intent intent = new Intent(
														HistoryActivity.this,
														QuizActivity.class);
												startActivity(intent);

											}
										});
								// Only CurrentQuizID is set here, which is all the result screen
								// is given.
								alert.setNeutralButton("View detail",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												// start result activity
												closeActivity();
												Intent intent = new Intent(
														HistoryActivity.this,
														ResultActivity.class);

												Session.CurrentQuizID = testID;

												startActivity(intent);

											}
										});
								// The positive slot is used as a do-nothing Cancel; the dialog
								// also closes on back because it is cancelable.
								alert.setPositiveButton("Cancel",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
											}
										});

								alert.show();

							}

						});

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		String select = item.getTitle().toString();

		// Items are matched by title text, so only an item titled exactly "Home" closes the
		// screen.
		if (select.equals("Home")) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

}
