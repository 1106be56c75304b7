@file:JvmName("LazyKt")
@file:JvmMultifileClass

package app.util.functional

/**
 * 惰性初始化属性
 *
 * 传入默认的同步锁来创建一个同步的 [Lazy] 实例。
 * 已初始化的值 将在所有线程间通过同一个 [SynchronizedLazyImpl] 实例共享。
 */
public fun <T> lazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)
