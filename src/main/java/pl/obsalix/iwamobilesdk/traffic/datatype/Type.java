/*
 * Message kinds; outgoing classes write their constant's name(), for example "PAGE_VIEW", as
 * Msg_Type.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType;

public enum Type
{
    LOAD,
    PAGE_VIEW,
    EVENT,
    ALIVE,
    STREAM,
    END_PAGE_VIEW,
    ACK_LOAD,
    ACK_PAGE_VIEW
}
