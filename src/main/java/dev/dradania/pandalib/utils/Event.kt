package dev.dradania.pandalib.utils

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners of one function type T, which mods add with register. The invoker calls every listener,
 * in order, with the same arguments, and answers false when any of them returned false, true
 * otherwise (also with no listener); events whose listeners return Unit ignore the answer.
 */
class Event<T : Function<*>>(type: Class<T>) {
    /**
     * Copy-on-write lets a listener register another during invoke without a
     * ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<T>()

    fun register(listener: T) {
        listeners.add(listener)
    }

    @Suppress("UNCHECKED_CAST")
    val invoker: T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        when (method.name) {
            "invoke" -> listeners.fold(true) { answer, listener ->
                try {
                    // Every listener is called even after one answered false. The != false check
                    // makes Unit count as true.
                    method.invoke(listener, *args.orEmpty()) != false && answer
                } catch (e: InvocationTargetException) {
                    // Rethrows the listener's own exception; the listeners after it are not
                    // called.
                    throw e.targetException
                }
            }
            "equals" -> proxy === args[0]
            "hashCode" -> System.identityHashCode(proxy)
            else -> "Event invoker of $type"
        }
    } as T
}

inline fun <reified T : Function<*>> event(): Event<T> = Event(T::class.java)
