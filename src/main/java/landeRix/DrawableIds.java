/*
 * Holds a flat set of int constants, each equal to the number spelled out in its own name, so
 * other code can refer to these values by name instead of by literal. There are no methods and no
 * state beyond these static finals. Nothing here reads, groups or checks the values, so any
 * meaning they carry comes from the code that uses them.
 */
package landeRix;

/**
 * The class is final but declares no constructor, so Java supplies a public no-argument one. Every
 * member is static, so callers reach the values through the class name and an instance would carry
 * no data of its own.
 */
public final class DrawableIds {
  /**
   * Every field is a static final int set from a literal, which makes it a compile-time constant.
   * The compiler copies the value into each class that reads it, so a changed value reaches
   * callers only after they are recompiled too. Because each name embeds its value, changing a
   * value without renaming the field leaves the name and the value disagreeing.
   */
  public static final int drawableRes2131232514 = 2131232514;

  /**
   * The fields follow no numeric order: 2131232514 comes first, then 2131232559, then the smaller
   * 2131232473. Finding a given value therefore means searching for the full name rather than
   * relying on its position in the file.
   */
  public static final int drawableRes2131232559 = 2131232559;

  /**
   * At 2131232473, this is the lowest value in the main run, which ends at 2131232610 further
   * down. All but two fields fall inside that run.
   */
  public static final int drawableRes2131232473 = 2131232473;

  public static final int drawableRes2131232606 = 2131232606;

  public static final int drawableRes2131232562 = 2131232562;

  public static final int drawableRes2131232575 = 2131232575;

  public static final int drawableRes2131232587 = 2131232587;

  public static final int drawableRes2131232573 = 2131232573;

  public static final int drawableRes2131232536 = 2131232536;

  public static final int drawableRes2131232495 = 2131232495;

  public static final int drawableRes2131232560 = 2131232560;

  public static final int drawableRes2131232549 = 2131232549;

  public static final int drawableRes2131232598 = 2131232598;

  public static final int drawableRes2131232512 = 2131232512;

  public static final int drawableRes2131232585 = 2131232585;

  public static final int drawableRes2131232519 = 2131232519;

  public static final int drawableRes2131232539 = 2131232539;

  public static final int drawableRes2131232538 = 2131232538;

  public static final int drawableRes2131232525 = 2131232525;

  public static final int drawableRes2131232609 = 2131232609;

  public static final int drawableRes2131232479 = 2131232479;

  public static final int drawableRes2131232567 = 2131232567;

  public static final int drawableRes2131232501 = 2131232501;

  public static final int drawableRes2131232574 = 2131232574;

  public static final int drawableRes2131232608 = 2131232608;

  public static final int drawableRes2131232543 = 2131232543;

  public static final int drawableRes2131232581 = 2131232581;

  public static final int drawableRes2131232605 = 2131232605;

  public static final int drawableRes2131232532 = 2131232532;

  public static final int drawableRes2131232526 = 2131232526;

  public static final int drawableRes2131232569 = 2131232569;

  public static final int drawableRes2131232566 = 2131232566;

  public static final int drawableRes2131232593 = 2131232593;

  public static final int drawableRes2131232509 = 2131232509;

  public static final int drawableRes2131232561 = 2131232561;

  public static final int drawableRes2131232513 = 2131232513;

  public static final int drawableRes2131232603 = 2131232603;

  public static final int drawableRes2131232595 = 2131232595;

  public static final int drawableRes2131232592 = 2131232592;

  public static final int drawableRes2131232497 = 2131232497;

  public static final int drawableRes2131232493 = 2131232493;

  public static final int drawableRes2131232520 = 2131232520;

  public static final int drawableRes2131232484 = 2131232484;

  public static final int drawableRes2131232527 = 2131232527;

  public static final int drawableRes2131232582 = 2131232582;

  public static final int drawableRes2131232488 = 2131232488;

  public static final int drawableRes2131232518 = 2131232518;

  public static final int drawableRes2131232498 = 2131232498;

  public static final int drawableRes2131232548 = 2131232548;

  public static final int drawableRes2131232537 = 2131232537;

  public static final int drawableRes2131232496 = 2131232496;

  public static final int drawableRes2131232586 = 2131232586;

  public static final int drawableRes2131232489 = 2131232489;

  public static final int drawableRes2131232504 = 2131232504;

  public static final int drawableRes2131232583 = 2131232583;

  public static final int drawableRes2131232502 = 2131232502;

  public static final int drawableRes2131232474 = 2131232474;

  public static final int drawableRes2131232570 = 2131232570;

  public static final int drawableRes2131232601 = 2131232601;

  public static final int drawableRes2131232528 = 2131232528;

  public static final int drawableRes2131232596 = 2131232596;

  public static final int drawableRes2131232507 = 2131232507;

  public static final int drawableRes2131232556 = 2131232556;

  public static final int drawableRes2131232506 = 2131232506;

  public static final int drawableRes2131232503 = 2131232503;

  public static final int drawableRes2131232491 = 2131232491;

  public static final int drawableRes2131232487 = 2131232487;

  public static final int drawableRes2131232546 = 2131232546;

  public static final int drawableRes2131232508 = 2131232508;

  public static final int drawableRes2131232510 = 2131232510;

  public static final int drawableRes2131232530 = 2131232530;

  public static final int drawableRes2131232597 = 2131232597;

  public static final int drawableRes2131232535 = 2131232535;

  public static final int drawableRes2131232545 = 2131232545;

  /**
   * At 2131232610, this is the highest value in the file, closing the run that starts at
   * 2131232473.
   */
  public static final int drawableRes2131232610 = 2131232610;

  public static final int drawableRes2131232580 = 2131232580;

  public static final int drawableRes2131232490 = 2131232490;

  public static final int drawableRes2131232524 = 2131232524;

  public static final int drawableRes2131232499 = 2131232499;

  public static final int drawableRes2131232534 = 2131232534;

  public static final int drawableRes2131232544 = 2131232544;

  public static final int drawableRes2131232551 = 2131232551;

  public static final int drawableRes2131232565 = 2131232565;

  public static final int drawableRes2131232604 = 2131232604;

  public static final int drawableRes2131232550 = 2131232550;

  public static final int drawableRes2131232476 = 2131232476;

  /**
   * 2131231650 lies well below the 2131232473 to 2131232610 run that the other fields share. It is
   * one of only two such fields, and any code that treats the constants as one contiguous range
   * would not cover it.
   */
  public static final int drawableRes2131231650 = 2131231650;

  public static final int drawableRes2131232486 = 2131232486;

  public static final int drawableRes2131232590 = 2131232590;

  public static final int drawableRes2131232492 = 2131232492;

  public static final int drawableRes2131232531 = 2131232531;

  public static final int drawableRes2131232494 = 2131232494;

  public static final int drawableRes2131232572 = 2131232572;

  public static final int drawableRes2131232483 = 2131232483;

  public static final int drawableRes2131232600 = 2131232600;

  public static final int drawableRes2131232522 = 2131232522;

  public static final int drawableRes2131232482 = 2131232482;

  public static final int drawableRes2131232529 = 2131232529;

  public static final int drawableRes2131232553 = 2131232553;

  public static final int drawableRes2131232599 = 2131232599;

  public static final int drawableRes2131232511 = 2131232511;

  public static final int drawableRes2131232541 = 2131232541;

  public static final int drawableRes2131232584 = 2131232584;

  public static final int drawableRes2131232602 = 2131232602;

  public static final int drawableRes2131232516 = 2131232516;

  public static final int drawableRes2131232558 = 2131232558;

  public static final int drawableRes2131232477 = 2131232477;

  public static final int drawableRes2131232554 = 2131232554;

  public static final int drawableRes2131232571 = 2131232571;

  public static final int drawableRes2131232564 = 2131232564;

  public static final int drawableRes2131232485 = 2131232485;

  public static final int drawableRes2131232517 = 2131232517;

  public static final int drawableRes2131232607 = 2131232607;

  public static final int drawableRes2131232475 = 2131232475;

  public static final int drawableRes2131232552 = 2131232552;

  public static final int drawableRes2131232594 = 2131232594;

  public static final int drawableRes2131232542 = 2131232542;

  /**
   * 2131231648 is the second field outside the main run, two less than 2131231650. Like that one,
   * it follows the same name-equals-value pattern as the rest.
   */
  public static final int drawableRes2131231648 = 2131231648;

  public static final int drawableRes2131232505 = 2131232505;

  public static final int drawableRes2131232568 = 2131232568;

  /**
   * This is the last constant. A new one only needs another static final int line in the same
   * pattern, since the class keeps no list or count that would also need updating.
   */
  public static final int drawableRes2131232523 = 2131232523;
}
