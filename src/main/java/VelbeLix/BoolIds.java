/*
 * Holds two resource ids as fixed int literals, with no behaviour.
 */
package VelbeLix;

/**
 * Идентификаторы ресурсов.
 */
public final class BoolIds {

    public static final int flagEnabled = 2131034204;
    public static final int flagVisible = 2131034203;

}
