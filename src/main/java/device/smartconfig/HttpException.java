package device.smartconfig;

import com.brirebex.smarthome.device.smartconfig.ResponseException;

import retrofit2.Response;

/**
 * ResponseException under the name the device binding code uses.
 */
public class HttpException extends ResponseException {

    public HttpException(Response response) {
        super(response);
    }
}
