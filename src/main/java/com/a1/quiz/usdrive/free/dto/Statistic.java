/*
 * A plain holder with a setter for each figure. The statistics screen reads one figure from each
 * of the four objects getStatistics returns.
 */
package com.a1.quiz.usdrive.free.dto;

/**
 * Figures of a category's tests; scores are in percent.
 */
public class Statistic {

	private int takeCount;
	private int highest;
	private int lowest;
	private int average;

	public int getTakeCount() {
		return takeCount;
	}

	public void setTakeCount(int takeCount) {
		this.takeCount = takeCount;
	}

	public int getHighest() {
		return highest;
	}

	public void setHighest(int highest) {
		this.highest = highest;
	}

	public int getLowest() {
		return lowest;
	}

	public void setLowest(int lowest) {
		this.lowest = lowest;
	}

	public int getAverage() {
		return average;
	}

	public void setAverage(int average) {
		this.average = average;
	}
}
