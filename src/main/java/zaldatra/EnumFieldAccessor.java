/*
 * Generic field accessor that adds nothing to the base field accessor.
 */
package zaldatra;

import reflect.BaseFieldAccessor;

public final class EnumFieldAccessor<E> extends BaseFieldAccessor<E> {
}
