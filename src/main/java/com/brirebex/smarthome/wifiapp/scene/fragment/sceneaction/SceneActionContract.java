package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

/**
 * BaseSceneActionFragment implements this with an isValid that always returns true.
 */
public interface SceneActionContract {

    /**
     * 是否有效
     *
     * @return true 有效，false 无效
     */
    boolean isValid();

    /**
     * 生成场景任务
     */
    SceneTask buildTask();

}
