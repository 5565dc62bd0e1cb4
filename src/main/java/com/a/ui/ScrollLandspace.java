/*
 * Horizontal scroll container that hides its scroll bar and draws no fading edges.
 */
package com.a.ui;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class ScrollLandspace extends HorizontalScrollView {

	public ScrollLandspace(Context context) {
		super(context);
		setHorizontalScrollBarEnabled(false);
		setFadingEdgeLength(0);
	}
	
}
