/*
 * Builds the scrolling home screen from a table of ScreenDTO tiles. prepareScreen fills screenData
 * with rows of tiles, then turns each row into a horizontal LinearLayout. A tile without children
 * becomes one SquareLayout, and a tile with children becomes a block of two stacked rows holding
 * those children. Each SquareLayout is sized as the display size divided by its DTO's width and
 * height divisors. All rows are stacked in one vertical layout, which becomes the single child of
 * this scroll view.
 */
package com.a.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.a1.quiz.usdrive.free.ChooseActivity;
import com.a1.quiz.usdrive.free.FavorActivity;
import com.a1.quiz.usdrive.free.HelpActivity;
import com.a1.quiz.usdrive.free.HistoryActivity;
import com.a1.quiz.usdrive.free.R;
import com.a1.quiz.usdrive.free.StatisticActivity;
import com.fc.dto.ScreenDTO;
import com.fc.ui.Main;
import com.fc.utils.FCUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TLayout extends ScrollPortrait 
{
    /**
     * Maps a row key to the tiles of that row, in left-to-right order.
     */
    private Map<Integer,List<ScreenDTO>> screenData;
    public TLayout(Context context) 
    {
        super(context);
        prepareScreen(context);
    }

    private void prepareScreen(Context context)
    {
        screenData = new HashMap<Integer, List<ScreenDTO>>();

        screenData.put(0, new ArrayList<ScreenDTO>());
        ScreenDTO s_item1 = new ScreenDTO(R.drawable.btn11, "#4A4C94", ChooseActivity.class, true, 2, null,3,1);
        
        screenData.get(0).add(s_item1);
        ScreenDTO s_item2 = new ScreenDTO(R.drawable.btn12, "#5A6B75", ChooseActivity.class, true, 2, null,3,3);
        screenData.get(0).add(s_item2);

        screenData.put(1, new ArrayList<ScreenDTO>());
        ScreenDTO s_item3 = new ScreenDTO(R.drawable.btn41, "#5A6B75", ChooseActivity.class, true, 2, null,3,2);
        ScreenDTO s_item4 = new ScreenDTO(R.drawable.btn42, "#4A4C94", null, true, 2, null,3,-1);
        screenData.get(1).add(s_item3);
        screenData.get(1).add(s_item4);

        screenData.put(2, new ArrayList<ScreenDTO>());
        ScreenDTO s_item5 = new ScreenDTO(R.drawable.btn_fc, "#4A4C94", Main.class, true, 2, null,3,-1);
        screenData.get(2).add(s_item5);
        
        // This entry has no color or activity, so only its children are drawn and no SquareLayout
        // is made for it.
        ScreenDTO s_item61 = new ScreenDTO(R.drawable.btn21, null, null, true, 2, null,3,-1);
        List<ScreenDTO> childs = new ArrayList<ScreenDTO>();
        childs.add(new ScreenDTO(R.drawable.btn21, "#555555", HistoryActivity.class, true, 4, null,6,-1));
        childs.add(new ScreenDTO(R.drawable.btn22, "#5A6B75", FavorActivity.class, true, 4, null,6,-1));
        childs.add(new ScreenDTO(R.drawable.btn31, "#5A6B75", StatisticActivity.class, true, 4, null,6,-1));
        childs.add(new ScreenDTO(R.drawable.btn32, "#555555", HelpActivity.class, true, 4, null,6,-1));
        s_item61.setChilds(childs);
        screenData.get(2).add(s_item61);
        LinearLayout v_main = new LinearLayout(context);
        v_main.setOrientation(LinearLayout.VERTICAL);
        
        // Tile sizes use integer division, so a width of 720 and a divisor of 4 give 180; a
        // divisor of 0 would throw ArithmeticException.
        int width=FCUtil.getDisplaySizes(context)[0];
        int height=FCUtil.getDisplaySizes(context)[1];
        ScreenDTO scr = null;
        
        for(Integer k : screenData.keySet()){
        	LinearLayout v_square = new LinearLayout(context);
        	v_square.setOrientation(LinearLayout.HORIZONTAL);
        	for(Iterator<ScreenDTO> it=screenData.get(k).iterator(); it.hasNext(); ){
        		scr = it.next();
        		if(scr.getChilds()==null){
        			v_square.addView(new SquareLayout(context, scr), new LinearLayout.LayoutParams(width/scr.getWidthDivisor(), height/scr.getHeightDivisor()));
        		}else{
                    LinearLayout v_chl = new LinearLayout(context);
                	v_chl.setOrientation(LinearLayout.VERTICAL);
                	
                	LinearLayout row1 = new LinearLayout(context);
                	row1.setOrientation(LinearLayout.HORIZONTAL);                	
                	LinearLayout row2 = new LinearLayout(context);
                	row2.setOrientation(LinearLayout.HORIZONTAL);                	
                	// Children at positions 0 and 1 go into row1 and all later ones into row2, so
                	// the four children here form a 2 by 2 block; a fifth child would lengthen
                	// row2.
                	int idx = 0;
                	for(ScreenDTO sc : scr.getChilds()){
                		if(idx<=1)row1.addView(new SquareLayout(context, sc), new LinearLayout.LayoutParams(width/sc.getWidthDivisor(), height/sc.getHeightDivisor()));
                		if(idx>=2)row2.addView(new SquareLayout(context, sc), new LinearLayout.LayoutParams(width/sc.getWidthDivisor(), height/sc.getHeightDivisor()));
                		idx++;
                	}
                	v_chl.addView(row1);
                	v_chl.addView(row2);
                	// v_chl gets default layout params, so its size comes from the child tiles it
                	// wraps.
                	v_square.addView(v_chl);
                }
        	}
        	
        	v_main.addView(v_square, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        
        // A ScrollView allows only one direct child, which is why every row is first collected in
        // v_main.
        addView(v_main, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
