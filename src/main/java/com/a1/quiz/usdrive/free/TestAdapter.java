/*
 * Turns each Test into a two-line list row. The base ArrayAdapter inflates or reuses the built-in
 * two-line layout, then getView overwrites the first line with the start time and the second with
 * the score.
 */
package com.a1.quiz.usdrive.free;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.a1.quiz.usdrive.free.dto.Test;

import java.util.List;

/**
 * One row a test: when it was taken and its score out of its number of questions.
 */
public class TestAdapter extends ArrayAdapter<Test> {

	public TestAdapter(Context context, List<Test> tests) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, tests);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView fills text1 with the Test's toString, which the next lines replace.
		View row = super.getView(position, convertView, parent);
		Test test = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(test.getStartTime());
		((TextView) row.findViewById(android.R.id.text2)).setText("Score: "
				+ test.getScore() + " / " + test.getNoq());
		return row;
	}
}
