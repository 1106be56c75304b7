/*
 * Request body pairing one sceneId with a list of customerIds, both public.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class DeleteMySharedSceneRequest {
    public String sceneId;
    public List<String> customerIds;
}
