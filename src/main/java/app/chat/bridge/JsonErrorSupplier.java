/*
 * A Supplier whose get() never returns a value and always throws a JsonIOException with the stored
 * message.
 */
package app.chat.bridge;

import com.google.gson.JsonIOException;

import java.util.function.Supplier;

public final class JsonErrorSupplier implements Supplier {
    public final String message;

    public JsonErrorSupplier(String message) {
        this.message = message;
    }

    @Override
    public Object get() {
        throw new JsonIOException(this.message);
    }
}
