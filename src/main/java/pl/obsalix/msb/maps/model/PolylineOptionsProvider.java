/*
 * Returns one of two results from invoke, chosen by the final mode field. The no-argument
 * constructor sets mode 0, and invoke then returns a new PolylineOptions. The
 * DefaultConstructorMarker constructor sets mode 1, and invoke then returns a DeclarationInfo
 * array instead.
 */
package pl.obsalix.msb.maps.model;

import java.util.ArrayList;
import java.util.Collection;

import pi.DeclarationInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import internal.EmptyArrays;

import kotlin.jvm.functions.Function0;

public final class PolylineOptionsProvider implements Function0 {
    /** 0: default polyline options, otherwise: array of declarations. */
    public final int mode;

    public PolylineOptionsProvider() {
        mode = 0;
    }

    @Override
    public final Object invoke() {
        // Any nonzero mode takes the default branch, but the shown constructors only set 0 or 1.
        switch (mode) {
            case 0:
                return new PolylineOptions();
            default:
                {
                    // The list starts empty and is set to null, so the toArray path is skipped and
                    // EmptyArrays.EMPTY_DECLARATIONS is returned.
                    Collection collection = new ArrayList<>(0);
                    if (collection.isEmpty()) {
                        collection = null;
                    }
                    DeclarationInfo[] declarations;
                    if (collection != null) {
                        declarations = (DeclarationInfo[]) collection.toArray(new DeclarationInfo[0]);
                        if (declarations != null) {
                            return declarations;
                        }
                    }
                    declarations = EmptyArrays.EMPTY_DECLARATIONS;
                    return declarations;
                }
        }
    }

    public PolylineOptionsProvider(DefaultConstructorMarker marker) {
        mode = 1;
    }
}
