/*
 * Lower-cases text with the English locale, mapping null to an empty string, and optionally trims
 * the result.
 */
package app.util;

import java.util.Locale;

public abstract class TextUtils2 {

	public static String lowerCase(String text) {
		// The fixed locale keeps results the same whatever the default locale is.
		return text != null ? text.toLowerCase(Locale.ENGLISH) : "";
	}

	public static String lowerCaseTrimmed(final String text) {
		return lowerCase(text).trim();
	}

	// Always lower-cases; trims only when keepSpaces is false
	public static String normalize(final String text, final boolean keepSpaces) {
		return keepSpaces ? lowerCase(text) : lowerCaseTrimmed(text);
	}
}
