/*
 * A ThreadLocal whose per-thread starting value comes from the given supplier on each thread's
 * first get.
 */
package app.util;

import java.util.function.Supplier;

public final class SupplierThreadLocal extends ThreadLocal {
	public final Supplier supplier;

	public SupplierThreadLocal(Supplier supplier) {
		this.supplier = supplier;
	}

	@Override
	public Object initialValue() {
		return supplier.get();
	}
}
