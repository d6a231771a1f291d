/*
 * Outgoing message contract: its Type and whether delivery is critical, which LOAD and PAGE_VIEW
 * report as true.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType;

public interface Data
{
    Type getType();
    boolean isDeliveryCritical();
}
