/*
 * Holds fixed integer tables: thirty-six index constants and forty-five int arrays of attribute
 * ids, with no methods and only static state. Other code picks an array and uses an index constant
 * to read one position from it, so a constant has meaning only next to the array it is paired
 * with. Every array is written in ascending numeric order, and several ids recur across arrays at
 * different positions. Editing one array therefore means rechecking every index constant used
 * against that array.
 */
package com.shawnlin.numberpicker;

// Styled attribute id arrays and index constants into them
public final class ResourceIds {

    /**
     * Each index constant's value equals the number in its name, and the constants are declared
     * out of numeric order. Together they cover every value from 0 to 35 exactly once, so find a
     * constant by its value rather than by reading down the list.
     */
    public static final int attrIndex7 = 7;

    /**
     * Position 26 exists only in arrays with at least 27 entries: attrIdsGroup01 (29),
     * attrIdsGroup15, attrIdsGroup32 (36), attrIdsGroup36 (31) and attrIdsGroup42 (30). Any other
     * array throws ArrayIndexOutOfBoundsException for it.
     */
    public static final int attrIndex26 = 26;

    public static final int attrIndex5 = 5;

    public static final int attrIndex11 = 11;

    /**
     * Needs at least 30 entries, so only attrIdsGroup15, attrIdsGroup32, attrIdsGroup36 and
     * attrIdsGroup42 can take it. In attrIdsGroup42 it is the last slot, holding 2130904665.
     */
    public static final int attrIndex29 = 29;

    public static final int attrIndex28 = 28;

    public static final int attrIndex16 = 16;

    /**
     * Needs at least 33 entries, which leaves only attrIdsGroup15 and attrIdsGroup32.
     * attrIdsGroup36 stops at index 30.
     */
    public static final int attrIndex32 = 32;

    public static final int attrIndex23 = 23;

    public static final int attrIndex17 = 17;

    public static final int attrIndex2 = 2;

    public static final int attrIndex6 = 6;

    public static final int attrIndex12 = 12;

    public static final int attrIndex18 = 18;

    public static final int attrIndex10 = 10;

    public static final int attrIndex27 = 27;

    public static final int attrIndex19 = 19;

    /**
     * Position 0 exists in every array except attrIdsGroup04, which has length zero.
     */
    public static final int attrIndex0 = 0;

    /**
     * The highest index constant; only attrIdsGroup15 and attrIdsGroup32 are long enough for it.
     * In attrIdsGroup32 it is the final slot and reads 2130904235.
     */
    public static final int attrIndex35 = 35;

    public static final int attrIndex1 = 1;

    public static final int attrIndex3 = 3;

    public static final int attrIndex21 = 21;

    public static final int attrIndex25 = 25;

    public static final int attrIndex34 = 34;

    public static final int attrIndex15 = 15;

    public static final int attrIndex24 = 24;

    public static final int attrIndex33 = 33;

    public static final int attrIndex22 = 22;

    public static final int attrIndex13 = 13;

    public static final int attrIndex20 = 20;

    public static final int attrIndex4 = 4;

    public static final int attrIndex30 = 30;

    public static final int attrIndex8 = 8;

    public static final int attrIndex9 = 9;

    public static final int attrIndex31 = 31;

    public static final int attrIndex14 = 14;

    /**
     * 29 entries, so only index constants 0 through 28 land inside it. Adding or removing an entry
     * shifts every later position by one, and any constant chosen for this array must then be
     * rechecked.
     */
    public static final int[] attrIdsGroup01 = new int[] {
        2130903128,
        2130903135,
        2130903136,
        2130903448,
        2130903449,
        2130903450,
        2130903451,
        2130903452,
        2130903453,
        2130903505,
        2130903535,
        2130903536,
        2130903575,
        2130903752,
        2130903760,
        2130903768,
        2130903769,
        2130903776,
        2130903798,
        2130903829,
        2130903980,
        2130904193,
        2130904291,
        2130904304,
        2130904305,
        2130904482,
        2130904487,
        2130904652,
        2130904668
    };

    /**
     * Single entry, so only attrIndex0 is in range. The same value is also entry 0 of
     * attrIdsGroup27.
     */
    public static final int[] attrIdsGroup02 = new int[] {
        16842931
    };

    /**
     * Single entry; any index other than 0 falls past the end.
     */
    public static final int[] attrIdsGroup03 = new int[] {
        16843071
    };

    /**
     * Zero-length array: its length is 0, and reading any position, even attrIndex0, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrIdsGroup04 = new int[] {
    };

    /**
     * Shares five ids with attrIdsGroup01 but at different positions. For example, 2130903752 is
     * index 3 here and index 13 there, so an index constant cannot be reused between the two
     * arrays.
     */
    public static final int[] attrIdsGroup05 = new int[] {
        2130903128,
        2130903135,
        2130903319,
        2130903752,
        2130904487,
        2130904668
    };

    public static final int[] attrIdsGroup06 = new int[] {
        2130903608,
        2130903806
    };

    /**
     * Eight entries, so index constants 0 through 7 are in range. 16842994 sits at index 0 here
     * but at index 1 in attrIdsGroup45.
     */
    public static final int[] attrIdsGroup07 = new int[] {
        16842994,
        2130903215,
        2130903218,
        2130903958,
        2130903969,
        2130904189,
        2130904406,
        2130904414
    };

    /**
     * Same six values in the same order as attrIdsGroup38, so a given index constant reads the
     * same id from either array.
     */
    public static final int[] attrIdsGroup08 = new int[] {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };

    /**
     * 16843161 is index 1 here but index 0 in attrIdsGroup10 and attrIdsGroup39. The same id needs
     * a different index constant depending on the array it is read from.
     */
    public static final int[] attrIdsGroup09 = new int[] {
        16842960,
        16843161
    };

    public static final int[] attrIdsGroup10 = new int[] {
        16843161,
        16843849,
        16843850,
        16843851
    };

    public static final int[] attrIdsGroup11 = new int[] {
        16843033,
        2130904444,
        2130904649,
        2130904650
    };

    public static final int[] attrIdsGroup12 = new int[] {
        16843074,
        2130904639,
        2130904640,
        2130904641
    };

    public static final int[] attrIdsGroup13 = new int[] {
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
    };

    /**
     * 22 entries, so indexes 0 through 21 are valid. 2130903724 sits at index 17 here, at index 7
     * in attrIdsGroup21 and at index 13 in attrIdsGroup41.
     */
    public static final int[] attrIdsGroup14 = new int[] {
        16842804,
        2130903117,
        2130903118,
        2130903119,
        2130903120,
        2130903121,
        2130903553,
        2130903554,
        2130903555,
        2130903556,
        2130903558,
        2130903559,
        2130903560,
        2130903561,
        2130903582,
        2130903666,
        2130903714,
        2130903724,
        2130903864,
        2130903948,
        2130904533,
        2130904607
    };

    /**
     * The longest array; it and attrIdsGroup32 are the only ones with room for every index
     * constant from 0 to 35. The gaps between consecutive values are uneven, so a position cannot
     * be computed from a value.
     */
    public static final int[] attrIdsGroup15 = new int[] {
        16842839,
        16842926,
        2130903042,
        2130903043,
        2130903044,
        2130903045,
        2130903046,
        2130903047,
        2130903048,
        2130903049,
        2130903050,
        2130903051,
        2130903052,
        2130903053,
        2130903054,
        2130903056,
        2130903057,
        2130903058,
        2130903059,
        2130903060,
        2130903061,
        2130903062,
        2130903063,
        2130903064,
        2130903065,
        2130903066,
        2130903067,
        2130903068,
        2130903069,
        2130903070,
        2130903071,
        2130903072,
        2130903073,
        2130903074,
        2130903080,
        2130903087,
        2130903088,
        2130903089,
        2130903090,
        2130903115,
        2130903185,
        2130903207,
        2130903208,
        2130903209,
        2130903210,
        2130903211,
        2130903222,
        2130903223,
        2130903256,
        2130903267,
        2130903336,
        2130903337,
        2130903338,
        2130903342,
        2130903343,
        2130903344,
        2130903345,
        2130903371,
        2130903373,
        2130903395,
        2130903465,
        2130903531,
        2130903532,
        2130903533,
        2130903538,
        2130903543,
        2130903566,
        2130903567,
        2130903570,
        2130903571,
        2130903574,
        2130903768,
        2130903790,
        2130903952,
        2130903953,
        2130903954,
        2130903955,
        2130903970,
        2130903971,
        2130903972,
        2130903973,
        2130903974,
        2130903975,
        2130903976,
        2130903977,
        2130903978,
        2130904266,
        2130904267,
        2130904268,
        2130904290,
        2130904292,
        2130904319,
        2130904321,
        2130904322,
        2130904323,
        2130904358,
        2130904366,
        2130904367,
        2130904368,
        2130904426,
        2130904427,
        2130904496,
        2130904571,
        2130904573,
        2130904574,
        2130904575,
        2130904577,
        2130904578,
        2130904579,
        2130904580,
        2130904595,
        2130904596,
        2130904673,
        2130904674,
        2130904676,
        2130904677,
        2130904731,
        2130904753,
        2130904754,
        2130904755,
        2130904756,
        2130904757,
        2130904758,
        2130904759,
        2130904760,
        2130904761,
        2130904762
    };

    /**
     * Single entry; only attrIndex0 is in range.
     */
    public static final int[] attrIdsGroup16 = new int[] {
        2130903094
    };

    public static final int[] attrIdsGroup17 = new int[] {
        16843173,
        16843551,
        16844359,
        2130903095,
        2130903855
    };

    public static final int[] attrIdsGroup18 = new int[] {
        16843015,
        2130903212,
        2130903225,
        2130903226
    };

    public static final int[] attrIdsGroup19 = new int[] {
        2130903108,
        2130903109,
        2130903162,
        2130903335,
        2130903557,
        2130903731,
        2130904425,
        2130904620
    };

    /**
     * Eight consecutive values, each one more than the last, so position i holds 2130903715 + i.
     * For example, attrIndex5 reads 2130903720.
     */
    public static final int[] attrIdsGroup20 = new int[] {
        2130903715,
        2130903716,
        2130903717,
        2130903718,
        2130903719,
        2130903720,
        2130903721,
        2130903722
    };

    /**
     * Ten entries: five at the low end of the number range followed by five at the high end.
     * 2130903724 is at index 7.
     */
    public static final int[] attrIdsGroup21 = new int[] {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130903713,
        2130903723,
        2130903724,
        2130903725,
        2130904717
    };

    /**
     * attrIdsGroup23 is this array without its middle entry, so 16842961 is index 2 here but index
     * 1 there.
     */
    public static final int[] attrIdsGroup22 = new int[] {
        16842755,
        16842960,
        16842961
    };

    public static final int[] attrIdsGroup23 = new int[] {
        16842755,
        16842961
    };

    public static final int[] attrIdsGroup24 = new int[] {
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
        16844051
    };

    public static final int[] attrIdsGroup25 = new int[] {
        16843173,
        16844052
    };

    /**
     * Nine entries; 2130903536 is index 5 here and index 11 in attrIdsGroup01.
     */
    public static final int[] attrIdsGroup26 = new int[] {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130903536,
        2130903541,
        2130904094,
        2130904401
    };

    public static final int[] attrIdsGroup27 = new int[] {
        16842931,
        16842996,
        16842997,
        16843137
    };

    public static final int[] attrIdsGroup28 = new int[] {
        16843436,
        16843437
    };

    public static final int[] attrIdsGroup29 = new int[] {
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
    };

    /**
     * 23 entries, so index constants above 22 fall past its end.
     */
    public static final int[] attrIdsGroup30 = new int[] {
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130903055,
        2130903075,
        2130903077,
        2130903096,
        2130903447,
        2130903783,
        2130903784,
        2130904238,
        2130904399,
        2130904679
    };

    public static final int[] attrIdsGroup31 = new int[] {
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130904298,
        2130904475
    };

    /**
     * 36 consecutive values, so position i holds 2130904200 + i. attrIndex7 reads 2130904207, and
     * attrIndex35 reads the last entry, 2130904235.
     */
    public static final int[] attrIdsGroup32 = new int[] {
        2130904200,
        2130904201,
        2130904202,
        2130904203,
        2130904204,
        2130904205,
        2130904206,
        2130904207,
        2130904208,
        2130904209,
        2130904210,
        2130904211,
        2130904212,
        2130904213,
        2130904214,
        2130904215,
        2130904216,
        2130904217,
        2130904218,
        2130904219,
        2130904220,
        2130904221,
        2130904222,
        2130904223,
        2130904224,
        2130904225,
        2130904226,
        2130904227,
        2130904228,
        2130904229,
        2130904230,
        2130904231,
        2130904232,
        2130904233,
        2130904234,
        2130904235
    };

    public static final int[] attrIdsGroup33 = new int[] {
        16843126,
        16843465,
        2130904255
    };

    /**
     * Single entry; only attrIndex0 is in range.
     */
    public static final int[] attrIdsGroup34 = new int[] {
        2130904458
    };

    public static final int[] attrIdsGroup35 = new int[] {
        2130904257,
        2130904264
    };

    public static final int[] attrIdsGroup36 = new int[] {
        16842804,
        16842970,
        16843039,
        16843087,
        16843088,
        16843296,
        16843364,
        2130903100,
        2130903101,
        2130903116,
        2130903127,
        2130903137,
        2130903312,
        2130903416,
        2130903428,
        2130903522,
        2130903544,
        2130903733,
        2130903748,
        2130903759,
        2130903785,
        2130903866,
        2130904310,
        2130904311,
        2130904355,
        2130904356,
        2130904357,
        2130904481,
        2130904491,
        2130904726,
        2130904737
    };

    /**
     * Five entries; 2130904291 is index 4 here, index 22 in attrIdsGroup01 and index 17 in
     * attrIdsGroup42.
     */
    public static final int[] attrIdsGroup37 = new int[] {
        16842930,
        16843126,
        16843131,
        16843362,
        2130904291
    };

    /**
     * Identical in content and order to attrIdsGroup08, so positions read the same from either.
     */
    public static final int[] attrIdsGroup38 = new int[] {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };

    /**
     * Single entry, the same id that attrIdsGroup09 holds at index 1 and attrIdsGroup10 at index
     * 0.
     */
    public static final int[] attrIdsGroup39 = new int[] {
        16843161
    };

    public static final int[] attrIdsGroup40 = new int[] {
        16843044,
        16843045,
        16843074,
        2130904405,
        2130904438,
        2130904494,
        2130904495,
        2130904497,
        2130904631,
        2130904632,
        2130904633,
        2130904684,
        2130904706,
        2130904707
    };

    /**
     * Sixteen entries, twelve low values followed by four high ones. Its last four entries also
     * appear in attrIdsGroup14, at indexes 16, 17, 20 and 21 there versus 12 through 15 here.
     */
    public static final int[] attrIdsGroup41 = new int[] {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130903714,
        2130903724,
        2130904533,
        2130904607
    };

    /**
     * 30 entries, so index constants 0 through 29 are in range and attrIndex29 reads the last one.
     */
    public static final int[] attrIdsGroup42 = new int[] {
        16842927,
        16843072,
        2130903213,
        2130903320,
        2130903321,
        2130903448,
        2130903449,
        2130903450,
        2130903451,
        2130903452,
        2130903453,
        2130903980,
        2130903982,
        2130904084,
        2130904095,
        2130904190,
        2130904191,
        2130904291,
        2130904482,
        2130904485,
        2130904486,
        2130904652,
        2130904656,
        2130904657,
        2130904658,
        2130904659,
        2130904660,
        2130904661,
        2130904664,
        2130904665
    };

    /**
     * Five entries; 2130904619 at index 4 is the last valid position.
     */
    public static final int[] attrIdsGroup43 = new int[] {
        16842752,
        16842970,
        2130904259,
        2130904262,
        2130904619
    };

    public static final int[] attrIdsGroup44 = new int[] {
        16842964,
        2130903137,
        2130903138
    };

    /**
     * 16842960 is index 0 here and in attrIdsGroup09, but index 1 in attrIdsGroup22 and index 2 in
     * attrIdsGroup29 and attrIdsGroup30.
     */
    public static final int[] attrIdsGroup45 = new int[] {
        16842960,
        16842994,
        16842995
    };
}
