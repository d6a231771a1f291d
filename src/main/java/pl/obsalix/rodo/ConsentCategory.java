/*
 * Lists five consent categories, each with a required flag and four string keys.
 * ConsentPreferences and ConsentUrlBuilder read a category's SharedPreferences boolean under
 * prefName. ConsentUrlBuilder writes the category's state into the URL query under keyName.
 * fromKeyName maps a query key back to its category.
 */
package pl.obsalix.rodo;

public enum ConsentCategory {
    ADS_OBSALIX(true, "mi", "s_adi", "first_checked", "obsalix"),
    ADS_PARTNERS(true, "mp", "s_adp", "second_checked", "partner"),
    ANALYTICS(true, "an", "s_an", "third_checked", "dane_analityczne"),
    PROFILING(true, "pf", "s_pf", "profiling_checked", "profilowanie"),
    /**
     * VOICE_ASSISTANT is the only category whose isRequired is false.
     */
    VOICE_ASSISTANT(false, "va", "s_va", "voice_assistant_checked", "asystent_glosowy");

    private final String iwaName;

    private final String keyName;

    private final String prefName;

    private final String iwaEc3;

    private final boolean isRequired;

    ConsentCategory(boolean isRequired, String iwaName, String keyName, String prefName, String iwaEc3) {
        this.isRequired = isRequired;
        this.iwaName = iwaName;
        this.keyName = keyName;
        this.prefName = prefName;
        this.iwaEc3 = iwaEc3;
    }

    /**
     * Scans values() in declaration order and compares with case-sensitive equals. "s_an" returns
     * ANALYTICS, while "S_AN", null or an unknown key finds no match and returns null, so callers
     * must check the result.
     */
    public static ConsentCategory fromKeyName(String keyName) {
        for (ConsentCategory category : ConsentCategory.values()) {
            if (category.keyName.equals(keyName)) {
                return category;
            }
        }
        return null;
    }

    public String getIwaEc3() {
        return iwaEc3;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getPrefName() {
        return prefName;
    }

    public boolean isRequired() {
        return isRequired;
    }
}
