/*
 * Abstract serializable root with no members, which scene model classes extend to inherit Java
 * serialization.
 */
package com.brirebex.smarthome.base.entity.scene;

import java.io.Serializable;

/**
 * 场景相关模型的基类
 */
public abstract class BaseSceneModel implements Serializable {
    private static final long serialVersionUID = 5414904489175450052L;
}
