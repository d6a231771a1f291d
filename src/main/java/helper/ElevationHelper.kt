/*
 * Provides static helpers for Material shape backgrounds. They pick a corner treatment, set
 * elevation on a MaterialShapeDrawable background, and sum a view's ancestor elevations so the
 * drawable's overlay shading matches its real height. The companion also maps KClass objects to
 * boxed Java classes and hands out a lazily created singleton under the class lock. Instances
 * carry a kind that selects the zza branch, and zza(arg) turns an IBinder into a zzby, preferring
 * an object already present in the same process.
 */
package helper

import android.os.IBinder
import android.os.IInterface
import android.view.View
import android.view.ViewGroup

import zaldatra.FieldAccessor
import binding.Binding
import cachekeys.CacheKey
import cachewriters.CacheWriter
import com.google.android.material.shape.CornerTreatment as Corner
import diskcache.FileCache
import com.google.android.material.shape.CutCornerTreatment as CutCorner
import com.google.android.material.shape.MaterialShapeDrawable as ElevationDrawable
import com.google.android.material.shape.RoundedCornerTreatment as RoundCorner
import targets.BindTarget

import com.google.android.gms.ads.internal.client.zzby
import com.google.android.gms.ads.internal.util.client.zzq
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.measurement.internal.zzfy

import java.io.File

import app.analytics.core.ChatListener

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * kind is read only by the no-argument zza to choose its call.
 */
class ElevationHelper(@JvmField val kind: Int) : zzq, ChatListener, FileCache {

    companion object {
        @JvmField
        val TYPE_FOUR = ElevationHelper(4)

        @JvmField
        val TYPE_FIVE = ElevationHelper(5)

        @JvmField
        val TYPE_EIGHT = ElevationHelper(8)

        /**
         * Stays null until getInstance first runs; it is a public var, so a value assigned here is
         * returned as is.
         */
        @JvmField
        var instance: ElevationHelper? = null

        @JvmStatic
        fun getInstance(): ElevationHelper {
            synchronized(ElevationHelper::class.java) {
                // Holding the class lock makes concurrent first calls share one instance, created
                // with kind 0.
                return instance ?: ElevationHelper(0).also { instance = it }
            }
        }

        @JvmStatic
        fun Binding.bindValue(target: BindTarget, value: Any): FieldAccessor {
            target.writer().write(null, value)
            throw NullPointerException()
        }

        @JvmStatic
        fun createFactory(style: Int): Corner {
            // Style 1 gives cut corners of size 4f; every other value, including 0 and negatives,
            // gives rounded corners.
            return when (style) {
                1 -> CutCorner(4f)
                else -> RoundCorner()
            }
        }

        @JvmStatic
        fun KClass<*>.toBoxedClass(): Class<*> {
            // Takes the underlying Java class, so Int::class yields the primitive int class rather
            // than java.lang.Integer.
            val jClass = (this as ClassBasedDeclarationContainer).jClass
            return if (jClass.isPrimitive) {
                // Primitive names map to their wrapper types, for example "int" to
                // java.lang.Integer and "void" to java.lang.Void; non-primitive classes pass
                // through unchanged.
                when (jClass.name) {
                    "boolean" -> Boolean::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    "byte" -> Byte::class.javaObjectType
                    "short" -> Short::class.javaObjectType
                    "int" -> Int::class.javaObjectType
                    "float" -> Float::class.javaObjectType
                    "long" -> Long::class.javaObjectType
                    "double" -> Double::class.javaObjectType
                    "void" -> Void::class.javaObjectType
                    else -> jClass
                }
            } else {
                jClass
            }
        }

        /** Updates the elevation of the view's background drawable. */
        @JvmStatic
        fun setBackgroundElevation(view: ViewGroup, elevation: Float) {
            val drawable = view.background
            // Backgrounds of any other drawable type are left untouched.
            if (drawable is ElevationDrawable) {
                drawable.setElevation(elevation)
            }
        }

        /** Updates the background if a [ElevationDrawable] is set */
        @JvmStatic
        fun refreshElevation(view: ViewGroup) {
            val drawable = view.background
            if (drawable is ElevationDrawable) {
                updateElevation(view, drawable)
            }
        }

        @JvmStatic
        fun updateElevation(
            view: View,
            drawable: ElevationDrawable
        ) {
            // The update runs only when the drawable state has an overlay and it is enabled.
            val shadowViewState = drawable.state.overlay
            if (shadowViewState != null) {
                if (shadowViewState.enabled) {
                    // Sum the elevations of all parents
                    var posZ = 0f
                    var parent = view.parent
                    // The climb stops at the first parent that is not a View, such as the view
                    // root. Parents with elevations 2 and 4 give posZ = 6.
                    while (parent is View) {
                        posZ += (parent as View).elevation
                        parent = parent.getParent()
                    }
                    val materialShapeDrawableState = drawable.state
                    // The Z position is recomputed only when the summed elevation changed, so
                    // repeated calls with an unchanged hierarchy do no work.
                    if (materialShapeDrawableState.parentElevation != posZ) {
                        materialShapeDrawableState.parentElevation = posZ
                        drawable.updateZPosition()
                    }
                }
            }
        }

    }

    override fun get(key: CacheKey): File? = null

    override fun put(key: CacheKey, writer: CacheWriter) {
    }

    /**
     * Kind 4 calls zzpc.zzah; kinds 5, 8 and any other call zzpc.zzc.
     */
    override fun zza(): Any? {
        return if (kind == 4) {
            val list: List<*> = zzfy.a
            zzpc.zzah()
        } else {
            val list: List<*> = zzfy.a
            zzpc.zzc()
        }
    }

    override fun zza(arg: Any?): Any? {
        // A null argument returns null; a non-null argument that is not an IBinder fails the cast.
        val binder = arg as IBinder? ?: return null
        val localInterface: IInterface? =
            binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator")
        // In the same process, queryLocalInterface returns the object directly, so it is reused;
        // otherwise the binder is wrapped in a new zzby.
        if (localInterface is zzby) {
            return localInterface
        }
        return zzby(binder)
    }

}
