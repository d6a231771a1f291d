package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class EndPageData extends SharedData implements Data
{
    @Expose @SerializedName(value="Msg_Type")
    private final String msgType;
    @Expose @SerializedName(value="Timestamp")
    private final long timestamp;
    @Expose @SerializedName(value="Time_Spent")
    private long timeSpent;
    @Expose @SerializedName(value="Scroll")
    private int scroll;

    public EndPageData(long initializeTime, float currentScrollY, float scrollHeight, float viewHeight, boolean useErrValues)
    {
        msgType = getType().name();
        timestamp = System.currentTimeMillis() / 1000;
        initInstanceFields(initializeTime, currentScrollY, scrollHeight, viewHeight, useErrValues);
    }

    private void initInstanceFields(long initializeTime, float currentScrollY, float scrollHeight, float viewHeight, boolean useErrValues)
    {
        // Stored as passed in; no elapsed time is computed here.
        timeSpent = initializeTime;
        // -1 marks a scroll value the caller could not measure.
        if(useErrValues)
            scroll = -1;
        else
        {
            if(scrollHeight <= viewHeight) //nothing to scroll down, whole page view has height not bigger than screen visible part
                scroll = -100; //- there is a correct value of 0, so here we return irregular VALUE to mark absence of scrolling down
            else
                scroll = (int)(100 * currentScrollY / (scrollHeight - viewHeight) );
        }

        ready = true;
    }

    @Override
    public final Type getType()
    {
        return Type.END_PAGE_VIEW;
    }

    @Override
    public final boolean isDeliveryCritical()
    {
        return false;
    }
}
