/*
 * Keeps the service-side session state in step with incoming bundles. The constructor binds
 * integer bundle codes to handlers, and each handler reads usernames or lists from its Bundle and
 * applies them to the openedPrivs, openedRooms or friendsEnemies state that SessionState provides.
 * No events are posted and no service connection is exposed; only the client connection held in
 * clientConnection is returned.
 */
package pl.obsalix.czateria.backend.service;

import android.os.Bundle;

import pl.obsalix.czateria.backend.CzateriaServiceConnection;
import pl.obsalix.czateria.backend.CzateriaServiceProtocol;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.util.RxUtils;
import pl.obsalix.czateria.util.optional.Optional;

import timber.log.Timber;

public class ServiceSessionState extends SessionState {

  Optional<CzateriaClientConnection> clientConnection;

  public ServiceSessionState() {
    // Binds each integer code to the handler for that kind of bundle.
    registerBundleHandler(4002, this::handlePrivFromBundle);

    registerBundleHandler(4003, this::handleUserAdded);
    registerBundleHandler(4004, this::handleUserDeleted);

    registerBundleHandler(4005, this::handleRoomsReceived);
    registerBundleHandler(4008, this::handlePrivClosed);
    registerBundleHandler(4009, this::handlePrivsReceived);
  }

  private void handleUserAdded(Bundle userAdded) {
    // Subscribing starts the returned operation; success is ignored and any error is logged
    // through Timber rather than left unhandled.
    openedPrivs.addUser(userAdded.getString("username"))
                  .subscribe(RxUtils.emptyAction, Timber::e);
  }

  private void handlePrivsReceived(Bundle privsReceived) {
    // Both the priv list and any popup are read from the same bundle and applied in one update.
    openedPrivs.update(
        CzateriaServiceProtocol.getDataAs(privsReceived, Priv.class),
        CzateriaServiceProtocol.getAnyPopup(privsReceived)
    );
  }

  @Override
  final Optional<CzateriaClientConnection> getClientConnection() {
    return clientConnection;
  }

  @Override
  final Optional<CzateriaServiceConnection> getServiceConnection() {return Optional.empty();}

  private void handlePrivFromBundle(Bundle privFrom) {
    // getBoolean yields false when the bundle has no isIgnored entry, so a missing flag counts as
    // not ignored.
    friendsEnemies.setIgnored(privFrom.getString("username"), privFrom.getBoolean("isIgnored"))
               .subscribe(RxUtils.emptyAction, Timber::e);
  }

  private void handleUserDeleted(Bundle userDeleted) {
    openedPrivs.removeUser(userDeleted.getString("username"))
               .subscribe(RxUtils.emptyAction, Timber::e);
  }

  private void handleRoomsReceived(Bundle roomsReceived) {
    openedRooms.update(CzateriaServiceProtocol.getDataAs(roomsReceived, Room.class));
  }

  private void handlePrivClosed(Bundle privClosed) {
    openedPrivs.close(privClosed.getString("username"));
  }

  @Override
  final void postEvent(Object event) {
    // po stronie serwisu zdarzenia nie są rozsyłane
  }

}
