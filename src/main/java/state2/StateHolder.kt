/*
 * Serves as an abstract base whose kind decides what value holds. Kind 1 holds a Throwable cause,
 * or null for success; kind 2 holds a View; kind 3 holds an identity set of items in use; other
 * kinds from the single-argument constructor hold a pool capped at 20. The methods cast value to
 * the type they expect, so calling one on a holder of another kind fails with a
 * ClassCastException. Subclasses supply preference reading and writing, an optional explicit name,
 * and the callbacks that setInUse fires.
 */
package state2

import android.view.View

import kotlin.jvm.internal.Intrinsics as NullChecks
import com.chibatching.kotpref.KotprefModel as PreferenceModel
import android.content.SharedPreferences as PreferenceStore
import util.HexUtils

import java.util.ArrayDeque
import java.util.Collections
import java.util.IdentityHashMap

import kotlin.reflect.KProperty

/**
 * Base shared by several small helpers; [kind] selects the role of an instance
 * and what [value] holds.
 */
abstract class StateHolder {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    /**
     * This constructor leaves value null whatever the kind.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> value = null
            // Membership uses identity, so two equal but distinct objects are tracked as separate
            // items.
            3 -> value = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
            else -> {
                val hexChars: CharArray = HexUtils.HEX_CHARS
                // The initial capacity matches the cap of 20 enforced in offer.
                value = ArrayDeque<PooledItem>(20)
            }
        }
    }

    constructor(view: View) {
        this.kind = 2
        this.value = view
    }

    constructor(cause: Throwable) {
        this.kind = 1
        // A null cause is rejected with a NullPointerException naming "cause".
        NullChecks.checkNotNull(cause, "cause")
        this.value = cause
    }

    /** Returns [explicitName] if set, else the name of the stored property. */
    open fun resolveName(): String {
        val name = explicitName()
        if (name != null) {
            return name
        }
        // value must hold a KProperty here; when it is null, this throws as an uninitialized
        // lateinit would.
        val property = value as KProperty<*>?
            ?: throw UninitializedPropertyAccessException("lateinit property property has not been initialized")
        return property.name
    }

    open operator fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        // thisRef must be a KotprefModel, and the subclass read gets the model's preferences.
        val model = thisRef as PreferenceModel
        return read(property, model.preferences as PreferenceStore)
    }

    /** Keeps at most 20 items in the pool. */
    open fun offer(item: PooledItem) {
        @Suppress("UNCHECKED_CAST")
        val queue = value as ArrayDeque<PooledItem>
        // Once 20 items are pooled, further offers are dropped silently.
        if (queue.size < 20) {
            queue.offer(item)
        }
    }

    /** Tracks items in use and reports the switch between none and some. */
    open fun setInUse(item: Any?, inUse: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val items = value as MutableSet<Any?>
        // The size is taken before the change so transitions are caught: adding to an empty set
        // fires onFirstInUse, and removing the only item fires onLastNotInUse. Removing an absent
        // item fires nothing.
        val size = items.size
        if (inUse) {
            items.add(item)
            if (size == 0) {
                onFirstInUse()
            }
        } else if (items.remove(item) && size == 1) {
            onLastNotInUse()
        }
    }

    override fun toString(): String {
        return when (kind) {
            // A kind 1 holder with a null cause prints as "Name(SUCCESS)", otherwise as
            // "Name(cause)".
            1 -> {
                val cause = value as Throwable?
                if (cause == null) {
                    javaClass.simpleName + "(SUCCESS)"
                } else {
                    javaClass.simpleName + "(" + cause + ")"
                }
            }
            else -> super.toString()
        }
    }

    abstract fun read(property: KProperty<*>, store: PreferenceStore): Any?

    abstract fun explicitName(): String?

    abstract fun onFirstInUse()

    abstract fun onLastNotInUse()

    abstract fun write(property: KProperty<*>, newValue: Any?, store: PreferenceStore)
}
