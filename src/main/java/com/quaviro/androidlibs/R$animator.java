/*
 * Memberless class with a private constructor, so it cannot be instantiated.
 */
package com.quaviro.androidlibs;

public final class R$animator {
  private R$animator() {
  }
}
