/*
 * Fixed defaults: ANALYTICS, ADS_OBSALIX and ADS_PARTNERS are enabled, leaving out PROFILING and
 * VOICE_ASSISTANT. The default brand is OBSALIX and the default status is NOT_DEFINED.
 */
package pl.obsalix.rodo;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class RodoDefaults {

    public static final Set<ConsentCategory> defaultEnabledCategories = SetsKt.setOf(
            ConsentCategory.ANALYTICS,
            ConsentCategory.ADS_OBSALIX,
            ConsentCategory.ADS_PARTNERS
    );

    public static final RodoConsent.Brand defaultBrand = RodoConsent.Brand.OBSALIX;

    public static final RodoConsent.Status defaultStatus = RodoConsent.Status.NOT_DEFINED;
}
