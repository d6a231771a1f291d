/*
 * Holds the two list display options, whether neighbors are shown and the filter text, and
 * compares, hashes and prints them by value.
 */
package app.chat.users;

import com.google.android.gms.internal.ads.hc0;

public final class AdapterData {
    /**
     * Are there neighbors to show
     */
    public boolean shouldShowNeighbors;

    public String filterQuery;

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdapterData)) return false;
        final AdapterData other = (AdapterData) o;
        if (this.shouldShowNeighbors != other.shouldShowNeighbors) return false;
        String this$filterQuery = this.filterQuery;
        String other$filterQuery = other.filterQuery;
        // Two null queries count as equal.
        return this$filterQuery == null ? other$filterQuery == null : this$filterQuery.equals(other$filterQuery);
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // True adds 79 and false adds 97; for true with a null query the result is (59+79)*59+43 =
        // 8185.
        result = result * PRIME + (this.shouldShowNeighbors ? 79 : 97);
        final String $filterQuery = this.filterQuery;
        return result * PRIME + ($filterQuery == null ? 43 : $filterQuery.hashCode());
    }

    @Override
    public final String toString() {
        return hc0.f(new StringBuilder("AdapterData(shouldShowNeighbors=").append(this.shouldShowNeighbors)
                .append(", filterQuery="), this.filterQuery, ")");
    }
}
