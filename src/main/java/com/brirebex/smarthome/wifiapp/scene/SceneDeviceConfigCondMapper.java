/*
 * Maps each Long through SceneDeviceConfigCondActivity.mapTick with a fixed RecyclerView and
 * position, as an RxJava Func1.
 */
package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;

import rx.functions.Func1;

final class SceneDeviceConfigCondMapper implements Func1 {

  private final RecyclerView recyclerView;
  private final int position;

  private SceneDeviceConfigCondMapper(RecyclerView recyclerView, int position) {
    this.recyclerView = recyclerView;
    this.position = position;
  }

  public static Func1 create(RecyclerView recyclerView, int position) {
    return new SceneDeviceConfigCondMapper(recyclerView, position);
  }

 @Override public Object call(Object o) {
    // The position is fixed at creation, so every value maps against the same item; input must be
    // a Long.
    return SceneDeviceConfigCondActivity.mapTick(recyclerView, position, (Long) o);
  }
}
