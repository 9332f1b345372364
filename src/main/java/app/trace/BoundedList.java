/*
 * Raw ArrayList that records a size limit; add methods are not overridden, so callers must check
 * hasRoom themselves before adding.
 */
package app.trace;

import java.util.ArrayList;

/**
 * Une Liste qui a une taille maximale.
 */
public class BoundedList extends ArrayList {

  public final int limit;
  public final int initialCapacity;
  
  public BoundedList(int initialCapacity, int limit) {
    super(initialCapacity);
    this.initialCapacity = initialCapacity;
    this.limit = limit;
  }

  public static BoundedList empty(){
    // With limit 0, hasRoom returns false even while the list is empty.
    return new BoundedList(0,0);
  }
  @Override
  public Object clone(){
    return super.clone();
  }
  
  public boolean hasRoom(){
    return this.size() < this.limit;
  }

  public int getLimit(){
    return this.limit;
  }
}
