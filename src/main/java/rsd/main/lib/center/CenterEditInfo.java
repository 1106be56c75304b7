/*
 * A mutable holder of edit-mode state for the center screens, with separate selection and
 * action-availability flags for devices and for scenes.
 */
package rsd.main.lib.center;

public class CenterEditInfo {
    /**
     * editFlag takes one of these four values, and zero means no edit mode.
     */
    public static final int EditFlag_NO_EDIT = 0;
    public static final int EditFlag_DEVICE_EDIT = 1;
    public static final int EditFlag_SCENE_EDIT = 2;
    public static final int EditFlag_VOICE_INPUT = 3;

    public int editFlag = EditFlag_NO_EDIT;

    public boolean isSelectAll = true;
    public int selectCount = 0;

    public boolean renameCanUse = false;
    public boolean deleteCanUse = false;

    public boolean shareCanUse = false;

    public boolean isSceneSelectAll = true;
    public int sceneSelectCount = 0;

    public boolean sceneRenameCanUse = false;
    public boolean sceneDeleteCanUse = false;
    public boolean sceneStartUseCanUse = false;
    public boolean sceneStopUseCanUse = false;

}
