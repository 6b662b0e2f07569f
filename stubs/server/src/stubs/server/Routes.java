// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

/** The endpoints of one of the app's Retrofit interfaces, added to the router by ApiServer.start. */
public interface Routes {
    void addTo(Router router);
}
