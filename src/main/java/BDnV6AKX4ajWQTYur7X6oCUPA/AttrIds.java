/*
 * Gives Java and Kotlin code plain names for the attribute sets of four custom views: text tiles,
 * the alert modal, the spinner field and the digit field. Each field copies a generated
 * R.styleable constant. An int[] field is the set passed to obtainStyledAttributes. Each int after
 * it is an index into the TypedArray that call returns, so it should only be read from the array
 * of its own set.
 */
package BDnV6AKX4ajWQTYur7X6oCUPA;

import com.lorremex.trading.R;

/**
 * Attribute sets of the app's custom views and the index of each attribute in its set.
 */
public final class AttrIds {
    public static final int[] textTiles = R.styleable.textTiles;
    public static final int minorText = R.styleable.textTiles_minorText;
    public static final int minorMaxLines = R.styleable.textTiles_minorMaxLines;
    public static final int majorText = R.styleable.textTiles_majorText;
    public static final int majorTextColor = R.styleable.textTiles_majorTextColor;
    public static final int majorMaxLines = R.styleable.textTiles_majorMaxLines;
    public static final int textGravity = R.styleable.textTiles_textGravity;
    /**
     * The field is named textAppearance, but it points at the tileTextAppearance attribute of
     * textTiles.
     */
    public static final int textAppearance = R.styleable.textTiles_tileTextAppearance;
    public static final int minorEllipsize = R.styleable.textTiles_minorEllipsize;
    public static final int majorEllipsize = R.styleable.textTiles_majorEllipsize;
    /**
     * The indexes from here on belong to alertModalView. For example, title is read from a
     * TypedArray obtained with alertModalView, not with textTiles, where the same number may name
     * another attribute.
     */
    public static final int[] alertModalView = R.styleable.alertModalView;
    public static final int icon = R.styleable.alertModalView_icon;
    public static final int title = R.styleable.alertModalView_title;
    public static final int subTitle = R.styleable.alertModalView_subTitle;
    public static final int negativeButtonText = R.styleable.alertModalView_negativeButtonText;
    public static final int positiveButtonText = R.styleable.alertModalView_positiveButtonText;
    public static final int[] spinnerField = R.styleable.spinnerField;
    public static final int spinnerFieldHint = R.styleable.spinnerField_spinnerFieldHint;
    public static final int spinnerFieldValue = R.styleable.spinnerField_spinnerFieldValue;
    public static final int[] digitField = R.styleable.digitField;
    public static final int digitFieldHint = R.styleable.digitField_digitFieldHint;
    public static final int digitFieldValue = R.styleable.digitField_digitFieldValue;
    public static final int digitFieldType = R.styleable.digitField_digitFieldType;
}
