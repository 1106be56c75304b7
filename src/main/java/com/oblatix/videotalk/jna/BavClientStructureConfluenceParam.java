/*
 * Mirrors a native parameter struct for JNA that carries application and room ids, client
 * identity, credentials, server addresses and ports, file path, audio type, public key and
 * extension text. JNA lays the fields out in memory in exactly the order getFieldOrder gives, so
 * any added, removed or resized field must match the native side. Strings are held as fixed-length
 * inline byte buffers, and the numeric fields keep their C widths: two single bytes, two shorts
 * for ports, and ints for the rest. toJson builds a text dump in which some keys differ from the
 * field names. ByReference and ByValue choose pointer or copy passing.
 */
package com.oblatix.videotalk.jna;

import com.oblatix.videotalk.utils.StringUtils;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BavClientStructureConfluenceParam extends Structure {
    /**
     * The length of each array is part of the struct layout, not just a capacity limit.
     */
    public byte[] m_szAppId = new byte[257];
    public byte[] m_szUserRoomId = new byte[257];
    public int m_iRoomId;
    public int m_uClientId;
    public byte[] m_szCustomId = new byte[257];
    public byte[] m_szPassword = new byte[513];
    /**
     * These two byte fields take one byte each, so their position in the order affects the padding
     * around the following short.
     */
    public byte m_iAuthType;
    public byte m_iCltType;
    public short m_iStsPort;//sts服务器端口
    public byte m_szStsAddr[] = new byte[65];
    public short m_iVcPort;
    public byte m_szVcAddr[] = new byte[65];
    public byte[] m_szFilePath = new byte[129];
    public int m_audioType;
    public byte[] m_szPublicKey = new byte[129];
    public int m_iPublicKeyVersion;
    public byte[] m_szExtensionParas = new byte[513];

    /**
     * JNA instantiates Structure subclasses through a public no-argument constructor.
     */
    public BavClientStructureConfluenceParam() {
    }

    @Override
    protected List<String> getFieldOrder() {
        // Must list every field by its exact name in native order; ByReference and ByValue inherit
        // this list.
        return Arrays.asList("m_szAppId", "m_szUserRoomId", "m_iRoomId", "m_uClientId", "m_szCustomId", "m_szPassword",
                "m_iAuthType", "m_iCltType", "m_iStsPort", "m_szStsAddr", "m_iVcPort", "m_szVcAddr", "m_szFilePath",
                "m_audioType", "m_szPublicKey", "m_iPublicKeyVersion", "m_szExtensionParas");
    }

    /**
     * Written by hand: m_szAppId and m_szUserRoomId are written without quotes, the other string
     * fields inside quotes, and m_szPublicKey is left out.
     */
    public String toJson() {
        StringBuilder builder = new StringBuilder();
        builder.append("{\n");
        builder.append("\"m_szAppId\": ");
        builder.append(StringUtils.bytes2String(m_szAppId));
        builder.append(",\n");
        builder.append("\"m_szUserRoomId\": ");
        builder.append(StringUtils.bytes2String(m_szUserRoomId));
        builder.append(",\n");
        builder.append("\"m_iRoomId\": ");
        builder.append(m_iRoomId);
        builder.append(",\n");
        builder.append("\"m_uClientId\": ");
        builder.append(m_uClientId);
        builder.append(",\n");
        // The key names differ from the fields they print, m_szCustomId and m_szPassword.
        builder.append("\"m_szSelfId\": \"");
        builder.append(StringUtils.bytes2String(m_szCustomId));
        builder.append("\",\n");
        builder.append("\"m_szAuthToken\": \"");
        builder.append(StringUtils.bytes2String(m_szPassword));
        builder.append("\",\n");
        builder.append("\"m_iAuthType\": ");
        builder.append(m_iAuthType);
        builder.append(",\n");
        builder.append("\"m_iCltType\": ");
        builder.append(m_iCltType);
        builder.append(",\n");
        builder.append("\"m_iStsPort\": ");
        builder.append(m_iStsPort);
        builder.append(",\n");
        builder.append("\"m_szStsAddr\": \"");
        builder.append(StringUtils.bytes2String(m_szStsAddr));
        builder.append("\",\n");
        // Unlike m_iStsPort, this port and the ints after it are written inside quotes.
        builder.append("\"m_iVcPort\": \"");
        builder.append(m_iVcPort);
        builder.append("\",\n");
        builder.append("\"m_szVcAddr\": \"");
        builder.append(StringUtils.bytes2String(m_szVcAddr));
        builder.append("\",\n");
        builder.append("\"m_szFilePath\": \"");
        builder.append(StringUtils.bytes2String(m_szFilePath));
        builder.append("\",\n");
        builder.append("\"m_audioType\": \"");
        builder.append(m_audioType);
        builder.append("\",\n");
        builder.append("\"m_iPublicKeyVersion\": \"");
        builder.append(m_iPublicKeyVersion);
        builder.append("\",\n");
        builder.append("\"m_szExtensionParas\": \"");
        builder.append(StringUtils.bytes2String(m_szExtensionParas));
        builder.append("\",\n");
        builder.append("}");
        return builder.toString();
    }

    /**
     * Marker subclasses only; JNA passes ByReference as a pointer and ByValue as a copy.
     */
    public static class ByReference extends BavClientStructureConfluenceParam implements Structure.ByReference {
    }

    public static class ByValue extends BavClientStructureConfluenceParam implements Structure.ByValue {
    }
}
