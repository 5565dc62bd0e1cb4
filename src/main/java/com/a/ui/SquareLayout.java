/*
 * Builds one home-screen tile from a ScreenDTO: an optional background color, a click handler that
 * may store the DTO's category in Session.CategoryID before starting the DTO's activity, and an
 * image button covering the tile. The same click logic sits on both the tile and the button,
 * because taps that land on the button go to the button's own listener.
 */
package com.a.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.a1.quiz.usdrive.free.dto.Session;
import com.fc.dto.ScreenDTO;

public class SquareLayout extends LinearLayout
{
  
  private Context context;
  public static String[] text=null;
  public static Drawable[] cate_icon=null,cate_icon_large=null;
  
  public SquareLayout(Context context, final ScreenDTO screenDTO) 
  {
    super(context);
    this.context=context;
    
    if(screenDTO.getBgColor()!=null)
    	setBackgroundColor(Color.parseColor(screenDTO.getBgColor()));
    if(screenDTO.getActivity()!=null)
	    setOnClickListener(new OnClickListener() 
	    {
	      public void onClick(final View v) 
	      {
	    	// A category of -1 means none, so Session.CategoryID keeps whatever an earlier tile
	    	// stored.
	    	if(screenDTO.getCategoryID() != -1)
	    		Session.CategoryID = screenDTO.getCategoryID();
	    	context.startActivity(new Intent(context, screenDTO.getActivity()));
	      }
	    });
    
    // The image is added only when a background color is set, so a DTO with a null color yields an
    // empty tile.
    if(screenDTO.getBgColor()!=null)
	  {
	    ImageButton imageButton=new ImageButton(context);
	    imageButton.setBackgroundDrawable(null);
	    imageButton.setImageResource(screenDTO.getImgID());
	    imageButton.setOnClickListener(new OnClickListener(){  
	
	        @Override  
	            public void onClick(View v) 
	            { 
	                if(screenDTO.getActivity()!=null){
	                	if(screenDTO.getCategoryID() != -1)
				    		Session.CategoryID = screenDTO.getCategoryID();
	                	context.startActivity(new Intent(context, screenDTO.getActivity()));
	                }
	                
	        }  
	    });
	    addView(imageButton,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT));
	  }
  }
  
}
