/*
 * Holds three resource ids as fixed int literals, with no behaviour.
 */
package VelbeLix;

/**
 * Идентификаторы ресурсов.
 */
public final class DrawableIds {

    public static final int iconHome = 2131165505;
    public static final int iconBack = 2131165503;
    public static final int iconMenu = 2131165501;

}
