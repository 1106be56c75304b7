// Stand-in for the speech module's one-argument callback (com.iflytek.feature; the module is not
// in the sources and no registry serves it).
package com.iflytek.feature;

public interface Action1<T> {
    void call(T t);
}
