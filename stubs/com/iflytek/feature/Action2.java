// Stand-in for the speech module's two-argument callback (com.iflytek.feature; the module is not
// in the sources and no registry serves it).
package com.iflytek.feature;

public interface Action2<T1, T2> {
    void call(T1 t1, T2 t2);
}
