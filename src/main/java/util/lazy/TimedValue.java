/*
 * Immutable value paired with a time amount and a unit, and compared, hashed and printed on all
 * three.
 */
package util.lazy;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

/**
 * Timed[time, unit, value].
 */
public final class TimedValue<T> {
  public final T value;
  public final long time;
  public final TimeUnit unit;

  /**
   * Constructs a Timed instance.
   *
   * @param value the value
   * @param time the interval value
   * @param unit the time unit
   */
  public TimedValue(T value, long time, TimeUnit unit) {
    this.value = value;
    this.time = time;
    // The unit is checked after value and time are assigned, so a null unit throws during
    // construction, while a null value is allowed.
    ObjectHelper.requireNonNull(unit, "unit is null");
    this.unit = unit;
  }


  @Override public boolean equals(Object o) {
    if (o instanceof TimedValue) {
      TimedValue<?> that = (TimedValue<?>) o;
      // ObjectHelper.equals treats two null values as equal, so two instances with null values and
      // the same time and unit compare equal.
      return ObjectHelper.equals(value, that.value)
        && time == that.time
        && ObjectHelper.equals(unit, that.unit);
    }
    return false;
  }

  @Override public int hashCode() {
    // A null value contributes 0, which keeps hashing consistent with equals for null values.
    int result = value != null ? value.hashCode() : 0;
    result = 31 * result + (int) (time ^ (time >>> 31));
    result = 31 * result + unit.hashCode();
    return result;
  }

  @Override public String toString() {
    return "Timed[time=" + time
      + ", unit=" + unit
      + ", value=" + value
      + "]";
  }
}
