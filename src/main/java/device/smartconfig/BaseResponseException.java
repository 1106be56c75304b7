package device.smartconfig;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.device.smartconfig.ServerException;

/**
 * ServerException under the name the device binding code uses.
 */
public class BaseResponseException extends ServerException {

    public BaseResponseException(BaseResponse baseResponse) {
        super(baseResponse);
    }
}
