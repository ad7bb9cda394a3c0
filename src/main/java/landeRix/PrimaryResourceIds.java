/*
 * Holds a fixed set of public int constants, each named after and equal to its own value, for
 * other code to refer to by name. Every field but the first is a compile-time constant that javac
 * copies into the classes that use it. The first is assigned in the static block, so callers read
 * it from this class at run time.
 */
package landeRix;

public final class PrimaryResourceIds {
    /**
     * This blank final has no initializer and its only assignment is in the static block, so it is
     * not a constant expression and cannot be used as a switch case label.
     */
    public static final int resourceId2131427829;

    /**
     * This is a constant expression, so classes that use it embed 2131427828 directly and pick up
     * a changed value only after they are recompiled.
     */
    public final static int resourceId2131427828 = 2131427828;

    public final static int resourceId2131427827 = 2131427827;

    public final static int resourceId2131427826 = 2131427826;

    public final static int resourceId2131427825 = 2131427825;

    public final static int resourceId2131427824 = 2131427824;

    public final static int resourceId2131427823 = 2131427823;

    public final static int resourceId2131427822 = 2131427822;

    public final static int resourceId2131427821 = 2131427821;

    public final static int resourceId2131427820 = 2131427820;

    public final static int resourceId2131427818 = 2131427818;

    public final static int resourceId2131427815 = 2131427815;

    public final static int resourceId2131427814 = 2131427814;

    public final static int resourceId2131427813 = 2131427813;

    public final static int resourceId2131427812 = 2131427812;

    public final static int resourceId2131427811 = 2131427811;

    public final static int resourceId2131427810 = 2131427810;

    public final static int resourceId2131427807 = 2131427807;

    public final static int resourceId2131427806 = 2131427806;

    public final static int resourceId2131427805 = 2131427805;

    public final static int resourceId2131427803 = 2131427803;

    public final static int resourceId2131427802 = 2131427802;

    public final static int resourceId2131427801 = 2131427801;

    public final static int resourceId2131427800 = 2131427800;

    public final static int resourceId2131427799 = 2131427799;

    public final static int resourceId2131427798 = 2131427798;

    public final static int resourceId2131427797 = 2131427797;

    public final static int resourceId2131427796 = 2131427796;

    public final static int resourceId2131427795 = 2131427795;

    public final static int resourceId2131427794 = 2131427794;

    public final static int resourceId2131427793 = 2131427793;

    public final static int resourceId2131427792 = 2131427792;

    static {
        // Runs once, when the class is initialized; reading resourceId2131427829 from another
        // class triggers this, while reading an inline constant does not.
        resourceId2131427829 = 2131427829;
    }

    /**
     * The constructor is public, but instances hold no state because every field is static.
     */
    public PrimaryResourceIds() {
        super();
    }
}
