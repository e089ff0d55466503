/*
 * Immutable holder for one int, set once by the constructor.
 */
package app.model;

public final class IntValue {


    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
