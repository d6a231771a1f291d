/*
 * Carries the id of a regulation to accept; the no-argument constructor leaves it at zero.
 */
package pl.obsalix.czateria.comp.login.event;

public class AcceptRegulationEvent {

    public int regulationId;

    public AcceptRegulationEvent() {
    }

    public AcceptRegulationEvent(int regulationId) {
        this.regulationId = regulationId;
    }
}
