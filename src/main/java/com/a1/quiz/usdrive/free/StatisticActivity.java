/*
 * Offers the categories from CRUDManager in a spinner. Whenever one is selected, it asks
 * CRUDManager for that category's statistics and writes four lines: tests taken, and the highest,
 * lowest and average score in percent. The categories array is kept as a field so the listener can
 * turn a spinner position back into the title it passes to getStatistics.
 */
package com.a1.quiz.usdrive.free;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.a1.quiz.usdrive.free.db.CRUDManager;
import com.a1.quiz.usdrive.free.dto.Statistic;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/**
 * For the category chosen in the spinner: how many tests were taken, and the highest, lowest and
 * average score in percent.
 */
public class StatisticActivity extends SherlockActivity {

	/**
	 * In spinner order: adapter position i shows categories[i].
	 */
	private String categories[];

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setTheme(R.style.Theme_Sherlock_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistic);

		getSupportActionBar().setTitle("Home");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_title_home);

		categories = CRUDManager.instance(this).getCategories();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, categories);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Spinner spinnerCategory = (Spinner) findViewById(R.id.spCategory);
		spinnerCategory.setAdapter(dataAdapter);
		spinnerCategory
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					// getStatistics gives take count, highest, lowest and average, in this order.
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long rowId) {
						// Each figure is read from its own list element, so the list must hold at
						// least four. With scores 2/2 and 1/3 the lines read 100%, 33% and 66%,
						// and a category with no tests still gives "Tests taken: 0", as the
						// statistics test checks.
						List<Statistic> statistics = CRUDManager.instance(
								StatisticActivity.this).getStatistics(categories[position]);
						((TextView) findViewById(R.id.stat_count)).setText("Tests taken: "
								+ statistics.get(0).getTakeCount());
						((TextView) findViewById(R.id.stat_highest)).setText("Highest score: "
								+ statistics.get(1).getHighest() + "%");
						((TextView) findViewById(R.id.stat_lowest)).setText("Lowest score: "
								+ statistics.get(2).getLowest() + "%");
						((TextView) findViewById(R.id.stat_average)).setText("Average score: "
								+ statistics.get(3).getAverage() + "%");
					}

					// Nothing is cleared here, so the last figures stay on screen.
					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getTitle().toString().equals("Home")) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
