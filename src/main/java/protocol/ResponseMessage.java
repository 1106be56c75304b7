package protocol;

import com.brirebex.offlinegateway.bean.CodeStringData;

/**
 * One frame from the LAN gateway: its header and its JSON body read into the bean of its code.
 */
public class ResponseMessage {

    public final byte[] header;
    public final CodeStringData body;

    public ResponseMessage(byte[] header, CodeStringData body) {
        this.header = header;
        this.body = body;
    }
}
