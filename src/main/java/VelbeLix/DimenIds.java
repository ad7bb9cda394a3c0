/*
 * Holds seven resource ids as fixed int literals, with no behaviour.
 */
package VelbeLix;

/**
 * Идентификаторы ресурсов.
 */
public final class DimenIds {

    /**
     * The values do not follow the size names: textSizeXLarge is numerically below textSizeLarge.
     */
    public static final int textSizeSmall = 2131820788;
    public static final int textSizeMedium = 2131820789;
    public static final int textSizeLarge = 2131820791;
    public static final int textSizeTiny = 2131820787;
    public static final int textSizeHuge = 2131820792;
    public static final int textSizeXLarge = 2131820790;
    public static final int textSizeMicro = 2131820786;

}
