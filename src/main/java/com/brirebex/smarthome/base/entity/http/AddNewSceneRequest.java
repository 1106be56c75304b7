/*
 * Pairs an auth token with the scene to create; toString prints the scene through the scene's own
 * toString and quotes the token.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.entity.scene.NewScene;

public class AddNewSceneRequest {

    public NewScene newScene;


    public String token;

    /**
     * Stores both references as given, with no null check.
     */
    public AddNewSceneRequest(String token, NewScene newScene) {
        this.token = token;
        this.newScene = newScene;
    }

    @Override
    public String toString() {
        return "AddNewSceneRequest{" +
                "newScene=" + newScene +
                ", token='" + token + '\'' +
                '}';
    }
}
