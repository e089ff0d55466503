/*
 * Wraps a one-argument function as a LiveData Observer and exposes it through FunctionAdapter, so
 * equality and hashing follow the wrapped function rather than the wrapper instance. Every branch
 * of the kind switch does the same thing, so kind never changes behaviour.
 */
package app.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val kind: Int,
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    /**
     * The value is passed unchanged to function, whatever kind holds.
     */
    override fun onChanged(value: Any?) = when (kind) {
        0 -> function(value)
        1 -> function(value)
        2 -> function(value)
        3 -> function(value)
        else -> function(value)
    }

    override fun equals(other: Any?): Boolean = when (kind) {
        // Equal only to another Observer that is also a FunctionAdapter whose delegate equals
        // function; kind is not compared.
        0 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        1 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        2 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        3 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        else -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    /**
     * The hash comes from function alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = when (kind) {
        0 -> function.hashCode()
        1 -> function.hashCode()
        2 -> function.hashCode()
        3 -> function.hashCode()
        else -> function.hashCode()
    }

    /**
     * Supplies the function that equals compares against on the other side.
     */
    override fun getFunctionDelegate(): Function1<Any?, Unit> = function
}
