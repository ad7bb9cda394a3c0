/*
 * Holds seventy-seven named int constants and nothing else: no method runs and no value changes,
 * so despite the class name it keeps no screen state. Each member is public static final with a
 * literal initializer, which makes it a compile-time constant that Java copies into any class that
 * reads it.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed; with no declared constructor Java supplies a public
 * no-argument one, but an instance would hold nothing because every member is static.
 */
public final class PredictionScreenState{
  
  /**
   * Because these are constant variables, editing a value here reaches only classes recompiled
   * against it; a class built earlier keeps the old literal in its own bytecode. The same property
   * lets any of them serve as a case label in a switch statement.
   */
  public static final int attrId01 = 2130904077;
  public static final int attrId02 = 2130903186;
  public static final int attrId03 = 2130904374;
  public static final int attrId04 = 2130903712;
  public static final int attrId05 = 2130904465;
  public static final int attrId06 = 2130904075;
  public static final int attrId07 = 2130904144;
  public static final int attrId08 = 2130904422;
  public static final int attrId09 = 2130904420;
  public static final int attrId10 = 2130904150;
  public static final int attrId11 = 2130903334;
  public static final int attrId12 = 2130904029;
  public static final int attrId13 = 2130904460;
  public static final int attrId14 = 2130904173;
  public static final int attrId15 = 2130904151;
  public static final int attrId16 = 2130904055;
  /**
   * Declaration order does not follow numeric order: attrId06 is 2130904075, attrId17 is
   * 2130904076 and attrId01 is 2130904077, three consecutive values spread across the list, so
   * code must refer to a value by name rather than by position.
   */
  public static final int attrId17 = 2130904076;
  public static final int attrId18 = 2130903814;
  public static final int attrId19 = 2130903583;
  public static final int attrId20 = 2130904145;
  public static final int attrId21 = 2130903362;
  public static final int attrId22 = 2130904155;
  public static final int attrId23 = 2130903387;
  public static final int attrId24 = 2130904141;
  public static final int attrId25 = 2130903951;
  public static final int attrId26 = 2130904464;
  public static final int attrId27 = 2130904385;
  public static final int attrId28 = 2130903813;
  public static final int attrId29 = 2130903481;
  public static final int attrId30 = 2130904033;
  public static final int attrId31 = 2130904030;
  public static final int attrId32 = 2130903191;
  public static final int attrId33 = 2130904156;
  public static final int attrId34 = 2130904048;
  public static final int attrId35 = 2130904713;
  public static final int attrId36 = 2130904047;
  public static final int attrId37 = 2130904032;
  public static final int attrId38 = 2130903577;
  public static final int attrId39 = 2130903385;
  public static final int attrId40 = 2130904463;
  public static final int attrId41 = 2130904053;
  public static final int attrId42 = 2130904058;
  public static final int attrId43 = 2130904159;
  public static final int attrId44 = 2130904199;
  public static final int attrId45 = 2130904462;
  public static final int attrId46 = 2130903576;
  public static final int attrId47 = 2130904149;
  public static final int attrId48 = 2130904023;
  public static final int attrId49 = 2130904179;
  public static final int attrId50 = 2130904461;
  public static final int attrId51 = 2130904545;
  public static final int attrId52 = 2130904523;
  public static final int attrId53 = 2130903286;
  public static final int attrId54 = 2130903146;
  public static final int attrId55 = 2130903378;
  public static final int attrId56 = 2130903578;
  public static final int attrId57 = 2130904163;
  public static final int attrId58 = 2130903704;
  public static final int attrId59 = 2130903352;
  public static final int attrId60 = 2130904147;
  public static final int attrId61 = 2130903346;
  public static final int attrId62 = 2130904157;
  public static final int attrId63 = 2130904587;
  public static final int attrId64 = 2130904068;
  public static final int attrId65 = 2130904423;
  public static final int attrId66 = 2130904120;
  public static final int attrId67 = 2130904752;
  public static final int attrId68 = 2130903299;
  public static final int attrId69 = 2130904606;
  public static final int attrId70 = 2130903364;
  public static final int attrId71 = 2130904140;
  public static final int attrId72 = 2130903194;
  public static final int attrId73 = 2130904572;
  public static final int attrId74 = 2130904459;
  /**
   * attrId75 holds the smallest value in this class, 2130903105, and attrId67 the largest,
   * 2130904752, a span of 1647.
   */
  public static final int attrId75 = 2130903105;
  public static final int attrId76 = 2130904037;
  public static final int attrId77 = 2130904148;
}
