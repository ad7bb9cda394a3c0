/*
 * Names four consecutive int constants, 2130772001 to 2130772004, though declaration order runs 3,
 * 4, 2, 1.
 */
package app.res;

public final class StyleAttrIds{
  
  public static final int styleAttrId01 = 2130772003;
  public static final int styleAttrId02 = 2130772004;
  public static final int styleAttrId03 = 2130772002;
  public static final int styleAttrId04 = 2130772001;
}
