/*
 * Posted by the header switch; each attached UserItem uses its flag to turn the neighbor highlight
 * on or off.
 */
package pl.obsalix.czateria.comp.main.popup.users;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@RequiredArgsConstructor
@EqualsAndHashCode
@ToString
public final class ShowNeighborsEvent {
    final boolean show;
}
