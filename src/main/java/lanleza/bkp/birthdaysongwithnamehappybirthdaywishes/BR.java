/*
 * Holds data-binding ids; `_all`, valued zero, is its only entry.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes;

public class BR {
    public static final int _all = 0;
}
