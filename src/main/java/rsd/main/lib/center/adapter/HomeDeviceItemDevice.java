/*
 * Represents one device row of the home list. The constructor looks up the UUIDA descriptor for
 * the uuid and derives the icon, default name and link type from it, then uses its showType to
 * decide which status lines appear and how many control icons there are. Control icon ids also
 * carry on/off state: setOpen writes the open or closed power drawable into a slot, and isOpen
 * reads it back by comparison. setNew copies the changeable display fields from a newer row, and
 * HomeDeviceDiffCallback compares these same fields to build partial update payloads.
 */
package rsd.main.lib.center.adapter;

import java.util.Objects;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

public class HomeDeviceItemDevice implements HomeDeviceItem {
    /**
     * Bundle keys under which HomeDeviceDiffCallback reports changed fields in a payload.
     */
    public static final String Playload_zoneName = "zoneName";
    public static final String Playload_hasUpdate = "hasUpdate";
    public static final String Playload_online = "online";
    public static final String Playload_iconId = "iconId";
    public static final String Playload_linkType = "linkType";
    public static final String Playload_deviceName = "deviceName";
    public static final String Playload_parentDeviceName = "parentDeviceName";
    public static final String Playload_status = "status";
    public static final String Playload_pfk_status = "pfk_status";
    public static final String Playload_isSelect = "isSelect";

    /**
     * Which of these two ids a control slot holds is that slot's on/off state; isOpen compares a
     * slot against the open id.
     */
    public static final int POWER_ICONID_OPEN = R.drawable.vector_rsd_ic_power_btn_theme;
    public static final int POWER_ICONID_CLOSE = R.drawable.vector_rsd_ic_power_btn_greyb;

    public static final int YOOSEE_ICONID_DEFENCE = R.drawable.vector_rsd_ic_locked_theme;
    public static final int YOOSEE_ICONID_UN_DEFENCE = R.drawable.vector_rsd_ic_unlock_theme;

    /**
     * 控制1
     */
    public static final int CONTROL_INDEX_1 = 1;
    /**
     * 控制2
     */
    public static final int CONTROL_INDEX_2 = 2;
    /**
     * 控制3
     */
    public static final int CONTROL_INDEX_3 = 3;

    /**
     * uuid is what the diff callback matches rows by, and uuida is the descriptor looked up from
     * it.
     */
    public final String uuid;
    public final UUIDA uuida;
    public final long feedId;
    public final long pFeedId;
    public final String deviceId;

    public final boolean isShare;

    /**
     * zoneName, hasUpdate, online, deviceName and parentDeviceName can change after construction,
     * and setNew copies them from a newer row.
     */
    public String zoneName;
    public boolean hasUpdate;
    public boolean online;
    public final int iconId;
    public String deviceName;
    public String parentDeviceName;
    public final int linkType;

    /**
     * The constructor sets status1 only for showType 8 and never sets status2.
     */
    public String status1;
    public final boolean status1Visible;
    public String status2;
    public final boolean status2Visible;

    /**
     * Slots 1 to 3 hold drawable ids; the constructor sets only the first controlIconCount slots
     * and leaves the rest at 0.
     */
    public int controlIcon1Id;
    public int controlIcon2Id;
    public int controlIcon3Id;
    public final int controlIconCount;

    /**
     * Selection state that the diff callback compares but setNew leaves unchanged.
     */
    public boolean isEdit;
    public boolean isSelect;

    public boolean isGroup;

    public String source;

    public String switchesLinkage1;
    public String switchesLinkage2;
    public String switchesLinkage3;
    public String switchesFilp;

    public HomeDeviceItemDevice(String uuid, long feedId, long pFeedId, String deviceId, boolean isShare){
        this.uuid = uuid;
        this.feedId = feedId;
        this.pFeedId = pFeedId;
        this.deviceId = deviceId;
        this.isShare = isShare;

        // Throws NullPointerException with the message "uuida == null" when the lookup yields
        // null, so no row exists without a descriptor.
        this.uuida = UUIDA.getUuidA(uuid);
        Objects.requireNonNull(uuida, "uuida == null");

        this.iconId = this.uuida.iconId;
        this.deviceName = this.uuida.typeName;
        this.linkType = this.uuida.linkType;

        // Locals collect the choices so that each final field is assigned exactly once after the
        // switch.
        boolean status1Visible = false;
        String status1 = null;
        boolean status2Visible = false;
        int controlIconCount = 0;
        int controlIcon1Id = 0;
        int controlIcon2Id = 0;
        int controlIcon3Id = 0;

        // the show type decides which statuses and control icons are shown
        switch(this.uuida.showType){
            // A single power slot that starts closed; types 3 and 4 below add a second and a third
            // slot in the same way.
            case 1:
            case 2:
            case 13:
            case 14:
                status1Visible = false;
                status2Visible = false;
                controlIconCount = 1;
                controlIcon1Id = POWER_ICONID_CLOSE;
                break;
            case 3:
                status1Visible = false;
                status2Visible = false;
                controlIconCount = 2;
                controlIcon1Id = POWER_ICONID_CLOSE;
                controlIcon2Id = POWER_ICONID_CLOSE;
                break;
            case 4:
                status1Visible = false;
                status2Visible = false;
                controlIconCount = 3;
                controlIcon1Id = POWER_ICONID_CLOSE;
                controlIcon2Id = POWER_ICONID_CLOSE;
                controlIcon3Id = POWER_ICONID_CLOSE;
                break;
            // A single control that uses a door icon rather than a power icon, so setOpen and
            // isOpen ignore this type.
            case 6:
                status1Visible = false;
                status2Visible = false;
                controlIconCount = 1;
                controlIcon1Id = R.drawable.vector_rsd_ic_doorlock_remote_open_door_theme;
                break;
            // Both status lines are shown, status1 holds a fixed label, and there are no controls.
            case 8:
                status1Visible = true;
                status2Visible = true;
                controlIconCount = 0;
                status1 = "设备数";
                break;
            case 9:
                status1Visible = false;
                status2Visible = false;
                controlIconCount = 1;
                controlIcon1Id = R.drawable.vector_rsd_ic_ring_btn_theme;
                break;
            // Only the second status line is shown, and its text stays null until it is set from
            // outside.
            case 10:
            case 11:
            case 12:
                status1Visible = false;
                status2Visible = true;
                controlIconCount = 0;
                break;
            // Any other type shows no status lines and no controls.
            default:
                status1Visible = false;
                status2Visible = false;
                controlIconCount = 0;
                break;
        }

        this.status1Visible = status1Visible;
        this.status1 = status1;
        this.status2Visible = status2Visible;
        this.controlIconCount = controlIconCount;
        this.controlIcon1Id = controlIcon1Id;
        this.controlIcon2Id = controlIcon2Id;
        this.controlIcon3Id = controlIcon3Id;
    }

    /**
     * index is 1-based, matching CONTROL_INDEX_1 to 3. An index beyond the type's slot count, or
     * any type other than 1, 2, 3, 4, 13 or 14, is ignored. Example: with showType 3,
     * setOpen(true, 2) sets controlIcon2Id to the open drawable and leaves slot 1 unchanged.
     */
    public void setOpen(boolean open, int index){
        if(this.uuida == null){
            return;
        }

        switch(this.uuida.showType) {
            case 1:
            case 2:
            case 13:
            case 14:
                //单路
                if(CONTROL_INDEX_1 == index){
                    this.controlIcon1Id = open ? POWER_ICONID_OPEN : POWER_ICONID_CLOSE;
                }
                break;
            case 3:
                if(CONTROL_INDEX_1 == index){
                    this.controlIcon1Id = open ? POWER_ICONID_OPEN : POWER_ICONID_CLOSE;
                }else if(CONTROL_INDEX_2 == index){
                    this.controlIcon2Id = open ? POWER_ICONID_OPEN : POWER_ICONID_CLOSE;
                }
                break;
            case 4:
                if(CONTROL_INDEX_1 == index){
                    this.controlIcon1Id = open ? POWER_ICONID_OPEN : POWER_ICONID_CLOSE;
                }else if(CONTROL_INDEX_2 == index){
                    this.controlIcon2Id = open ? POWER_ICONID_OPEN : POWER_ICONID_CLOSE;
                }else if(CONTROL_INDEX_3 == index){
                    this.controlIcon3Id = open ? POWER_ICONID_OPEN : POWER_ICONID_CLOSE;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the state back from the icon id, so it reflects only what setOpen or setNew last
     * wrote; out-of-range indices and unsupported types give false. Example after the showType 3
     * call above: isOpen(2) is true, while isOpen(1) and isOpen(3) are false.
     */
    public boolean isOpen(int index){

        if(this.uuida == null){
            return false;
        }

        boolean isOpen = false;
        switch(this.uuida.showType) {
            case 1:
            case 2:
            case 13:
            case 14:
                //单路
                if(CONTROL_INDEX_1 == index){
                    isOpen = POWER_ICONID_OPEN == this.controlIcon1Id;
                }
                break;
            case 3:
                if(CONTROL_INDEX_1 == index){
                    isOpen = POWER_ICONID_OPEN == this.controlIcon1Id;
                }else if(CONTROL_INDEX_2 == index){
                    isOpen = POWER_ICONID_OPEN == this.controlIcon2Id;
                }
                break;
            case 4:
                if(CONTROL_INDEX_1 == index){
                    isOpen = POWER_ICONID_OPEN == this.controlIcon1Id;
                }else if(CONTROL_INDEX_2 == index){
                    isOpen = POWER_ICONID_OPEN == this.controlIcon2Id;
                }else if(CONTROL_INDEX_3 == index){
                    isOpen = POWER_ICONID_OPEN == this.controlIcon3Id;
                }
                break;
            default:
                break;
        }

        return isOpen;
    }

    @Override
    public int getItemViewType() {
        return TYPE_DEVICE;
    }

    /**
     * Refreshes this row in place from src. Final fields, isEdit, isSelect, isGroup, source and
     * the switch linkage fields are kept from this row. Because the control icon ids are copied,
     * the on/off state follows src.
     */
    public void setNew(HomeDeviceItemDevice src){

        this.zoneName = src.zoneName;
        this.hasUpdate = src.hasUpdate;
        this.online = src.online;
        this.deviceName = src.deviceName;
        this.parentDeviceName = src.parentDeviceName;

        this.status1 = src.status1;
        this.status2 = src.status2;
        this.controlIcon1Id = src.controlIcon1Id;
        this.controlIcon2Id = src.controlIcon2Id;
        this.controlIcon3Id = src.controlIcon3Id;
    }

    @Override
    public String toString() {
        // Lists every field, with uuida shown through its own toString.
        return "HomeDeviceItemDevice{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                ", feedId=" + feedId +
                ", pFeedId=" + pFeedId +
                ", deviceId='" + deviceId + '\'' +
                ", isShare=" + isShare +
                ", zoneName='" + zoneName + '\'' +
                ", hasUpdate=" + hasUpdate +
                ", online=" + online +
                ", iconId=" + iconId +
                ", deviceName='" + deviceName + '\'' +
                ", parentDeviceName='" + parentDeviceName + '\'' +
                ", linkType=" + linkType +
                ", status1='" + status1 + '\'' +
                ", status1Visible=" + status1Visible +
                ", status2='" + status2 + '\'' +
                ", status2Visible=" + status2Visible +
                ", controlIcon1Id=" + controlIcon1Id +
                ", controlIcon2Id=" + controlIcon2Id +
                ", controlIcon3Id=" + controlIcon3Id +
                ", controlIconCount=" + controlIconCount +
                ", isEdit=" + isEdit +
                ", isSelect=" + isSelect +
                ", isGroup=" + isGroup +
                ", source=" + source +
                '}';
    }
}
