/*
 * Pairs index constants with arrays of attribute ids for styleable lookups. Each index is a
 * position inside one such array, and many names share a value (attrIconTint, attrHintColor and
 * attrMaxLines are all 6), so an index means nothing without its array. The indices run from 0 to
 * 11.
 */
package VelbeLix;

/**
 * Индексы атрибутов и массивы атрибутов styleable.
 */
public final class StyleableIds {

    public static final int attrAlpha = 7;
    public static final int attrBorderWidth = 0;
    public static final int attrCornerRadius = 4;
    public static final int attrDrawablePadding = 5;
    /**
     * This is the largest index. Among the arrays here, only shapeAttrs, with twelve entries, has
     * a position 11.
     */
    public static final int attrElevation = 11;
    public static final int attrFontWeight = 9;
    public static final int attrGlowColor = 2;
    public static final int attrHintColor = 6;
    public static final int attrIconTint = 6;
    public static final int attrInset = 2;
    public static final int attrLineSpacing = 2;
    public static final int attrMaxLines = 6;
    public static final int attrMinWidth = 10;
    public static final int attrOffset = 7;
    public static final int attrPadStart = 5;
    public static final int attrPadEnd = 7;
    public static final int attrRadiusTop = 1;
    public static final int attrStrokeWidth = 1;
    public static final int attrScrim = 0;
    public static final int attrShadow = 0;
    public static final int attrSpacing = 0;
    public static final int attrBadgeSize = 5;
    public static final int attrIconWidth = 1;
    public static final int attrMaxWidth = 3;
    public static final int attrThumbTint = 8;
    public static final int attrTintMode = 3;
    public static final int attrIconSize = 4;
    public static final int attrMaxHeight = 1;
    public static final int attrWeight = 3;
    public static final int attrXOffset = 1;
    public static final int attrYOffset = 0;
    public static final int attrZ = 0;
    public static final int attrCheckable = 4;
    public static final int attrCollapsed = 8;
    public static final int attrDividerSize = 4;
    public static final int attrExpanded = 3;
    public static final int attrFilter = 9;
    public static final int attrGroupAlign = 2;
    public static final int attrHeaderSize = 2;
    public static final int attrInterpolator = 1;
    /**
     * Each array lists its entries in ascending numeric order. Reordering or inserting entries
     * would shift the positions that the index constants point at.
     */
    public static final int[] textAttrs = {
        2130904312,
        2130904396,
    };
    /**
     * The last two entries equal AttrIds.attrSurface and AttrIds.attrAccent, and the first entry
     * also starts marginAttrs.
     */
    public static final int[] colorAttrs = {
        16843173,
        16843551,
        16844359,
        2130903095,
        2130903855,
    };
    /**
     * Eight consecutive ids. The last two reappear in iconAttrs, so an edit here may need a
     * matching edit there.
     */
    public static final int[] paddingAttrs = {
        2130903715,
        2130903716,
        2130903717,
        2130903718,
        2130903719,
        2130903720,
        2130903721,
        2130903722,
    };
    public static final int[] layoutAttrs = {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130903713,
        2130903723,
        2130903724,
        2130903725,
        2130904717,
    };
    /**
     * Every entry here also appears elsewhere: the first two in paddingAttrs and the third in
     * layoutAttrs.
     */
    public static final int[] iconAttrs = {
        2130903721,
        2130903722,
        2130903724,
    };
    public static final int[] shapeAttrs = {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051,
    };
    public static final int[] marginAttrs = {
        16843173,
        16844052,
    };

}
