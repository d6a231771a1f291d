package app.callback

/**
 * One task type for both platforms: wraps a Play services task or an HMS (hmf) task and hands
 * the listeners, given as Kotlin functions, to the wrapped one.
 */
class TaskWrapper<T> {

    private val task: Any

    constructor(task: com.google.android.gms.tasks.Task<T>) {
        this.task = task
    }

    constructor(task: com.huawei.hmf.tasks.Task<T>) {
        this.task = task
    }

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: (T) -> Any?): TaskWrapper<T> {
        if (task is com.google.android.gms.tasks.Task<*>) {
            (task as com.google.android.gms.tasks.Task<T>).addOnSuccessListener { listener(it) }
        } else {
            (task as com.huawei.hmf.tasks.Task<T>).addOnSuccessListener(SuccessForwarder(listener) as com.huawei.hmf.tasks.OnSuccessListener<T>)
        }
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun addOnFailureListener(listener: (Exception) -> Any?): TaskWrapper<T> {
        if (task is com.google.android.gms.tasks.Task<*>) {
            (task as com.google.android.gms.tasks.Task<T>).addOnFailureListener { listener(it) }
        } else {
            (task as com.huawei.hmf.tasks.Task<T>).addOnFailureListener(FailureForwarder(listener))
        }
        return this
    }
}
