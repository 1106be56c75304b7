package com.brirebex.smarthome.wifiapp.main.myscene;

/**
 * Sets the scene presenter of MySceneFragment after its base members.
 */
public final class MySceneFragment_MembersInjector implements a.a_2<MySceneFragment> {
  private final a.a_2<? super MySceneFragment> baseInjector;
  private final b.a.a_2<SceneEditPresenter> sceneProvider;

  public MySceneFragment_MembersInjector(a.a_2<? super MySceneFragment> baseInjector, b.a.a_2<SceneEditPresenter> sceneProvider) {
    this.baseInjector = baseInjector;
    this.sceneProvider = sceneProvider;
  }

  public static a.a_2<MySceneFragment> create(a.a_2<? super MySceneFragment> baseInjector, b.a.a_2<SceneEditPresenter> sceneProvider) {
    return new MySceneFragment_MembersInjector(baseInjector, sceneProvider);
  }

  @Override
  public void a(MySceneFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.a(instance);
    instance.sceneController = sceneProvider.b();
  }
}
