/*
 * Holds int constants in a nested class, so other code can refer to each value by its field name.
 */
package com.google.android.gms.ads.c;

/*
 *  Holder for generated resource identifiers.
 */
public final class a_2 {
  public static final class a_3 {
    /**
     * Values rise by one from s1 through s7.
     */
    public static final int s1 = 2131558501;
    public static final int s2 = 2131558502;
    public static final int s3 = 2131558503;
    public static final int s4 = 2131558504;
    public static final int s5 = 2131558505;
    public static final int s6 = 2131558506;
    public static final int s7 = 2131558507;
  }
}
