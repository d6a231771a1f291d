/*
 * Gson-mapped server notice carrying admin, nick, date, time, type and code fields, of which only
 * subcode, detailsCode and type have getters. Whether a notice is silent depends only on its
 * subcode being in a fixed set, and the other three flags are always false.
 */
package chat.pojo;

import app.protocol.MessageFlags;
import java.util.HashSet;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerNotice implements MessageFlags {

  @Expose
  @SerializedName("admin")
  private String admin;
  @Expose
  @SerializedName("date")
  private String date;
  @Expose
  @SerializedName("detailsCode")
  private int detailsCode;
  @Expose
  @SerializedName("id")
  private int id;
  @Expose
  @SerializedName("isAnyRegShowAlready")
  private boolean isAnyRegShowAlready;
  @Expose
  @SerializedName("nick")
  private String nick;
  
  @Expose
  @SerializedName("subcode")
  private int subcode;
  @Expose
  @SerializedName("time")
  private int time;
  @Expose
  @SerializedName("type")
  private short type;

  /**
   * Raw set of boxed Integer subcodes, filled once by the static block below and read by isSilent.
   */
  public static final HashSet ignoredSubcodes;

  static {
    ignoredSubcodes = new HashSet();
    ignoredSubcodes.add(0);
    ignoredSubcodes.add(3);
    ignoredSubcodes.add(4);
    ignoredSubcodes.add(5);
    ignoredSubcodes.add(6);
    ignoredSubcodes.add(10);
    ignoredSubcodes.add(16);
    ignoredSubcodes.add(22);
    ignoredSubcodes.add(26);
    ignoredSubcodes.add(1);
  }

  public final int getDetailsCode() {
    return detailsCode;
  }

  public final int getSubcode() {
    return subcode;
  }

  public final short getType() {
    return type;
  }

  @Override
  public final boolean isBroadcast() {
    return false;
  }

  @Override
  public final boolean isSnapshot() {
    return false;
  }

  @Override
  public final boolean isSilent() {
    // The subcode is boxed so it can be compared with the Integer elements of the set. For
    // example, subcode 16 makes the notice silent, while subcode 2 does not.
    Integer sub = subcode;
    return ignoredSubcodes.contains(sub);
  }

  @Override
  public final boolean isOutgoing() {
    return false;
  }
}
