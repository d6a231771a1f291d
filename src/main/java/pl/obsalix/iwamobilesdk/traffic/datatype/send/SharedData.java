/*
 * Fields shared by outgoing messages: a PageView_ID written to the JSON and a transient ready flag
 * kept out of it.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class SharedData
{
    @Expose @SerializedName(value="PageView_ID")
    public String pageViewId;
    public transient boolean ready;
}
