/*
 * Declares a second table of public int constants, each named after and equal to its value, in a
 * range separate from the other table in the package. The shape is the same: the first field gets
 * its value in the static initializer and every later field is an inline compile-time constant. So
 * the first is looked up on this class at run time, while the others are copied into each class
 * that refers to them. The class is final and keeps no instance state, so a referenced value never
 * changes after the class loads.
 */
package landeRix;

public final class SecondaryResourceIds {
    /**
     * This value is assigned only in the static block below, so it is not a constant expression
     * and cannot be a case label, unlike the fields that follow. Changing its value here takes
     * effect without recompiling its readers.
     */
    public static final int resourceId2131822651;

    /**
     * This is a constant expression, so readers hold their own copy of 2131822652; after changing
     * it, recompile every class that uses it or they keep the old number.
     */
    public final static int resourceId2131822652 = 2131822652;

    public final static int resourceId2131822653 = 2131822653;

    public final static int resourceId2131822654 = 2131822654;

    public final static int resourceId2131822655 = 2131822655;

    public final static int resourceId2131822656 = 2131822656;

    public final static int resourceId2131822657 = 2131822657;

    /**
     * The values are not contiguous: 2131822658 and 2131822659 have no field. Adding an offset to
     * one field's value therefore need not give the value of another field.
     */
    public final static int resourceId2131822660 = 2131822660;

    public final static int resourceId2131822661 = 2131822661;

    public final static int resourceId2131822662 = 2131822662;

    public final static int resourceId2131822663 = 2131822663;

    public final static int resourceId2131822664 = 2131822664;

    public final static int resourceId2131822665 = 2131822665;

    /**
     * The gap here is wider, from 2131822665 to 2131822676, so the field count cannot be derived
     * from the lowest and highest values.
     */
    public final static int resourceId2131822676 = 2131822676;

    public final static int resourceId2131822678 = 2131822678;

    public final static int resourceId2131822679 = 2131822679;

    public final static int resourceId2131822680 = 2131822680;

    public final static int resourceId2131822681 = 2131822681;

    public final static int resourceId2131822684 = 2131822684;

    public final static int resourceId2131822685 = 2131822685;

    public final static int resourceId2131822686 = 2131822686;

    public final static int resourceId2131822687 = 2131822687;

    public final static int resourceId2131822688 = 2131822688;

    public final static int resourceId2131822703 = 2131822703;

    public final static int resourceId2131822704 = 2131822704;

    public final static int resourceId2131822705 = 2131822705;

    public final static int resourceId2131822710 = 2131822710;

    public final static int resourceId2131822711 = 2131822711;

    public final static int resourceId2131822712 = 2131822712;

    public final static int resourceId2131822713 = 2131822713;

    public final static int resourceId2131822714 = 2131822714;

    public final static int resourceId2131822715 = 2131822715;

    public final static int resourceId2131822716 = 2131822716;

    public final static int resourceId2131822717 = 2131822717;

    public final static int resourceId2131822718 = 2131822718;

    public final static int resourceId2131822720 = 2131822720;

    public final static int resourceId2131822721 = 2131822721;

    public final static int resourceId2131822722 = 2131822722;

    public final static int resourceId2131822723 = 2131822723;

    public final static int resourceId2131822724 = 2131822724;

    public final static int resourceId2131822728 = 2131822728;

    public final static int resourceId2131822734 = 2131822734;

    public final static int resourceId2131822737 = 2131822737;

    public final static int resourceId2131822740 = 2131822740;

    public final static int resourceId2131822743 = 2131822743;

    public final static int resourceId2131822744 = 2131822744;

    public final static int resourceId2131822750 = 2131822750;

    public final static int resourceId2131822751 = 2131822751;

    public final static int resourceId2131822752 = 2131822752;

    public final static int resourceId2131822753 = 2131822753;

    public final static int resourceId2131822755 = 2131822755;

    public final static int resourceId2131822756 = 2131822756;

    public final static int resourceId2131822758 = 2131822758;

    public final static int resourceId2131822760 = 2131822760;

    public final static int resourceId2131822762 = 2131822762;

    public final static int resourceId2131822763 = 2131822763;

    public final static int resourceId2131822764 = 2131822764;

    public final static int resourceId2131822765 = 2131822765;

    public final static int resourceId2131822766 = 2131822766;

    public final static int resourceId2131822767 = 2131822767;

    public final static int resourceId2131822768 = 2131822768;

    public final static int resourceId2131822769 = 2131822769;

    public final static int resourceId2131822770 = 2131822770;

    public final static int resourceId2131822771 = 2131822771;

    public final static int resourceId2131822772 = 2131822772;

    public final static int resourceId2131822779 = 2131822779;

    /**
     * This is the highest value in the class; fields appear in ascending order, with 2131822651
     * from the static block as the lowest.
     */
    public final static int resourceId2131822780 = 2131822780;

    static {
        // Runs once, when the class is initialized, and is the only write to resourceId2131822651;
        // a final field cannot be assigned twice, so this value is fixed after that.
        resourceId2131822651 = 2131822651;
    }

    /**
     * The constructor takes no arguments and does nothing beyond Object's own, because the class
     * has only static members.
     */
    public SecondaryResourceIds() {
        super();
    }
}
