/*
 * Holds one Test row, fixed at construction: ID, start and end time as text, category, score and
 * question count. The end time has no getter.
 */
package com.a1.quiz.usdrive.free.dto;

/**
 * One taken quiz, as a row of the Test table: its score out of its number of questions (noq).
 */
public class Test {

	private int testId;
	private String startTime;
	private String endTime;
	private int categoryId;
	private int score;
	private int noq;

	public Test(int testId, String startTime, String endTime, int categoryId, int score, int noq) {
		this.testId = testId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.categoryId = categoryId;
		this.score = score;
		this.noq = noq;
	}

	public int getTestId() {
		return testId;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getScore() {
		return score;
	}

	public int getNoq() {
		return noq;
	}
}
