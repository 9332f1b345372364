/*
 * Holds shared raw Function instances that each build a new empty ArrayList, HashSet, HashMap or
 * IdentityHashMap, and static methods the lambdas delegate to; two getters expose the list and
 * identity-map factories.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.function.Function;

public abstract class CollectionFactory {
	/**
	 * Returns the same shared instance on every call, so callers get a fresh list per apply, not
	 * per get.
	 */
	public static Function getArrayListFactory() {
		return arrayListFactory;
	}

	public static Function getIdentityHashMapFactory() {
		return identityHashMapFactory;
	}

	// Each factory ignores its argument and returns a new empty collection
	public static final Function arrayListFactory = value -> newArrayList(value);
	public static final Function hashSetFactory = value -> newHashSet(value);
	public static final Function hashMapFactory = value -> newHashMap(value);
	public static final Function identityHashMapFactory = value -> newIdentityHashMap(value);

	public static Object newArrayList(final Object ignored) {
		return new ArrayList<>();
	}

	public static Object newHashSet(final Object ignored) {
		return new HashSet<>();
	}

	public static Object newHashMap(final Object ignored) {
		return new HashMap<>();
	}

	/**
	 * Keys in this map are compared by reference, unlike the HashMap variant.
	 */
	public static Object newIdentityHashMap(final Object ignored) {
		return new IdentityHashMap<>();
	}
}
