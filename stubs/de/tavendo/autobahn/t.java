// Stand-in for the Autobahn websocket library (de.tavendo.autobahn, not served on Maven Central): the connection options, which the app leaves at their defaults.
package de.tavendo.autobahn;

public class t {
}
