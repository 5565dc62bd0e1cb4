package com.fc.dto;

import java.util.List;

/**
 * One home tile: its image, colour, the activity it opens and the category it sets (-1 for none).
 * The tile is the display's width and height divided by precentWidth and precentHeight. A tile
 * with children is drawn as its children.
 */
public class ScreenDTO {

	private int imgID;
	private String bgColor;
	private Class<?> activity;
	private boolean enabled;
	private int precentWidth;
	private String text;
	private int precentHeight;
	private int categoryID;
	private List<ScreenDTO> childs;

	public ScreenDTO(int imgID, String bgColor, Class<?> activity, boolean enabled, int precentWidth, String text,
			int precentHeight, int categoryID) {
		this.imgID = imgID;
		this.bgColor = bgColor;
		this.activity = activity;
		this.enabled = enabled;
		this.precentWidth = precentWidth;
		this.text = text;
		this.precentHeight = precentHeight;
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

	public int getPrecentWidth() {
		return precentWidth;
	}

	public int getPrecentHeight() {
		return precentHeight;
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
