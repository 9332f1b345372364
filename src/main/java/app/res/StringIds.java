package app.res;

import com.vallevex.showtimehub.R;

public abstract class StringIds {
	/**
	 * Resource identifier of the app name string.
	 */
	public static final int stringId;
	static {
		// Read from R when the class initializes, so it tracks the generated value.
		stringId = R.string.app_name;
	}
}
