/*
 * A constant table for package app.res with no methods and no mutable state of its own. It holds
 * 477 scalar int constants, from value001 to value475 plus assetName and isFavorite, and 78 int
 * arrays, from array001 to array076 plus isAssetLockIconVisible and isPaymentRateForVipVisible.
 * Other code reads these fields through the class name. Nothing here calls anything or depends on
 * call order. The only work done at run time is building the arrays when the class is initialized.
 */
package app.res;

/**
 * Declared final, so it cannot be subclassed. Every member is static, so callers reach fields as
 * ResourceIds3.name without creating an instance.
 */
public final class ResourceIds3 {
    /**
     * Each scalar here is a static final int set from a literal, which makes it a compile-time
     * constant. javac copies the value into every class that reads it. Changing a number here
     * therefore has no effect on already compiled callers until they are recompiled. Reading one
     * of these fields also does not trigger initialization of ResourceIds3.
     */
    public static final int value001 = 23;
    public static final int value002 = 14;
    /**
     * Decimal and hex literals are mixed freely and mean the same int type. 0x49 is 4*16+9 = 73,
     * and 0x30 on the next line is 48.
     */
    public static final int value003 = 0x49;
    public static final int value004 = 0x30;
    public static final int value005 = 3;
    public static final int value006 = 1;
    public static final int value007 = 0xa;
    /**
     * 0x1d is 1*16+13 = 29. Every scalar in this class falls between 0 and 0x4a (74), with no
     * negative values.
     */
    public static final int value008 = 0x1d;
    public static final int value009 = 0xb;
    public static final int value010 = 3;
    public static final int value011 = 2;
    public static final int value012 = 0x27;
    /**
     * value013, value021 and value022 are all 0, and many other names share values too. A value
     * does not identify a single name. Two equal constants cannot both appear as case labels in
     * one switch, because javac rejects duplicate labels.
     */
    public static final int value013 = 0;
    public static final int value014 = 7;
    /**
     * assetName breaks the valueNNN numbering, sitting between value014 and value015. It holds 1,
     * the same value as value006, value023 and others. Code comparing against it cannot tell those
     * constants apart by value.
     */
    public static final int assetName = 1;
    public static final int value015 = 0x31;
    public static final int value016 = 0x3c;
    public static final int value017 = 6;
    public static final int value018 = 0x29;
    public static final int value019 = 0x1a;
    public static final int value020 = 4;
    public static final int value021 = 0;
    public static final int value022 = 0;
    public static final int value023 = 1;
    /**
     * 0xe is 14, equal to value002, which is written in decimal as 14. Text search for one
     * spelling will not find the other.
     */
    public static final int value024 = 0xe;
    public static final int value025 = 5;
    public static final int value026 = 1;
    public static final int value027 = 0xa;
    public static final int value028 = 3;
    public static final int value029 = 1;
    public static final int value030 = 4;
    public static final int value031 = 2;
    public static final int value032 = 0x2a;
    public static final int value033 = 0x12;
    public static final int value034 = 0xa;
    public static final int value035 = 4;
    public static final int value036 = 1;
    public static final int value037 = 0xb;
    public static final int value038 = 0x14;
    public static final int value039 = 6;
    public static final int value040 = 0x16;
    public static final int value041 = 7;
    public static final int value042 = 0xa;
    public static final int value043 = 0;
    public static final int value044 = 3;
    public static final int value045 = 0x12;
    public static final int value046 = 3;
    public static final int value047 = 0x19;
    public static final int value048 = 6;
    public static final int value049 = 0x10;
    public static final int value050 = 0xd;
    public static final int value051 = 9;
    public static final int value052 = 8;
    public static final int value053 = 0xe;
    public static final int value054 = 2;
    public static final int value055 = 0x1f;
    /**
     * isFavorite also breaks the numbering, between value055 and value056. Its value 4 matches
     * value020, value030 and value035, among others.
     */
    public static final int isFavorite = 4;
    public static final int value056 = 8;
    public static final int value057 = 1;
    public static final int value058 = 0;
    public static final int value059 = 0x29;
    public static final int value060 = 3;
    public static final int value061 = 5;
    public static final int value062 = 0xf;
    public static final int value063 = 0x18;
    /**
     * 0x43 is 67, one of the few scalars above 64.
     */
    public static final int value064 = 0x43;
    public static final int value065 = 6;
    public static final int value066 = 9;
    public static final int value067 = 4;
    public static final int value068 = 1;
    public static final int value069 = 1;
    public static final int value070 = 0x13;
    public static final int value071 = 0x15;
    public static final int value072 = 0xd;
    public static final int value073 = 0;
    public static final int value074 = 0x10;
    public static final int value075 = 6;
    public static final int value076 = 0x38;
    public static final int value077 = 0x12;
    public static final int value078 = 0x1b;
    public static final int value079 = 0x25;
    public static final int value080 = 1;
    /**
     * value081 and value082 are adjacent and both 0x11 (17). Neighbouring constants are not
     * guaranteed to differ or increase.
     */
    public static final int value081 = 0x11;
    public static final int value082 = 0x11;
    public static final int value083 = 0;
    public static final int value084 = 0x13;
    public static final int value085 = 0x10;
    public static final int value086 = 4;
    public static final int value087 = 9;
    public static final int value088 = 0x23;
    public static final int value089 = 0;
    public static final int value090 = 2;
    /**
     * 0x46 is 70.
     */
    public static final int value091 = 0x46;
    public static final int value092 = 1;
    public static final int value093 = 6;
    public static final int value094 = 2;
    public static final int value095 = 0x12;
    public static final int value096 = 2;
    public static final int value097 = 0x13;
    public static final int value098 = 0x15;
    public static final int value099 = 6;
    public static final int value100 = 0xa;
    public static final int value101 = 0x2a;
    public static final int value102 = 1;
    public static final int value103 = 2;
    public static final int value104 = 6;
    public static final int value105 = 5;
    /**
     * value106 and value107 are both 7. Ordering by name gives no ordering by value.
     */
    public static final int value106 = 7;
    public static final int value107 = 7;
    public static final int value108 = 5;
    public static final int value109 = 9;
    public static final int value110 = 0x1a;
    public static final int value111 = 0x32;
    public static final int value112 = 8;
    public static final int value113 = 1;
    public static final int value114 = 0x1f;
    public static final int value115 = 0;
    public static final int value116 = 2;
    public static final int value117 = 8;
    public static final int value118 = 6;
    public static final int value119 = 0x3a;
    public static final int value120 = 0xc;
    public static final int value121 = 0;
    public static final int value122 = 5;
    public static final int value123 = 0x18;
    public static final int value124 = 0;
    public static final int value125 = 3;
    public static final int value126 = 6;
    public static final int value127 = 4;
    public static final int value128 = 0x15;
    public static final int value129 = 7;
    public static final int value130 = 0x14;
    public static final int value131 = 0x18;
    public static final int value132 = 2;
    public static final int value133 = 0;
    public static final int value134 = 5;
    public static final int value135 = 1;
    public static final int value136 = 0;
    public static final int value137 = 0x13;
    public static final int value138 = 3;
    /**
     * 0x47 is 71.
     */
    public static final int value139 = 0x47;
    public static final int value140 = 0xb;
    public static final int value141 = 0x1c;
    public static final int value142 = 8;
    public static final int value143 = 8;
    public static final int value144 = 0;
    public static final int value145 = 0xf;
    public static final int value146 = 0x11;
    public static final int value147 = 6;
    public static final int value148 = 0xd;
    public static final int value149 = 0x24;
    public static final int value150 = 0xc;
    public static final int value151 = 5;
    public static final int value152 = 4;
    public static final int value153 = 1;
    public static final int value154 = 0xc;
    public static final int value155 = 5;
    public static final int value156 = 1;
    public static final int value157 = 0x15;
    public static final int value158 = 2;
    public static final int value159 = 0x17;
    public static final int value160 = 8;
    public static final int value161 = 0x12;
    public static final int value162 = 3;
    public static final int value163 = 0x2b;
    public static final int value164 = 0;
    public static final int value165 = 5;
    public static final int value166 = 5;
    public static final int value167 = 0x10;
    public static final int value168 = 0x16;
    public static final int value169 = 0xd;
    public static final int value170 = 1;
    public static final int value171 = 2;
    public static final int value172 = 0x1b;
    public static final int value173 = 0x2f;
    public static final int value174 = 3;
    public static final int value175 = 0x24;
    public static final int value176 = 3;
    public static final int value177 = 0x26;
    public static final int value178 = 5;
    public static final int value179 = 0xc;
    public static final int value180 = 1;
    public static final int value181 = 0x1b;
    public static final int value182 = 0x17;
    public static final int value183 = 0x14;
    public static final int value184 = 1;
    public static final int value185 = 4;
    public static final int value186 = 0x2e;
    public static final int value187 = 2;
    public static final int value188 = 0x22;
    public static final int value189 = 4;
    public static final int value190 = 2;
    public static final int value191 = 1;
    public static final int value192 = 7;
    public static final int value193 = 0x15;
    public static final int value194 = 3;
    public static final int value195 = 0;
    public static final int value196 = 0x19;
    public static final int value197 = 4;
    public static final int value198 = 8;
    public static final int value199 = 9;
    public static final int value200 = 3;
    public static final int value201 = 0x20;
    public static final int value202 = 0x14;
    /**
     * 0x45 is 69.
     */
    public static final int value203 = 0x45;
    public static final int value204 = 1;
    public static final int value205 = 1;
    public static final int value206 = 0;
    public static final int value207 = 6;
    public static final int value208 = 0x19;
    public static final int value209 = 0x34;
    public static final int value210 = 0xd;
    public static final int value211 = 0xb;
    public static final int value212 = 0x10;
    public static final int value213 = 0x17;
    public static final int value214 = 9;
    public static final int value215 = 2;
    public static final int value216 = 0xd;
    public static final int value217 = 0xc;
    public static final int value218 = 4;
    public static final int value219 = 0;
    public static final int value220 = 0x1a;
    public static final int value221 = 0;
    public static final int value222 = 0x1e;
    public static final int value223 = 0xa;
    public static final int value224 = 0;
    public static final int value225 = 8;
    public static final int value226 = 2;
    public static final int value227 = 8;
    public static final int value228 = 5;
    public static final int value229 = 0;
    public static final int value230 = 0x25;
    public static final int value231 = 7;
    public static final int value232 = 2;
    public static final int value233 = 9;
    public static final int value234 = 0xf;
    public static final int value235 = 6;
    public static final int value236 = 4;
    public static final int value237 = 5;
    public static final int value238 = 0x11;
    public static final int value239 = 2;
    public static final int value240 = 0x17;
    public static final int value241 = 0xd;
    public static final int value242 = 6;
    public static final int value243 = 0xe;
    public static final int value244 = 4;
    public static final int value245 = 2;
    public static final int value246 = 1;
    public static final int value247 = 0xc;
    public static final int value248 = 4;
    public static final int value249 = 0xb;
    public static final int value250 = 0x20;
    public static final int value251 = 4;
    public static final int value252 = 2;
    public static final int value253 = 0xa;
    public static final int value254 = 0x13;
    public static final int value255 = 0xa;
    public static final int value256 = 1;
    public static final int value257 = 8;
    public static final int value258 = 0x18;
    public static final int value259 = 0x1d;
    public static final int value260 = 9;
    public static final int value261 = 5;
    public static final int value262 = 6;
    public static final int value263 = 0x21;
    public static final int value264 = 0;
    public static final int value265 = 2;
    public static final int value266 = 3;
    public static final int value267 = 1;
    public static final int value268 = 1;
    public static final int value269 = 7;
    public static final int value270 = 7;
    public static final int value271 = 5;
    public static final int value272 = 0;
    /**
     * 0x41 is 65.
     */
    public static final int value273 = 0x41;
    public static final int value274 = 0x18;
    public static final int value275 = 0x1a;
    public static final int value276 = 2;
    public static final int value277 = 5;
    public static final int value278 = 0x10;
    public static final int value279 = 0xc;
    public static final int value280 = 0xf;
    public static final int value281 = 0x1d;
    public static final int value282 = 0x1e;
    public static final int value283 = 0xc;
    public static final int value284 = 1;
    public static final int value285 = 0xf;
    public static final int value286 = 1;
    public static final int value287 = 0;
    public static final int value288 = 0x11;
    public static final int value289 = 0xc;
    public static final int value290 = 0;
    public static final int value291 = 0x16;
    public static final int value292 = 0x26;
    public static final int value293 = 4;
    /**
     * 0x42 is 66.
     */
    public static final int value294 = 0x42;
    public static final int value295 = 0x19;
    public static final int value296 = 9;
    public static final int value297 = 0x11;
    public static final int value298 = 0x20;
    public static final int value299 = 7;
    public static final int value300 = 0x13;
    public static final int value301 = 0;
    public static final int value302 = 0xf;
    public static final int value303 = 0x21;
    public static final int value304 = 1;
    public static final int value305 = 4;
    public static final int value306 = 9;
    public static final int value307 = 1;
    public static final int value308 = 0x1a;
    public static final int value309 = 0x14;
    public static final int value310 = 0xb;
    public static final int value311 = 0;
    public static final int value312 = 0xd;
    public static final int value313 = 4;
    public static final int value314 = 0;
    public static final int value315 = 0x27;
    public static final int value316 = 6;
    public static final int value317 = 3;
    /**
     * 0x4a is 74, the largest scalar in the class. All other scalars are at or below it, down to
     * 0.
     */
    public static final int value318 = 0x4a;
    public static final int value319 = 0xa;
    public static final int value320 = 0xb;
    public static final int value321 = 8;
    public static final int value322 = 0;
    public static final int value323 = 0;
    public static final int value324 = 0x10;
    public static final int value325 = 4;
    public static final int value326 = 7;
    public static final int value327 = 2;
    public static final int value328 = 3;
    public static final int value329 = 0xb;
    public static final int value330 = 9;
    public static final int value331 = 9;
    public static final int value332 = 0x14;
    public static final int value333 = 0x22;
    public static final int value334 = 7;
    public static final int value335 = 3;
    public static final int value336 = 0x15;
    public static final int value337 = 1;
    public static final int value338 = 0xc;
    public static final int value339 = 8;
    public static final int value340 = 2;
    public static final int value341 = 8;
    public static final int value342 = 0x35;
    public static final int value343 = 0x1c;
    /**
     * value344 and value345 are both 0, another adjacent equal pair.
     */
    public static final int value344 = 0;
    public static final int value345 = 0;
    public static final int value346 = 0xf;
    public static final int value347 = 0x17;
    public static final int value348 = 1;
    public static final int value349 = 4;
    public static final int value350 = 0x39;
    public static final int value351 = 0xb;
    public static final int value352 = 1;
    public static final int value353 = 7;
    public static final int value354 = 0x1e;
    public static final int value355 = 4;
    public static final int value356 = 0;
    public static final int value357 = 6;
    public static final int value358 = 0;
    public static final int value359 = 0x17;
    public static final int value360 = 0;
    public static final int value361 = 0x3e;
    public static final int value362 = 0x13;
    public static final int value363 = 0x2c;
    public static final int value364 = 0x1a;
    public static final int value365 = 2;
    public static final int value366 = 0x3d;
    public static final int value367 = 0x1b;
    public static final int value368 = 0x36;
    public static final int value369 = 5;
    public static final int value370 = 0x19;
    public static final int value371 = 5;
    public static final int value372 = 2;
    public static final int value373 = 0x1b;
    public static final int value374 = 2;
    public static final int value375 = 0xa;
    public static final int value376 = 4;
    public static final int value377 = 0;
    public static final int value378 = 7;
    public static final int value379 = 8;
    public static final int value380 = 3;
    public static final int value381 = 6;
    public static final int value382 = 0x15;
    public static final int value383 = 6;
    public static final int value384 = 6;
    public static final int value385 = 1;
    public static final int value386 = 0x1a;
    public static final int value387 = 0;
    public static final int value388 = 1;
    public static final int value389 = 2;
    public static final int value390 = 7;
    public static final int value391 = 0x23;
    public static final int value392 = 0xe;
    public static final int value393 = 8;
    public static final int value394 = 0x37;
    public static final int value395 = 0;
    public static final int value396 = 0xa;
    public static final int value397 = 0x3b;
    public static final int value398 = 3;
    public static final int value399 = 0;
    public static final int value400 = 0x44;
    public static final int value401 = 2;
    public static final int value402 = 0x48;
    public static final int value403 = 4;
    public static final int value404 = 3;
    public static final int value405 = 3;
    public static final int value406 = 0;
    public static final int value407 = 0x14;
    public static final int value408 = 6;
    public static final int value409 = 9;
    public static final int value410 = 0xe;
    /**
     * value411 and value412 are both 0.
     */
    public static final int value411 = 0;
    public static final int value412 = 0;
    public static final int value413 = 0xf;
    public static final int value414 = 1;
    public static final int value415 = 3;
    public static final int value416 = 0x18;
    public static final int value417 = 0xd;
    public static final int value418 = 0x2b;
    public static final int value419 = 9;
    public static final int value420 = 2;
    public static final int value421 = 8;
    public static final int value422 = 5;
    public static final int value423 = 5;
    public static final int value424 = 1;
    public static final int value425 = 2;
    public static final int value426 = 3;
    public static final int value427 = 0x1c;
    public static final int value428 = 5;
    public static final int value429 = 0x10;
    public static final int value430 = 0x1f;
    public static final int value431 = 0xf;
    public static final int value432 = 0x12;
    public static final int value433 = 0xb;
    public static final int value434 = 0xa;
    public static final int value435 = 6;
    public static final int value436 = 1;
    public static final int value437 = 2;
    public static final int value438 = 0x19;
    public static final int value439 = 2;
    public static final int value440 = 3;
    public static final int value441 = 2;
    public static final int value442 = 4;
    public static final int value443 = 0x12;
    public static final int value444 = 7;
    public static final int value445 = 0;
    public static final int value446 = 0x11;
    public static final int value447 = 0xe;
    public static final int value448 = 0x33;
    public static final int value449 = 0x10;
    public static final int value450 = 0x16;
    public static final int value451 = 0xe;
    public static final int value452 = 0x16;
    public static final int value453 = 3;
    public static final int value454 = 9;
    public static final int value455 = 0xb;
    public static final int value456 = 0x11;
    public static final int value457 = 0x16;
    public static final int value458 = 4;
    public static final int value459 = 0;
    public static final int value460 = 4;
    public static final int value461 = 7;
    public static final int value462 = 0x28;
    public static final int value463 = 7;
    public static final int value464 = 0;
    public static final int value465 = 1;
    public static final int value466 = 0;
    public static final int value467 = 5;
    public static final int value468 = 1;
    public static final int value469 = 0xe;
    public static final int value470 = 7;
    public static final int value471 = 0x16;
    public static final int value472 = 3;
    public static final int value473 = 0x2d;
    public static final int value474 = 2;
    /**
     * Last scalar. The array fields that follow are not compile-time constants, so the behaviour
     * described for the scalars does not apply to them.
     */
    public static final int value475 = 2;
    /**
     * The array fields are filled by the class's static initializer when ResourceIds3 is first
     * initialized. Reading any one of them runs that step. final fixes only the field's reference:
     * the length is set by the initializer and cannot grow. In every array here the values run in
     * increasing order and fall into two bands, 16842754 to 16844159 and 2130903076 to 2130904765.
     * Lower-band values always come first. For example, array001 holds 16842964, 16843919 and
     * 16844096, then six upper-band values.
     */
    public static final int[] array001 = {16842964, 16843919, 16844096, 2130903575, 2130903609, 2130903942, 2130903943, 2130903944, 2130904469};
    /**
     * Four upper-band values. The first two are consecutive, then the run jumps from 2130904460 to
     * 2130904464, so 2130904461 to 2130904463 are absent.
     */
    public static final int[] isAssetLockIconVisible = {2130904459, 2130904460, 2130904464, 2130904465};
    /**
     * Three consecutive values, 2130903937 to 2130903939, with no lower-band entry.
     */
    public static final int[] isPaymentRateForVipVisible = {2130903937, 2130903938, 2130903939};
    /**
     * 28 values, all upper band. The middle run from 2130903139 to 2130903157 skips 2130903142 and
     * 2130903146, so contiguity cannot be assumed when counting positions.
     */
    public static final int[] array002 = {2130903113, 2130903129, 2130903139, 2130903140, 2130903141, 2130903143, 2130903144, 2130903145, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903773, 2130903774, 2130903863, 2130904085, 2130904090, 2130904236, 2130904239, 2130904729, 2130904730};
    /**
     * Starts with one lower-band value, 16843065, so index 0 is that value and the upper-band
     * entries begin at index 1.
     */
    public static final int[] array003 = {16843065, 2130903757, 2130903797, 2130903800, 2130903805, 2130904117, 2130904398, 2130904400, 2130904685, 2130904688, 2130904705, 2130904739, 2130904740, 2130904741, 2130904747, 2130904749, 2130904750, 2130904751};
    public static final int[] array004 = {2130903083, 2130903137, 2130903575, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903761, 2130904096, 2130904192, 2130904258, 2130904260, 2130904261, 2130904333};
    public static final int[] array005 = {16843072, 2130903417, 2130903822, 2130904374, 2130904385};
    /**
     * All three values of array015 (2130903137, 2130904258, 2130904265) also appear here, at
     * indexes 3, 20 and 23. The two values of array044 appear here too.
     */
    public static final int[] array006 = {16843039, 16843040, 16843840, 2130903137, 2130903166, 2130903169, 2130903170, 2130903171, 2130903172, 2130903173, 2130903174, 2130903175, 2130903177, 2130903178, 2130903179, 2130903180, 2130903732, 2130904018, 2130904019, 2130904020, 2130904258, 2130904260, 2130904261, 2130904265, 2130904374, 2130904385, 2130904397};
    public static final int[] array007 = {2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244, 2130903245, 2130903246, 2130903247, 2130903248, 2130903249};
    /**
     * 44 values, eight in the lower band (indexes 0 to 7), then 36 upper-band values starting at
     * 2130903259.
     */
    public static final int[] array008 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 16844144, 2130903259, 2130903260, 2130903264, 2130903265, 2130903268, 2130903269, 2130903270, 2130903272, 2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903278, 2130903283, 2130903284, 2130903285, 2130903287, 2130903312, 2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903597, 2130903724, 2130903758, 2130903777, 2130903782, 2130904339, 2130904374, 2130904385, 2130904403, 2130904597, 2130904612};
    public static final int[] array009 = {2130903258, 2130903279, 2130903280, 2130903281, 2130904369, 2130904415, 2130904416};
    public static final int[] array010 = {2130903796, 2130903799, 2130903801, 2130903803, 2130903804};
    /**
     * Two values, 2130903308 and 2130903311. The first of these is not the value held by array012,
     * whose first entry is 2130903309.
     */
    public static final int[] array011 = {2130903308, 2130903311};
    public static final int[] array012 = {2130903309, 2130904054, 2130904370};
    public static final int[] array013 = {2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903462, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903642, 2130903726, 2130904088, 2130904350, 2130904352, 2130904470, 2130904482, 2130904484, 2130904652, 2130904654, 2130904655, 2130904662, 2130904663, 2130904666, 2130904670};
    public static final int[] array014 = {2130903873, 2130903874};
    public static final int[] array015 = {2130903137, 2130904258, 2130904265};
    public static final int[] array016 = {2130903323, 2130903575, 2130903632, 2130903633, 2130903758, 2130904403, 2130904407};
    /**
     * array017 and array019 both start with 2130903167. array019 is just that one value, so
     * array017[0] == array019[0] while their lengths are 2 and 1.
     */
    public static final int[] array017 = {2130903167, 2130903168};
    public static final int[] array018 = {16842766, 2130903137, 2130903138, 2130903184, 2130903575, 2130903597, 2130903650, 2130903651, 2130903758, 2130903775, 2130904087, 2130904299, 2130904339, 2130904374, 2130904385, 2130904403, 2130904725};
    /**
     * A one-element array. Its only valid index is 0, and index 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] array019 = {2130903167};
    public static final int[] array020 = {2130903137, 2130904016, 2130904018, 2130904019, 2130904020};
    public static final int[] array021 = {2130903770, 2130903950};
    public static final int[] array022 = {2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710, 2130903711, 2130903712};
    /**
     * Two lower-band values then one upper-band value, 2130903728.
     */
    public static final int[] array023 = {16843017, 16843264, 2130903728};
    public static final int[] array024 = {2130904016, 2130904018, 2130904019, 2130904020, 2130904258, 2130904260, 2130904261, 2130904263, 2130904265};
    public static final int[] array025 = {2130903795, 2130903802, 2130904701, 2130904703, 2130904704};
    /**
     * A single value, 2130904493.
     */
    public static final int[] array026 = {2130904493};
    public static final int[] array027 = {2130904466};
    public static final int[] array028 = {2130904115, 2130904300};
    public static final int[] array029 = {2130903429, 2130903430, 2130903445, 2130903800, 2130903804, 2130904117, 2130904400};
    public static final int[] array030 = {2130903130, 2130903131, 2130903132, 2130903133, 2130903137};
    public static final int[] array031 = {2130904021, 2130904022, 2130904023, 2130904024, 2130904025, 2130904026};
    public static final int[] array032 = {16843296, 16843916, 2130903565, 2130904410, 2130904411, 2130904412, 2130904413};
    public static final int[] array033 = {16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903137, 2130903138, 2130903480, 2130903575, 2130903776, 2130903778, 2130903780, 2130903781, 2130903783, 2130903784, 2130904249, 2130904339, 2130904362, 2130904363, 2130904364, 2130904365, 2130904374, 2130904385, 2130904473, 2130904474, 2130904669};
    public static final int[] array034 = {16842766, 16843027, 2130903221, 2130903807, 2130904250, 2130904254, 2130904374, 2130904385};
    /**
     * Holds the same two values as array056 (2130903935, 2130903936) but is a separate array
     * object. array035 == array056 is false while Arrays.equals(array035, array056) is true.
     * Writing into one array's elements leaves the other unchanged.
     */
    public static final int[] array035 = {2130903935, 2130903936};
    public static final int[] array036 = {16842766, 16843027, 2130903257, 2130903807, 2130904369, 2130904374, 2130904385, 2130904416};
    public static final int[] array037 = {16843277, 2130903137, 2130903512, 2130903513, 2130903514, 2130903515, 2130904199, 2130904320, 2130904763, 2130904764, 2130904765};
    public static final int[] array038 = {16843191, 16843192, 16843193, 16843194, 2130903819, 2130903833, 2130903834, 2130903841, 2130903842, 2130903849};
    public static final int[] array039 = {16843237, 2130903234, 2130903259, 2130903261, 2130903262, 2130903263, 2130903264, 2130904339, 2130904374, 2130904385, 2130904461, 2130904473, 2130904474};
    public static final int[] array040 = {16843015, 2130903212, 2130903214, 2130903216, 2130903217, 2130903225, 2130903250, 2130903266, 2130903598, 2130903605, 2130904339, 2130904727};
    public static final int[] array041 = {2130904462, 2130904463};
    public static final int[] array042 = {2130903537, 2130903539, 2130903540, 2130903542, 2130903865};
    public static final int[] array043 = {2130903225, 2130904339, 2130904727};
    /**
     * These two values, 2130904374 and 2130904385, recur as a pair in many arrays, including
     * array005, array006, array018, array033, array050 and array074.
     */
    public static final int[] array044 = {2130904374, 2130904385};
    public static final int[] array045 = {2130903509, 2130904472};
    public static final int[] array046 = {2130904624, 2130904625, 2130904626, 2130904627, 2130904690, 2130904691, 2130904692};
    public static final int[] array047 = {16843958, 16844144, 16844159, 2130903724, 2130903948};
    /**
     * Both lower-band values and the upper value 2130903948 of this array also appear in array047.
     * array048 is a three-element subset of that five-element array.
     */
    public static final int[] array048 = {16842804, 16844159, 2130903948};
    public static final int[] array049 = {2130903137, 2130903310, 2130903853};
    public static final int[] array050 = {2130903981, 2130903983, 2130904192, 2130904374, 2130904385, 2130904483, 2130904653};
    public static final int[] array051 = {16843093, 16843097, 16843173, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903617, 2130903631, 2130904017, 2130904374};
    public static final int[] array052 = {2130903078, 2130903137, 2130903575, 2130903771, 2130903772, 2130903779, 2130903817, 2130903818, 2130903820, 2130903823, 2130903825, 2130903826, 2130903830, 2130903831, 2130903832, 2130903846, 2130903847, 2130903848, 2130903849, 2130903858, 2130903859, 2130903862, 2130904093, 2130904095};
    public static final int[] array053 = {2130903322, 2130903454, 2130903609, 2130903616, 2130903618, 2130903619, 2130903748, 2130903749, 2130903828, 2130903840, 2130904097, 2130904258, 2130904263, 2130904265, 2130904354, 2130904374, 2130904385, 2130904480};
    /**
     * 38 values. Its first four are in the lower band, and the upper band starts at 2130903187.
     */
    public static final int[] array054 = {16842931, 16842964, 16842973, 16843039, 2130903187, 2130903539, 2130903540, 2130903563, 2130903575, 2130903593, 2130903748, 2130903818, 2130903821, 2130903824, 2130903825, 2130903826, 2130903827, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903845, 2130903847, 2130903849, 2130903851, 2130904095, 2130904374, 2130904385, 2130904455, 2130904476, 2130904477, 2130904478, 2130904479, 2130904680};
    /**
     * One value, 2130904250, which also appears in array034 at index 4.
     */
    public static final int[] array055 = {2130904250};
    /**
     * Same contents as array035; see the note there on object identity versus element equality.
     */
    public static final int[] array056 = {2130903935, 2130903936};
    /**
     * One value, 2130904054, which is also the second element of array012.
     */
    public static final int[] array057 = {2130904054};
    public static final int[] array058 = {2130904118, 2130904728};
    public static final int[] array059 = {2130903808};
    /**
     * One value, 2130903176.
     */
    public static final int[] array060 = {2130903176};
    public static final int[] array061 = {16842804, 16843039, 16843087, 16843088, 2130903082, 2130903137, 2130903519, 2130903523, 2130903575, 2130903594, 2130903727, 2130903759, 2130903942, 2130903943, 2130904192, 2130904456, 2130904473, 2130904474, 2130904594, 2130904651};
    public static final int[] array062 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903100, 2130903101, 2130903116, 2130903127, 2130903137, 2130903312, 2130903416, 2130903428, 2130903522, 2130903544, 2130903733, 2130903748, 2130903759, 2130903785, 2130903866, 2130904310, 2130904311, 2130904355, 2130904356, 2130904357, 2130904481, 2130904491, 2130904726, 2130904737};
    public static final int[] array063 = {2130903475, 2130903476, 2130903477, 2130903478, 2130903479, 2130903481, 2130903482, 2130903483, 2130903484, 2130903485};
    public static final int[] array064 = {2130903455, 2130903456, 2130903457, 2130903458, 2130903459, 2130903460, 2130903461, 2130904374, 2130904385, 2130904473, 2130904474};
    public static final int[] array065 = {16843039, 16843040, 16843840, 2130903137, 2130903169, 2130903474, 2130904374, 2130904385};
    /**
     * 42 values. Six are in the lower band, from 16842766 to 16843487, so the first upper-band
     * entry, 2130903251, is at index 6.
     */
    public static final int[] array066 = {16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130903251, 2130903463, 2130903746, 2130903747, 2130903857, 2130903860, 2130904120, 2130904621, 2130904622, 2130904623, 2130904628, 2130904629, 2130904630, 2130904634, 2130904635, 2130904636, 2130904637, 2130904638, 2130904642, 2130904643, 2130904647, 2130904648, 2130904685, 2130904686, 2130904687, 2130904689, 2130904693, 2130904694, 2130904695, 2130904696, 2130904697, 2130904698, 2130904699, 2130904700, 2130904702, 2130904704};
    public static final int[] array067 = {2130904420, 2130904421, 2130904422, 2130904423};
    public static final int[] array068 = {16843039, 2130903076, 2130903104, 2130903134, 2130903137, 2130903138, 2130903575, 2130904083, 2130904374, 2130904385};
    /**
     * One value, 2130904752, close to the top of the upper band.
     */
    public static final int[] array069 = {2130904752};
    /**
     * One value, 2130904727, which also ends array040 and array043.
     */
    public static final int[] array070 = {2130904727};
    /**
     * Three values, all in the lower band. 16842754 is the smallest value in any array here.
     */
    public static final int[] array071 = {16842754, 16842994, 16843087};
    /**
     * 27 values, all upper band. The run climbs by one from 2130904498 to 2130904519, then skips
     * 2130904520 and 2130904523, ending at 2130904526.
     */
    public static final int[] array072 = {2130904498, 2130904499, 2130904500, 2130904501, 2130904502, 2130904503, 2130904504, 2130904505, 2130904506, 2130904507, 2130904508, 2130904509, 2130904510, 2130904511, 2130904512, 2130904513, 2130904514, 2130904515, 2130904516, 2130904517, 2130904518, 2130904519, 2130904521, 2130904522, 2130904524, 2130904525, 2130904526};
    public static final int[] array073 = {2130904602};
    /**
     * 75 values, the longest array in the class. Seven lower-band entries come first, so the upper
     * band starts at index 7 with 2130903195. The pair 2130904374 and 2130904385 sits at indexes
     * 63 and 64.
     */
    public static final int[] array074 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903195, 2130903196, 2130903197, 2130903198, 2130903199, 2130903200, 2130903201, 2130903202, 2130903203, 2130903204, 2130903205, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491, 2130903495, 2130903496, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903606, 2130903607, 2130903615, 2130903753, 2130903754, 2130903755, 2130903756, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130904269, 2130904270, 2130904271, 2130904272, 2130904273, 2130904284, 2130904285, 2130904286, 2130904295, 2130904296, 2130904297, 2130904374, 2130904385, 2130904448, 2130904449, 2130904450, 2130904451, 2130904452, 2130904453, 2130904454, 2130904488, 2130904489, 2130904490};
    /**
     * One lower-band value followed by two consecutive upper-band values.
     */
    public static final int[] array075 = {16842804, 2130903595, 2130903596};
    /**
     * Last array: seven lower-band values from 16842804 to 16843087, then 2130903137 and
     * 2130904402. Like every array above, it keeps the increasing, lower-band-first layout.
     */
    public static final int[] array076 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903137, 2130904402};
}
