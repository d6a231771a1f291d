/*
 * Appends single characters to a CharBuilder, first growing it through ensureCapacity. markClosed
 * clears the open flag; onFlush and onReset do nothing here.
 */
package app.json;

public class CharWriter {

    public final CharBuilder buffer;
    public boolean open;

    public CharWriter(
            final CharBuilder buffer
    ) {
        this.buffer = buffer;
        this.open = true;
    }

    public void onFlush() {
    }

    public void markClosed() {
        this.open = false;
    }

    public void onReset() {
    }

    public final void writeChar(final char c) {
        final CharBuilder buffer;
        buffer = this.buffer;
        // Make room for one more character at the current end
        buffer.ensureCapacity(buffer.size, 1);
        buffer.chars[buffer.size++] = c;
    }
}
