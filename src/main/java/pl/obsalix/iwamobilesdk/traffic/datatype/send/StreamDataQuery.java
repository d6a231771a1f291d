/*
 * Carries an optional position that StreamData turns into its Stream_Data value.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

public class StreamDataQuery
{
    private final String positionKey = "Position=";
    final Integer position;

    public StreamDataQuery(Integer position)
    {
        this.position = position;
    }
}
