/*
 * Carries one category row's ID, title, image, description and question count, all fixed by the
 * constructor. Only the title and description can be read back.
 */
package com.a1.quiz.usdrive.free.dto;

/**
 * A quiz category, as the Categories table holds it.
 */
public class Category {

	private int categoryId;
	private String categoryTitle;
	private String categoryImage;
	private String categoryDescription;
	private int questionCount;

	public Category(int categoryId, String categoryTitle, String categoryImage, String categoryDescription,
			int questionCount) {
		this.categoryId = categoryId;
		this.categoryTitle = categoryTitle;
		this.categoryImage = categoryImage;
		this.categoryDescription = categoryDescription;
		this.questionCount = questionCount;
	}

	public String getCategoryTitle() {
		return categoryTitle;
	}

	public String getCategoryDescription() {
		return categoryDescription;
	}
}
