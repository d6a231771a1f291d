package app.net.call;

/**
 * Gives both the plan for an exchange and its eventual response.
 */
public interface ExchangeSource {

    Plan exchange();

    Response response();

}
