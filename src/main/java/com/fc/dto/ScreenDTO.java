/*
 * Holds one tile's settings, fixed at construction. The exception is the child list, which is set
 * afterwards and stays null until then.
 */
package com.fc.dto;

import java.util.List;

/**
 * One home tile: its image, colour, the activity it opens and the category it sets (-1 for none).
 * The tile is the display's width and height divided by widthDivisor and heightDivisor. A tile
 * with children is drawn as its children.
 */
public class ScreenDTO {

	private int imgID;
	private String bgColor;
	private Class<?> activity;
	private boolean enabled;
	/**
	 * The display width over this gives the tile width: on a 1080-pixel-wide display, 3 gives 360
	 * pixels.
	 */
	private int widthDivisor;
	private String text;
	/**
	 * The same for height: 1920 over 4 gives 480 pixels.
	 */
	private int heightDivisor;
	private int categoryID;
	/**
	 * Null until setChilds, which stores the list reference it is given.
	 */
	private List<ScreenDTO> childs;

	public ScreenDTO(int imgID, String bgColor, Class<?> activity, boolean enabled, int widthDivisor, String text,
			int heightDivisor, int categoryID) {
		this.imgID = imgID;
		this.bgColor = bgColor;
		this.activity = activity;
		this.enabled = enabled;
		this.widthDivisor = widthDivisor;
		this.text = text;
		this.heightDivisor = heightDivisor;
		this.categoryID = categoryID;
	}

	public int getImgID() {
		return imgID;
	}

	public String getBgColor() {
		return bgColor;
	}

	public Class<?> getActivity() {
		return activity;
	}

	public int getWidthDivisor() {
		return widthDivisor;
	}

	public int getHeightDivisor() {
		return heightDivisor;
	}

	public int getCategoryID() {
		return categoryID;
	}

	public List<ScreenDTO> getChilds() {
		return childs;
	}

	public void setChilds(List<ScreenDTO> childs) {
		this.childs = childs;
	}
}
