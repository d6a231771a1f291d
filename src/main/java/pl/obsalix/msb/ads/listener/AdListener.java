/*
 * Declares an empty listener class with no members.
 */
package pl.obsalix.msb.ads.listener;

public class AdListener {
}
