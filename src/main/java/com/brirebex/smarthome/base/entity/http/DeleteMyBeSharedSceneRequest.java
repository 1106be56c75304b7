/*
 * Request body holding a list of ids, set directly by callers.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class DeleteMyBeSharedSceneRequest {
    public List<String> ids;
}
