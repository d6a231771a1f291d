/*
 * Holds a server error notice with a type, a subcode and a details code, read by Gson.
 * isDisplayable shows the notice only when its subcode is in a static set that is filled once when
 * the class loads.
 */
package pl.obsalix.czateria.backend.service.message.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

import pl.obsalix.czateria.backend.service.message.IncomingServerMessage;

public class IFSServerExceptionMessage implements IncomingServerMessage {
    // subcodes for which the exception is displayable
    public static final Set<Integer> errorSubcodes = new HashSet<>();
    static {
        // Only membership counts: the set holds ten subcodes, and 1 being added last changes no
        // lookup. The set is public and mutable, so code that changes it at runtime changes which
        // notices are shown.
        errorSubcodes.add(0);
        errorSubcodes.add(3);
        errorSubcodes.add(4);
        errorSubcodes.add(5);
        errorSubcodes.add(6);
        errorSubcodes.add(10);
        errorSubcodes.add(16);
        errorSubcodes.add(22);
        errorSubcodes.add(26);
        errorSubcodes.add(1);
    }

    @Expose
    @SerializedName("type")
    public short type;

    @Expose
    @SerializedName("subcode")
    public int subcode;

    @Expose
    @SerializedName("detailsCode")
    public int detailsCode;

    @Override
    public final boolean isDisplayable() {
        return errorSubcodes.contains(subcode);
    }
}
