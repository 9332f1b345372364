package app.res;

import com.vallevex.showtimehub.R;

public abstract class AttrIds {
	/**
	 * Resource identifier of an attribute.
	 */
	public static final int attrId;
	static {
		// Set in a static block, so it is not a compile-time constant.
		attrId = R.attr.myrefract2;
	}
}
