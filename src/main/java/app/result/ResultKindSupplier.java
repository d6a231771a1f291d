/*
 * Returns a value chosen by kind. Kind 0 gives a random int from 65536 to 2147418111 + 65536 =
 * 2147483647; nextInt's bound is exclusive, so the sum cannot overflow. Any other kind gives a new
 * BoundedContainer(12).
 */
package app.result;

import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import app.util.BoundedContainer;

public final class ResultKindSupplier implements Function0 {
    public final int kind;

    public ResultKindSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Random request code between 65536 and Integer.MAX_VALUE
            case 0: return Random.Default.nextInt(2147418112) + 65536;
            default: return new BoundedContainer<>(12);
        }
    }
}
