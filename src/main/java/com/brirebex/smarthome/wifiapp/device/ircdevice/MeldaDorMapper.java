/*
 * Converts between the IR device entity MeldaDorEntity and the VirtualDeviceInfo and
 * AddVirtualDevRequest shapes. codeType "1" marks a device with a stored IR command and "2" a
 * learned (study) device. The study case replaces devType with 0x0007, creates an empty learn-data
 * map and turns the 1-based ext1 into a 0-based template index.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.util.ParseUtils;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

public class MeldaDorMapper {

  /**
   * 从IrDevice objects映射到 VirtualDevice objects.
   *
   * @param source a MeldaDorEntity object.
   * @return a VirtualDeviceInfo object.
   */
  public static VirtualDeviceInfo toVirtualDevice(MeldaDorEntity source) {
    VirtualDeviceInfo dest = new VirtualDeviceInfo();

    // id and devType become strings by concatenation with "".
    dest.id = "" + source.id;

    dest.name = source.devName;

    dest.brand = source.devName;

    dest.modelNo = source.devMode;

    dest.deviceType = "" + source.devType;

    // A present command gives codeType "1" with its index and data; without one the device is
    // written as "2".
    if (source.cmd!= null) {
      IrBaseCmd baseCmd = source.cmd;
      dest.codeId = "" + baseCmd.cmdIndex;
      dest.codeString = baseCmd.cmdData;
      dest.codeType = "1";
    } else {
      dest.codeType = "2";
    }

    return dest;
  }

  /**
   * 从VirtualDevice objects映射到IrDevice objects.
   *
   * @param source a VirtualDeviceInfo object.
   * @return a MeldaDorEntity object.
   */
  public static MeldaDorEntity toMeldaDor(VirtualDeviceInfo source) {
    MeldaDorEntity dest = new MeldaDorEntity();
    dest.id = source.id;
    dest.devMode = source.modelNo;
    dest.devName = source.name;
    dest.devState = 0x0300_0000;

    dest.devType = ParseUtils.parseIntOrDefault(source.deviceType, 0x0000_0008);

    dest.sortNo = source.sortNo;

    // codeType must not be null, since a switch on a null String throws NullPointerException;
    // values other than "1" and "2" leave cmd unset and devType as parsed.
    switch (source.codeType) {
      case "1": // code
        IrBaseCmd irBaseCmd = new IrBaseCmd();
        irBaseCmd.cmdIndex = ParseUtils.parseIntOrDefault(source.codeId, 0);
        irBaseCmd.cmdData = source.codeString;
        dest.cmd = irBaseCmd;
        break;
      case "2": // study
        dest.devType = 0x0007;
        dest.learnDataEntities = new ArrayMap<>();

        // ext1 is 1-based: "3" gives templateIndex 2, and the default of 1 gives 0.
        dest.templateIndex = ParseUtils.parseIntOrDefault(source.ext1, 1) - 1;
        break;
      default:
        break;
    }

    dest.state = 0;

    dest.isSync = source.isSync;

    return dest;
  }

  /**
   * Unlike toMeldaDor, never sets cmd or isSync, copies deviceId, and parses sortno with -1 as the
   * default.
   */
  public static MeldaDorEntity fromAddRequest(AddVirtualDevRequest source) {
    MeldaDorEntity dest = new MeldaDorEntity();
    dest.id = source.id;
    dest.devMode = source.modelno;
    dest.devName = source.name;
    dest.devState = 0x0300_0000;
    dest.devType = ParseUtils.parseIntOrDefault(source.devicetype, 0x0000_0008);

    dest.sortNo = ParseUtils.parseIntOrDefault(source.sortno, -1);

    dest.state = 0;

    dest.deviceId = source.deviceid;

    // Only codetype "2" changes anything; codetype must be non-null here too.
    switch (source.codetype) {
      case "2":
        dest.devType = 0x0007;
        dest.learnDataEntities = new ArrayMap<>();
        dest.templateIndex = ParseUtils.parseIntOrDefault(source.ext1, 1) - 1;
        break;

      default:

        break;
    }

    return dest;
  }

  /**
   * 将VirtualDevice集合 映射到 MeldaDor 集合
   *
   * @param source VirtualDeviceInfo 集合.
   * @return MeldaDorEntity 集合.
   */
  public static List<MeldaDorEntity> toMeldaDorList(List<VirtualDeviceInfo> source) {
    // When ListUtils.isEmpty judges the source empty, the result is null rather than an empty
    // list, so callers must check for null.
    List<MeldaDorEntity> dest = null;
    if (!ListUtils.isEmpty(source)) {
      dest = new ArrayList<>();
      for (VirtualDeviceInfo beanObj : source) {
        dest.add(toMeldaDor(beanObj));
      }
    }
    return dest;
  }

}
