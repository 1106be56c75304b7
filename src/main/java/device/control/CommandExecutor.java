/*
 * Contract for sending one value to one stream of a device.
 */
package device.control;

public interface CommandExecutor {

    void execute(String streamId, String value);

}
