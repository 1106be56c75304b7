package request;

import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatRequest;
import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * Request bodies of the device-bind screens.
 */
public class RequestBuilder {

    /**
     * Activates a third-party device under the account: its uuid is the type's prefix followed by
     * the device's id, and the device's own cloud user goes along as the direct user.
     */
    public static DeviceThirdActivatRequest thirdActivat(String token, UUIDA uuida, String name, String directUser, String bid) {
        DeviceThirdActivatRequest request = new DeviceThirdActivatRequest(token, uuida.brand, uuida.model, uuida.device,
                uuida.uuidAStr + bid, String.valueOf(DeviceThirdActivatRequest.SOURCE_THIRD));
        request.directuser = directUser;
        request.ext1 = name;
        return request;
    }
}
