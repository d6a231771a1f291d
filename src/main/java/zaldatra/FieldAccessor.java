package zaldatra;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import pi.DeclarationInfo;

/**
 * Reads and writes the value described by {@link #getDescriptor()}.
 *
 * @param <T> the type which it operates on.
 */
public interface FieldAccessor<T> {

    /** Returns the descriptor of the accessed value. */
    DeclarationInfo getDescriptor();

    /** Reads the value from the given {@code src} object. */
    Object read(Decoder src);

    /** Writes the given {@code value} into the {@code dest} object. */
    void write(Encoder dest, Object value);
}
