/*
 * Lombok data holder for the user list's neighbor visibility flag and filter text.
 */
package pl.obsalix.czateria.comp.main.popup.users;

import lombok.Data;

@Data
public class AdapterData {
    private boolean shouldShowNeighbors = false;
    private String filterQuery = "";
}
