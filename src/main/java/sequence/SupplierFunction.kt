/*
 * Adapts ResultKindSupplier into a one-argument function that ignores its argument.
 */
package sequence

import app.result.ResultKindSupplier

internal class SupplierFunction(private val supplier: ResultKindSupplier) : (Any) -> Any? {

    override fun invoke(it: Any): Any? {
        return supplier.invoke()
    }
}
