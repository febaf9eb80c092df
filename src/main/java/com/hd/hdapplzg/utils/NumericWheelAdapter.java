/*
 * Presents the integers minValue through maxValue inclusive as wheel items, with index 0 mapped to
 * minValue and optional String.format formatting. Example: min 1, max 12, "%02d" gives 12 items,
 * and index 0 is "01".
 */
package com.hd.hdapplzg.utils;

/**
 * 滚轮适配器
 */
public class NumericWheelAdapter implements WheelAdapter {

	public static final int DEFAULT_MAX = 9;
	private static final int DEFAULT_MIN = 0;

	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter() {
		this(DEFAULT_MIN, DEFAULT_MAX);
	}

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public String getItem(int index) {
		// Indices outside 0..count-1 return null instead of throwing.
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			return format != null ? String.format(format, value) : Integer
					.toString(value);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	/**
	 * Width of the widest value, plus one for a minus sign when negatives exist. Example: min -5,
	 * max 12 gives "12", 2 characters, plus 1, so 3.
	 */
	@Override
	public int getMaximumLength() {
		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
		int maxLen = Integer.toString(max).length();
		if (minValue < 0) {
			maxLen++;
		}
		return maxLen;
	}
}
