package app.util.functional

/**
 * 运行时保留的类注解
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TypeMarker
