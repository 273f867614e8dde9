/*
 * Holds no members; the private constructor blocks all instantiation.
 */
package com.quaviro.androidlibs;

public final class R$attr {
  private R$attr() {
  }
}
