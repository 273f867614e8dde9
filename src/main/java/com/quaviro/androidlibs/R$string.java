/*
 * Holds three named int constants; the private constructor prevents any instance.
 */
package com.quaviro.androidlibs;

public final class R$string {
  public static final int stringResFirst = 2131755217;

  public static final int stringResSecond = 2131755232;

  public static final int stringResThird = 2131755247;

  private R$string() {
  }
}
