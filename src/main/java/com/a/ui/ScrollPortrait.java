/*
 * Vertical scroll container that hides its scroll bar and draws no fading edges; TLayout builds on
 * it.
 */
package com.a.ui;

import android.content.Context;
import android.widget.ScrollView;

public class ScrollPortrait extends ScrollView
{
	  public ScrollPortrait(Context context) 
	  {
	    super(context);
	    setVerticalScrollBarEnabled(false);
	    setFadingEdgeLength(0);
	  }  
}
