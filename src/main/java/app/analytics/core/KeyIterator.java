/*
 * Read-only iterator over the key set of the m map in a zzbe, returning each key cast to String.
 */
package app.analytics.core;

import com.google.android.gms.measurement.internal.zzbe;

import java.util.Iterator;

/**
 * To iterate over parameter sets.
 */
public final class KeyIterator implements Iterator {
   public final Iterator keys;

   public KeyIterator(zzbe params) {
      keys = params.m.keySet().iterator();
   }

   @Override
   public final boolean hasNext() {
      return keys.hasNext();
   }

   @Override
   public final Object next() {
      return (String)keys.next();
   }

   /**
    * Removal is refused, so the map cannot be changed through this iterator.
    */
   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Remove not supported");
   }
}
