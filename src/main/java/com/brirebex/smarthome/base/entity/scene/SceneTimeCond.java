/*
 * Plain serializable data holder for a scene's timed condition; callers read and write its public
 * fields directly, since it has no logic.
 */
package com.brirebex.smarthome.base.entity.scene;

/**
 * 定时条件的模型
 */
public class SceneTimeCond extends BaseSceneModel {

    private static final long serialVersionUID = 2783741641924781969L;

    public String name;
    public String timeExpression;
    public String timepointexec;

    public String timebegin;
    public String timeend;
    public String datebeg;
    public String dateend;
    public int weekvalid;

    public String timeStratStr;
    public String timeEndStr;

}
