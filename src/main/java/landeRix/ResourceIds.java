/*
 * Declares 102 int constants, each holding the number that appears in its name, for use by name
 * elsewhere; it keeps no state, and since every field is a compile-time constant, reading one does
 * not trigger initialisation of this class.
 */
package landeRix;

/**
 * Being final, the class cannot be subclassed; it still has Java's implicit public no-argument
 * constructor, though an instance would carry no fields because every member is static.
 */
public final class ResourceIds {

	/**
	 * Values range from 2131101057 up to 2131101246, a span of 190 numbers, so the 102 constants
	 * leave many unused values between them.
	 */
	public static final int resId2131101127 = 2131101127;

	public static final int resId2131101195 = 2131101195;

	public static final int resId2131101059 = 2131101059;

	public static final int resId2131101198 = 2131101198;

	public static final int resId2131101234 = 2131101234;

	public static final int resId2131101244 = 2131101244;

	public static final int resId2131101230 = 2131101230;

	public static final int resId2131101150 = 2131101150;

	public static final int resId2131101109 = 2131101109;

	public static final int resId2131101196 = 2131101196;

	public static final int resId2131101178 = 2131101178;

	public static final int resId2131101125 = 2131101125;

	public static final int resId2131101242 = 2131101242;

	public static final int resId2131101131 = 2131101131;

	public static final int resId2131101153 = 2131101153;

	public static final int resId2131101152 = 2131101152;

	public static final int resId2131101137 = 2131101137;

	public static final int resId2131101068 = 2131101068;

	public static final int resId2131101205 = 2131101205;

	public static final int resId2131101114 = 2131101114;

	/**
	 * Each field name embeds its value, so two fields with the same value could not coexist here,
	 * because Java rejects duplicate field names at compile time.
	 */
	public static final int resId2131101232 = 2131101232;

	public static final int resId2131101156 = 2131101156;

	public static final int resId2131101238 = 2131101238;

	public static final int resId2131101147 = 2131101147;

	public static final int resId2131101138 = 2131101138;

	public static final int resId2131101213 = 2131101213;

	public static final int resId2131101201 = 2131101201;

	public static final int resId2131101122 = 2131101122;

	public static final int resId2131101197 = 2131101197;

	public static final int resId2131101126 = 2131101126;

	public static final int resId2131101111 = 2131101111;

	public static final int resId2131101107 = 2131101107;

	public static final int resId2131101132 = 2131101132;

	public static final int resId2131101082 = 2131101082;

	public static final int resId2131101142 = 2131101142;

	/**
	 * Declaration order is unrelated to value, as 2131101239 following 2131101142 shows, so code
	 * must not assume that later fields hold larger numbers.
	 */
	public static final int resId2131101239 = 2131101239;

	public static final int resId2131101098 = 2131101098;

	public static final int resId2131101130 = 2131101130;

	public static final int resId2131101112 = 2131101112;

	public static final int resId2131101177 = 2131101177;

	public static final int resId2131101151 = 2131101151;

	public static final int resId2131101110 = 2131101110;

	public static final int resId2131101243 = 2131101243;

	public static final int resId2131101100 = 2131101100;

	public static final int resId2131101117 = 2131101117;

	public static final int resId2131101240 = 2131101240;

	public static final int resId2131101115 = 2131101115;

	public static final int resId2131101062 = 2131101062;

	public static final int resId2131101214 = 2131101214;

	public static final int resId2131101143 = 2131101143;

	public static final int resId2131101120 = 2131101120;

	/**
	 * As constant expressions these fields may appear in switch case labels and annotation
	 * arguments; a field given a non-constant initialiser could no longer be used in those places.
	 */
	public static final int resId2131101193 = 2131101193;

	public static final int resId2131101119 = 2131101119;

	public static final int resId2131101116 = 2131101116;

	public static final int resId2131101103 = 2131101103;

	public static final int resId2131101093 = 2131101093;

	public static final int resId2131101175 = 2131101175;

	public static final int resId2131101121 = 2131101121;

	public static final int resId2131101123 = 2131101123;

	public static final int resId2131101145 = 2131101145;

	public static final int resId2131101149 = 2131101149;

	public static final int resId2131101168 = 2131101168;

	public static final int resId2131101235 = 2131101235;

	public static final int resId2131101102 = 2131101102;

	public static final int resId2131101136 = 2131101136;

	public static final int resId2131101113 = 2131101113;

	public static final int resId2131101148 = 2131101148;

	public static final int resId2131101165 = 2131101165;

	public static final int resId2131101185 = 2131101185;

	public static final int resId2131101200 = 2131101200;

	public static final int resId2131101182 = 2131101182;

	public static final int resId2131101064 = 2131101064;

	public static final int resId2131101058 = 2131101058;

	public static final int resId2131101092 = 2131101092;

	/**
	 * This is the largest value in the class and stays below Integer.MAX_VALUE, 2147483647, by
	 * 16382401; a literal above that limit would not compile as an int.
	 */
	public static final int resId2131101246 = 2131101246;

	public static final int resId2131101106 = 2131101106;

	public static final int resId2131101146 = 2131101146;

	public static final int resId2131101108 = 2131101108;

	public static final int resId2131101217 = 2131101217;

	public static final int resId2131101080 = 2131101080;

	public static final int resId2131101133 = 2131101133;

	public static final int resId2131101070 = 2131101070;

	public static final int resId2131101144 = 2131101144;

	public static final int resId2131101189 = 2131101189;

	public static final int resId2131101124 = 2131101124;

	public static final int resId2131101154 = 2131101154;

	public static final int resId2131101241 = 2131101241;

	public static final int resId2131101128 = 2131101128;

	public static final int resId2131101194 = 2131101194;

	public static final int resId2131101066 = 2131101066;

	public static final int resId2131101190 = 2131101190;

	public static final int resId2131101215 = 2131101215;

	public static final int resId2131101199 = 2131101199;

	public static final int resId2131101091 = 2131101091;

	public static final int resId2131101129 = 2131101129;

	public static final int resId2131101063 = 2131101063;

	public static final int resId2131101187 = 2131101187;

	public static final int resId2131101155 = 2131101155;

	/**
	 * This holds the smallest value in the class, 2131101057, just one below 2131101058, which is
	 * declared much earlier, so adjacent values need not sit together.
	 */
	public static final int resId2131101057 = 2131101057;

	public static final int resId2131101118 = 2131101118;

	public static final int resId2131101210 = 2131101210;

	/**
	 * Renaming any field, this last one included, breaks every reference to the old name at
	 * compile time, while changing only its value silently alters what those references receive
	 * once they are recompiled.
	 */
	public static final int resId2131101135 = 2131101135;

}
