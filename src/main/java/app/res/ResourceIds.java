/*
 * Holds eighty-four named int constants with literal values and no methods or mutable state, so
 * its only role is to give fixed numbers stable names that other code can compare or pass along.
 * As compile-time constants they are inlined wherever they are read, so a caller can use a value
 * without this class ever being initialized.
 */
package app.res;

/**
 * Final and effectively instance-free: every member is static, so the class is used only through
 * its name, as in ResourceIds.resourceId01.
 */
public final class ResourceIds{
  
  /**
   * Changing any value here requires recompiling every class that reads it, since each of those
   * classes holds its own copy of the literal from its last build.
   */
  public static final int resourceId01 = 2131100687;
  public static final int resourceId02 = 2131100877;
  /**
   * Values run from 2131099822 (resourceId82) to 2131100903 (resourceId19) and are not sorted:
   * resourceId03 is 2131099841 while its neighbours in the list are 2131100877 and 2131100891, so
   * position in the list says nothing about size.
   */
  public static final int resourceId03 = 2131099841;
  public static final int resourceId04 = 2131100891;
  public static final int resourceId05 = 2131100757;
  public static final int resourceId06 = 2131100023;
  public static final int resourceId07 = 2131100883;
  public static final int resourceId08 = 2131100819;
  public static final int resourceId09 = 2131100685;
  public static final int resourceId10 = 2131100691;
  public static final int resourceId11 = 2131100770;
  public static final int resourceId12 = 2131100759;
  public static final int resourceId13 = 2131100706;
  public static final int resourceId14 = 2131099866;
  public static final int resourceId15 = 2131100521;
  public static final int resourceId16 = 2131100773;
  public static final int resourceId17 = 2131100750;
  public static final int resourceId18 = 2131100707;
  public static final int resourceId19 = 2131100903;
  public static final int resourceId20 = 2131100682;
  public static final int resourceId21 = 2131100890;
  public static final int resourceId22 = 2131100686;
  public static final int resourceId23 = 2131100026;
  public static final int resourceId24 = 2131099992;
  public static final int resourceId25 = 2131100696;
  public static final int resourceId26 = 2131099954;
  public static final int resourceId27 = 2131100709;
  public static final int resourceId28 = 2131099960;
  public static final int resourceId29 = 2131100690;
  public static final int resourceId30 = 2131100260;
  public static final int resourceId31 = 2131100798;
  public static final int resourceId32 = 2131100758;
  public static final int resourceId33 = 2131100025;
  public static final int resourceId34 = 2131099963;
  /**
   * Some values are adjacent even though their names are far apart: resourceId35 is 2131100666,
   * resourceId83 is 2131100667 and resourceId41 is 2131100668.
   */
  public static final int resourceId35 = 2131100666;
  public static final int resourceId36 = 2131100522;
  public static final int resourceId37 = 2131099842;
  public static final int resourceId38 = 2131100710;
  public static final int resourceId39 = 2131100674;
  public static final int resourceId40 = 2131100861;
  public static final int resourceId41 = 2131100668;
  public static final int resourceId42 = 2131100529;
  public static final int resourceId43 = 2131099969;
  public static final int resourceId44 = 2131099959;
  public static final int resourceId45 = 2131100796;
  public static final int resourceId46 = 2131100677;
  public static final int resourceId47 = 2131100683;
  public static final int resourceId48 = 2131100717;
  public static final int resourceId49 = 2131100753;
  public static final int resourceId50 = 2131100775;
  public static final int resourceId51 = 2131099967;
  public static final int resourceId52 = 2131100705;
  public static final int resourceId53 = 2131100473;
  public static final int resourceId54 = 2131100751;
  public static final int resourceId55 = 2131100774;
  public static final int resourceId56 = 2131100821;
  public static final int resourceId57 = 2131100893;
  public static final int resourceId58 = 2131100820;
  public static final int resourceId59 = 2131099862;
  public static final int resourceId60 = 2131099837;
  public static final int resourceId61 = 2131099958;
  public static final int resourceId62 = 2131099985;
  public static final int resourceId63 = 2131100718;
  public static final int resourceId64 = 2131100021;
  public static final int resourceId65 = 2131099869;
  public static final int resourceId66 = 2131100697;
  public static final int resourceId67 = 2131099868;
  public static final int resourceId68 = 2131100712;
  public static final int resourceId69 = 2131100850;
  public static final int resourceId70 = 2131100684;
  public static final int resourceId71 = 2131100771;
  public static final int resourceId72 = 2131100688;
  public static final int resourceId73 = 2131100864;
  public static final int resourceId74 = 2131099863;
  public static final int resourceId75 = 2131100855;
  public static final int resourceId76 = 2131100892;
  public static final int resourceId77 = 2131099955;
  public static final int resourceId78 = 2131100689;
  public static final int resourceId79 = 2131099847;
  public static final int resourceId80 = 2131100830;
  public static final int resourceId81 = 2131100772;
  public static final int resourceId82 = 2131099822;
  public static final int resourceId83 = 2131100667;
  /**
   * resourceId84 closes the list; a new constant can go anywhere, since nothing in this class
   * depends on the count or order of its members.
   */
  public static final int resourceId84 = 2131100704;
}
