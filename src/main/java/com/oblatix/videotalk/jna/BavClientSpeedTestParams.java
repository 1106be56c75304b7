/*
 * Mirrors a native speed-test parameter struct for JNA, so the Java fields are laid out in memory
 * in the order getFieldOrder lists. The fixed-length byte arrays are inline character buffers
 * whose sizes are part of that layout. toJson renders the values as text. The ByReference and
 * ByValue subclasses let native calls take the struct as a pointer or as a copy.
 */
package com.oblatix.videotalk.jna;

import com.oblatix.videotalk.utils.StringUtils;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BavClientSpeedTestParams extends Structure {
    public short m_iStsPort;
    /**
     * These array lengths set the struct size, so they must not change without the matching native
     * change.
     */
    public byte m_szStsAddr[] = new byte[65];
    public byte[] m_szPassword = new byte[513];
    public byte[] m_szPublicKey = new byte[129];
    public int m_iPublicKeyVersion;
    public int m_expectedUpBandwidth;
    public int m_expectedDownBandwidth;
    public int m_testInterval;

    @Override
    protected List<String> getFieldOrder() {
        // Names must match the fields exactly; a field added without an entry here makes JNA
        // reject the structure.
        return Arrays.asList("m_iStsPort", "m_szStsAddr", "m_szPassword", "m_szPublicKey", "m_iPublicKeyVersion", "m_expectedUpBandwidth", "m_expectedDownBandwidth", "m_testInterval");
    }

    /**
     * Built by hand: values from m_iPublicKeyVersion onward are written inside quotes, and
     * m_szPublicKey is not emitted.
     */
    public String toJson() {
        StringBuilder builder = new StringBuilder();
        builder.append("{\n");
        builder.append("\"m_iStsPort\": ");
        builder.append(m_iStsPort);
        builder.append(",\n");
        builder.append("\"m_szStsAddr\": \"");
        builder.append(StringUtils.bytes2String(m_szStsAddr));
        builder.append("\",\n");
        builder.append("\"m_szPassword\": \"");
        builder.append(StringUtils.bytes2String(m_szPassword));
        builder.append("\",\n");
        builder.append("\"m_iPublicKeyVersion\": \"");
        builder.append(m_iPublicKeyVersion);
        builder.append("\",\n");
        builder.append("\"m_expectedUpBandwidth\": \"");
        builder.append(m_expectedUpBandwidth);
        builder.append("\",\n");
        builder.append("\"m_expectedDownBandwidth\": \"");
        builder.append(m_expectedDownBandwidth);
        builder.append("\",\n");
        builder.append("\"m_testInterval\": \"");
        builder.append(m_testInterval);
        builder.append("\",\n");
        builder.append("}");
        return builder.toString();
    }

    /**
     * Marker subclasses only; JNA passes the first as a pointer and the second as a copy.
     */
    public static class ByReference extends BavClientSpeedTestParams implements Structure.ByReference {

    }

    public static class ByValue extends BavClientSpeedTestParams implements Structure.ByValue {

    }
}
