package com.soldenia.patient.emoji.util;

/**
 * 表情过滤. A character counts as an emoji when it lies outside the plain text ranges: the
 * supplementary planes (surrogate pairs), the symbol and pictograph blocks, and the variation
 * selectors and joiners that emojis use.
 */
public class EmojiUtil {

	/**
	 * True when the text holds at least one emoji character. Null or empty text holds none.
	 */
	public static boolean containsEmoji(String source) {
		if (source == null) {
			return false;
		}
		for (int i = 0; i < source.length(); ) {
			int codePoint = source.codePointAt(i);
			if (isEmoji(codePoint)) {
				return true;
			}
			i += Character.charCount(codePoint);
		}
		return false;
	}

	/**
	 * The text without its emoji characters. Null stays null.
	 */
	public static String filterEmoji(String source) {
		if (source == null || !containsEmoji(source)) {
			return source;
		}
		StringBuilder buf = new StringBuilder(source.length());
		for (int i = 0; i < source.length(); ) {
			int codePoint = source.codePointAt(i);
			if (!isEmoji(codePoint)) {
				buf.appendCodePoint(codePoint);
			}
			i += Character.charCount(codePoint);
		}
		return buf.toString();
	}

	private static boolean isEmoji(int codePoint) {
		return codePoint > 0xFFFF
				|| (codePoint >= 0x2190 && codePoint <= 0x21FF)
				|| (codePoint >= 0x2300 && codePoint <= 0x23FF)
				|| (codePoint >= 0x2600 && codePoint <= 0x27BF)
				|| (codePoint >= 0x2900 && codePoint <= 0x297F)
				|| (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
				|| (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
				|| codePoint == 0x200D || codePoint == 0x20E3
				|| codePoint == 0x00A9 || codePoint == 0x00AE
				|| codePoint == 0x3030 || codePoint == 0x303D
				|| codePoint == 0x3297 || codePoint == 0x3299;
	}
}
