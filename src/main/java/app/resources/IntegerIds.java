/*
 * Holds integer-resource identifiers as fixed literals only. A value is read through the
 * platform's resources, never from these fields directly.
 */
package app.resources;

public final class IntegerIds {
    /**
     * Each literal stays correct only while the generated id of its integer resource does not
     * change.
     */
    public static final int integerId01 = 2131820551;
    public static final int integerId02 = 2131820556;
    public static final int integerId03 = 2131820559;
    public static final int integerId04 = 2131820552;
    public static final int integerId05 = 2131820565;
    public static final int integerId06 = 2131820554;
    public static final int integerId07 = 2131820550;
    public static final int integerId08 = 2131820561;
    public static final int integerId09 = 2131820558;
    public static final int integerId10 = 2131820557;
    public static final int integerId11 = 2131820555;
    public static final int integerId12 = 2131820560;
    public static final int integerId13 = 2131820553;
    public static final int integerId14 = 2131820545;
}
