/*
 * Fixes the values passed to ConnectorParams: the wss scheme, a host, port 8443 and "collector".
 */
package pl.obsalix.iwamobilesdk.connection.websocket;

import pl.obsalix.iwamobilesdk.connection.ConnectorParams;

class ProdConnectorParams extends ConnectorParams
{
    ProdConnectorParams()
    {
        super("wss", "iwa3.hit.example", "8443", "collector");
    }
}
