/*
 * Converts virtual IR device records between MeldaDorEntity and add-request, server-info and
 * offline-gateway records, and filters entity lists by gateway device. The single-record
 * converters share one pattern: copy the identity fields, parse the device type with 8 as the
 * fallback, then branch on the code type. In that branch "1" builds an IrBaseCmd (except for add
 * requests), and "2" forces devType 7 with an empty learn map and a zero-based template index
 * taken from ext1. filterEntitiesFor runs fromVirtualInfo on each item and keeps only the types
 * the given device accepts.
 */
package app.ir;

import androidx.collection.ArrayMap;

import com.brirebex.offlinegateway.bean.OfflineGetVirDevsResponse;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import java.util.ArrayList;
import java.util.List;

import app.json.CollectionUtils;
import app.json.StringUtil;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * 扩展的设备信息与 MeldaDorEntity 映射.
 */
public class VirtualDeviceMapper {

    // --- public ---

    public static MeldaDorEntity fromAddRequest(AddVirtualDevRequest request) {
        MeldaDorEntity entity = new MeldaDorEntity();
        // 设备信息
        entity.id = request.id;
        entity.devMode = request.modelno;
        entity.devName = request.name;
        // Each entity built by the three single-record converters gets this same devState value
        // and state 0.
        entity.devState = 50331648;
        // A devicetype that parseIntOrDefault cannot turn into an int falls back to 8, and a bad
        // sortno falls back to -1.
        entity.devType = StringUtil.parseIntOrDefault(request.devicetype, 8);
        entity.sortNo = StringUtil.parseIntOrDefault(request.sortno, -1);
        entity.state = 0;
        entity.deviceId = request.deviceid;

        // A switch on a String throws NullPointerException when codetype is null. "1" changes
        // nothing here, unlike fromVirtualInfo, which builds a command; any other value besides
        // "2" also leaves the entity as set above.
        switch (request.codetype) {
            case "1":
                break;
            case "2":
                entity.devType = 7;
                entity.learnDataEntities = new ArrayMap<>();
                // ext1 holds a one-based template number: "3" gives templateIndex 2, and an ext1
                // that falls back to 1 gives 0.
                int index = StringUtil.parseIntOrDefault(request.ext1, 1) - 1;
                entity.templateIndex = index;
                break;
        }

        return entity;
    }

    public static MeldaDorEntity fromVirtualInfo(VirtualDeviceInfo info) {
        MeldaDorEntity entity = new MeldaDorEntity();
        // 设备信息
        entity.id = info.id;
        entity.deviceId = info.deviceId;
        entity.devName = info.name;
        entity.devMode = info.modelNo;
        entity.devType = StringUtil.parseIntOrDefault(info.deviceType, 8);
        entity.codeType = info.codeType;
        entity.codeId = info.codeId;
        entity.devBrand = info.brand;
        entity.sortNo = info.sortNo;
        entity.remark = info.remark;
        entity.ext1 = info.ext1;
        entity.ext2 = info.ext2;

        // For "1" the command index comes from codeId (fallback 0) and the command data from
        // codeString. For "2" the devType parsed above is replaced by 7.
        switch (info.codeType) {
            case "1":
                IrBaseCmd cmd = new IrBaseCmd();
                cmd.cmdIndex = StringUtil.parseIntOrDefault(info.codeId, 0);
                cmd.cmdData = info.codeString;
                entity.cmd = cmd;
                break;
            case "2":
                entity.devType = 7;
                entity.learnDataEntities = new ArrayMap<>();
                int index = StringUtil.parseIntOrDefault(info.ext1, 1) - 1;
                entity.templateIndex = index;
                break;
        }

        entity.state = 0;
        entity.isSync = info.isSync;

        entity.devState = 50331648;

        return entity;
    }

    public static List<MeldaDorEntity> filterEntitiesFor(List<VirtualDeviceInfo> virs,
                                                         UUIDA device) {
        // Returns null, not an empty list, when CollectionUtils.isEmpty judges the input empty.
        // Otherwise it returns a new list, which may be empty after filtering.
        List<MeldaDorEntity> entities = null;
        if (!CollectionUtils.isEmpty(virs)) {
            entities = new ArrayList<>();
            for (VirtualDeviceInfo info : virs) {
                if (info == null) continue;
                MeldaDorEntity entity = VirtualDeviceMapper.fromVirtualInfo(info);
                if (entity == null) continue;
                // Which devTypes survive depends on the device, compared with ==. ATARWBA1,
                // ATARWBA2 and ATARWBB5 keep 1 to 5, while the ATARW2A2, ATARW2A3, ATARWSA3 and
                // ATARW2A1 branches also keep 7. So an info with codeType "2" becomes devType 7
                // and is dropped for ATARWBA1 but kept for ATARW2A1, and a type that fell back to
                // 8 is dropped for every listed device.
                if (device == UUIDA.ATARWBA1 || device == UUIDA.ATARWBA2
                        || device == UUIDA.ATARWBB5) {
                    if (entity.devType == 1
                            || entity.devType == 3
                            || entity.devType == 4
                            || entity.devType == 5
                            || entity.devType == 2
                            ) {
                        entities.add(entity);
                    }
                } else if (device == UUIDA.ATARW2A2 || device == UUIDA.ATARW2A3
                        || device == UUIDA.ATARWSA3) {
                    if (entity.devType == 1
                            || entity.devType == 3
                            || entity.devType == 4
                            || entity.devType == 5
                            || entity.devType == 2
                            || entity.devType == 7
                            ) {
                        entities.add(entity);
                    }
                } else if (device == UUIDA.ATARW2A1) {
                    if (entity.devType == 1
                            || entity.devType == 3
                            || entity.devType == 4
                            || entity.devType == 5
                            || entity.devType == 2
                            || entity.devType == 7
                            ) {
                        entities.add(entity);
                    }
                } else {
                    // Any device not listed, null included, passes every entity through
                    // unfiltered.
                    entities.add(entity);
                }
            }
        }

        return entities;
    }

    /**
     * 离线虚拟设备{@link OfflineGetVirDevsResponse}
     * 转到IrDeviceEntity
     *
     * @param infos NotNull
     * @return List<MeldaDorEntity>
     */
    public static List<MeldaDorEntity> fromOfflineInfos(List<OfflineGetVirDevsResponse.VirDevInfo> infos) {
        List<MeldaDorEntity> list = null;
        // As in filterEntitiesFor, an empty input gives null. Each element is mapped in order,
        // with no device filtering.
        if (!CollectionUtils.isEmpty(infos)) {
            list = new ArrayList<>();
            for (OfflineGetVirDevsResponse.VirDevInfo virDevInfo : infos) {
                list.add(fromOfflineInfo(virDevInfo));
            }
        }
        return list;
    }

    /**
     * 离线虚拟设备{@link OfflineGetVirDevsResponse}
     * 转到IrDeviceEntity
     *
     * @param info NotNull
     * @return MeldaDorEntity
     */
    private static MeldaDorEntity fromOfflineInfo(OfflineGetVirDevsResponse.VirDevInfo info) {
        MeldaDorEntity entity = new MeldaDorEntity();
        // 设备信息
        entity.id = info.id;
        entity.deviceId = info.deviceid;
        entity.devName = info.name;
        entity.devMode = info.modelno;
        entity.devType = StringUtil.parseIntOrDefault(info.devicetype, 8);
        entity.codeType = info.cmdtype;
        entity.codeId = info.cmdid;
        entity.devBrand = info.brand;
        entity.sortNo = info.sortno;
        entity.remark = info.remark;
        entity.ext1 = info.ext1;
        // Nothing from info is used for ext2 or, below, for cmdData; both become empty strings
        // rather than null.
        entity.ext2 = "";

        switch (info.cmdtype) {
            case "1":
                IrBaseCmd cmd = new IrBaseCmd();
                cmd.cmdIndex = StringUtil.parseIntOrDefault(info.cmdid, 0);
                cmd.cmdData = "";
                entity.cmd = cmd;
                break;
            case "2":
                entity.devType = 7;
                entity.learnDataEntities = new ArrayMap<>();
                int index = StringUtil.parseIntOrDefault(info.ext1, 1) - 1;
                entity.templateIndex = index;
                break;
        }

        entity.state = 0;
        // Offline records are always marked as synced, whereas fromVirtualInfo copies isSync from
        // its input.
        entity.isSync = true;

        entity.devState = 50331648;

        return entity;
    }

    /**
     * MeldaDorEntity 转到OfflineVirDevInfo
     *
     * @param entity NotNull
     * @return OfflineVirDevInfo
     */
    public static OfflineGetVirDevsResponse.VirDevInfo toOfflineInfo(MeldaDorEntity entity) {
        OfflineGetVirDevsResponse.VirDevInfo info = new OfflineGetVirDevsResponse.VirDevInfo();
        info.id = entity.id;
        info.deviceid = entity.deviceId;
        info.name = entity.devName;
        info.modelno = entity.devMode;
        // devType is written back as text, so a round trip through fromOfflineInfo turns an
        // unparsable devicetype into "8" and a cmdtype "2" record's devicetype into "7". cmd, ext2
        // and isSync are not carried over.
        info.devicetype = entity.devType + "";
        info.cmdtype = entity.codeType;
        info.cmdid = entity.codeId;
        info.brand = entity.devBrand;
        info.sortno = entity.sortNo;
        info.remark = entity.remark;
        info.ext1 = entity.ext1;
        return info;
    }

    /**
     * MeldaDorEntity 转到VirtualDeviceInfo
     * 和{@link #fromVirtualInfo(VirtualDeviceInfo)}相反.
     *
     * @param entity NotNull
     * @return VirtualDeviceInfo
     */
    public static VirtualDeviceInfo toVirtualInfo(MeldaDorEntity entity) {
        VirtualDeviceInfo info = new VirtualDeviceInfo();
        // 设备信息
        info.id = entity.id + "";
        info.name = entity.devName;
        info.brand = entity.devBrand;
        info.modelNo = entity.devMode;
        info.deviceType = entity.devType + "";

        // codeType comes from whether a command exists, not from entity.codeType. An entity from
        // fromVirtualInfo with code type "1" has a cmd and maps to "1", but one from
        // fromAddRequest with codetype "1" has none and maps to "2". deviceId, sortNo, remark,
        // ext1, ext2 and isSync are not set.
        if (entity.cmd != null) {
            info.codeId = entity.cmd.cmdIndex + "";
            info.codeString = entity.cmd.cmdData;
            info.codeType = "1";
        } else {
            info.codeType = "2";
        }

        return info;
    }
}
