/*
 * Rx filter function that tests each SceneCond against three strings fixed at creation, delegating
 * the test to the static SceneDeviceConfigCondActivity.filterCondsByValues.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneCond;

import rx.functions.Func1;

final class SceneCondStringFilterFunc implements Func1 {
   private final String firstValue;
   private final String secondValue;
   private final String thirdValue;

   private SceneCondStringFilterFunc(String first, String second, String third) {
      this.firstValue = first;
      this.secondValue = second;
      this.thirdValue = third;
   }

   public static Func1 create(String first, String second, String third) {
      return new SceneCondStringFilterFunc(first, second, third);
   }

   @Override
   public Object call(Object cond) {
      // The three stored strings go first, in constructor order, then the condition; the
      // delegate's result is returned unchanged.
      return SceneDeviceConfigCondActivity.filterCondsByValues(this.firstValue, this.secondValue, this.thirdValue, (SceneCond) cond);
   }
}
