/*
 * Gathers attribute ids: three int literals, plus a styleable array and its index read from
 * another package's R class.
 */
package VelbeLix;

/**
 * Идентификаторы атрибутов.
 */
public final class AttrIds {

    public static final int attrPrimary = 2130904198;
    public static final int attrAccent = 2130903855;
    public static final int attrSurface = 2130903095;

    /**
     * This is the same array object as the R.styleable field, not a copy.
     */
    public static final int[] DepositAmountField = com.lorremex.trading.R.styleable.DepositAmountField;
    public static final int DepositAmountField_boxBackgroundColor = com.lorremex.trading.R.styleable.DepositAmountField_boxBackgroundColor;

}
