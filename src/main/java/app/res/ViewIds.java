package app.res;

public abstract class ViewIds {
	/**
	 * Resource identifier; shares its resource type with {@link #titleId}.
	 */
	public static final int layoutId;
	static {
		// Assigned in static blocks, so these values are not inlined as constants elsewhere.
		layoutId = 2131099727;
	}

	/**
	 * Resource identifier following {@link #layoutId}.
	 */
	public static final int titleId;
	static {
		titleId = 2131099728;
	}
}
