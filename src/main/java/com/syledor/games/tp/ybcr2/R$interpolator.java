/*
 * An empty final class that its private constructor keeps from being instantiated.
 */
package com.syledor.games.tp.ybcr2;

public final class R$interpolator {
    private R$interpolator() {
    }
}
