/*
 * Declares no members, so implementing it adds no methods or duties.
 */
package app.device.scan;

public interface LogSink {

}
