/*
 * Small static helpers: a short toast, the date text stored for a test's times, and sizing a list
 * inside a scroll view to the sum of its rows.
 */
package com.a1.quiz.usdrive.free.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

	public static void showMsg(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The date text stored as a test's StartTime and EndTime, such as "2026-12-15 21:56:34".
	 */
	public static String formatToSimpleDate(Date date) {
		// A new formatter is made on each call, so no SimpleDateFormat instance is shared.
		// Locale.US keeps Western digits whatever the device's locale.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
	}

	/**
	 * Makes a list inside a scroll view as tall as all its rows, so that every row is laid out.
	 */
	public static void fixListViewSize(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		// Before the first layout the list has no width yet; the display's width stands in for it.
		int width = listView.getWidth() > 0 ? listView.getWidth()
				: listView.getResources().getDisplayMetrics().widthPixels;
		int height = 0;
		// Each row is built fresh, with no recycled view, and measured at most the list's width
		// with unbounded height.
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, listView);
			row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, so n rows add n - 1 dividers. For example, three rows of
		// 40 px with 2 px dividers give 120 + 4 = 124 px.
		params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
