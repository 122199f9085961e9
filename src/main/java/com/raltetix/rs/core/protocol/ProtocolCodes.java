/*
 * Groups of int, long and short compile-time constants, mostly small sequential numbers plus
 * single-bit long masks, with no methods or instance state. Values repeat freely across and within
 * groups, so a value alone cannot tell which group it came from, and the compiler does not stop
 * one group's constant being passed where another's is expected. Because each is a static final
 * primitive with a constant initializer, the compiler copies its value into every class that uses
 * it, so changing a value means recompiling those classes too.
 */
package com.raltetix.rs.core.protocol;

public final class ProtocolCodes {
    /**
     * Ten consecutive codes 0 to 9, then 99 and 100 after a gap.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_99 = 99;
    public static final int TYPE_100 = 100;

    /**
     * Each FLAG_BIT_n equals 1L << n for n from 0 through 40; for example FLAG_BIT_10 is 1024 and
     * FLAG_BIT_20 is 1048576. With one set bit apiece, distinct flags can be ORed into one long
     * and tested with (flags & FLAG_BIT_n) != 0 without interfering.
     */
    public static final long FLAG_BIT_0 = 1L;
    public static final long FLAG_BIT_1 = 2L;
    public static final long FLAG_BIT_2 = 4L;
    public static final long FLAG_BIT_3 = 8L;
    public static final long FLAG_BIT_4 = 16L;
    public static final long FLAG_BIT_5 = 32L;
    public static final long FLAG_BIT_6 = 64L;
    public static final long FLAG_BIT_7 = 128L;
    public static final long FLAG_BIT_8 = 256L;
    public static final long FLAG_BIT_9 = 512L;
    public static final long FLAG_BIT_10 = 1024L;
    public static final long FLAG_BIT_11 = 2048L;
    public static final long FLAG_BIT_12 = 4096L;
    public static final long FLAG_BIT_13 = 8192L;
    public static final long FLAG_BIT_14 = 16384L;
    public static final long FLAG_BIT_15 = 32768L;
    public static final long FLAG_BIT_16 = 65536L;
    public static final long FLAG_BIT_17 = 131072L;
    public static final long FLAG_BIT_18 = 262144L;
    public static final long FLAG_BIT_19 = 524288L;
    public static final long FLAG_BIT_20 = 1048576L;
    public static final long FLAG_BIT_21 = 2097152L;
    public static final long FLAG_BIT_22 = 4194304L;
    public static final long FLAG_BIT_23 = 8388608L;
    public static final long FLAG_BIT_24 = 16777216L;
    public static final long FLAG_BIT_25 = 33554432L;
    public static final long FLAG_BIT_26 = 67108864L;
    public static final long FLAG_BIT_27 = 134217728L;
    public static final long FLAG_BIT_28 = 268435456L;
    public static final long FLAG_BIT_29 = 536870912L;
    public static final long FLAG_BIT_30 = 1073741824L;
    /**
     * 2^31 = 2147483648 is one above Integer.MAX_VALUE; without the L suffix this literal would
     * not compile, and from here on the masks need a long.
     */
    public static final long FLAG_BIT_31 = 2147483648L;
    public static final long FLAG_BIT_32 = 4294967296L;
    public static final long FLAG_BIT_33 = 8589934592L;
    public static final long FLAG_BIT_34 = 17179869184L;
    public static final long FLAG_BIT_35 = 34359738368L;
    public static final long FLAG_BIT_36 = 68719476736L;
    public static final long FLAG_BIT_37 = 137438953472L;
    public static final long FLAG_BIT_38 = 274877906944L;
    public static final long FLAG_BIT_39 = 549755813888L;
    /**
     * 2^40 = 1099511627776 is the highest bit in this group; no positive int can hold any of the
     * bits from 31 up.
     */
    public static final long FLAG_BIT_40 = 1099511627776L;

    /**
     * Uses the same 1L << n scheme, so each EXTRA_FLAG_BIT_n equals FLAG_BIT_n; bits 0 through 36
     * are named, then 37 through 40 are skipped.
     */
    public static final long EXTRA_FLAG_BIT_0 = 1L;
    public static final long EXTRA_FLAG_BIT_1 = 2L;
    public static final long EXTRA_FLAG_BIT_2 = 4L;
    public static final long EXTRA_FLAG_BIT_3 = 8L;
    public static final long EXTRA_FLAG_BIT_4 = 16L;
    public static final long EXTRA_FLAG_BIT_5 = 32L;
    public static final long EXTRA_FLAG_BIT_6 = 64L;
    public static final long EXTRA_FLAG_BIT_7 = 128L;
    public static final long EXTRA_FLAG_BIT_8 = 256L;
    public static final long EXTRA_FLAG_BIT_9 = 512L;
    public static final long EXTRA_FLAG_BIT_10 = 1024L;
    public static final long EXTRA_FLAG_BIT_11 = 2048L;
    public static final long EXTRA_FLAG_BIT_12 = 4096L;
    public static final long EXTRA_FLAG_BIT_13 = 8192L;
    public static final long EXTRA_FLAG_BIT_14 = 16384L;
    public static final long EXTRA_FLAG_BIT_15 = 32768L;
    public static final long EXTRA_FLAG_BIT_16 = 65536L;
    public static final long EXTRA_FLAG_BIT_17 = 131072L;
    public static final long EXTRA_FLAG_BIT_18 = 262144L;
    public static final long EXTRA_FLAG_BIT_19 = 524288L;
    public static final long EXTRA_FLAG_BIT_20 = 1048576L;
    public static final long EXTRA_FLAG_BIT_21 = 2097152L;
    public static final long EXTRA_FLAG_BIT_22 = 4194304L;
    public static final long EXTRA_FLAG_BIT_23 = 8388608L;
    public static final long EXTRA_FLAG_BIT_24 = 16777216L;
    public static final long EXTRA_FLAG_BIT_25 = 33554432L;
    public static final long EXTRA_FLAG_BIT_26 = 67108864L;
    public static final long EXTRA_FLAG_BIT_27 = 134217728L;
    public static final long EXTRA_FLAG_BIT_28 = 268435456L;
    public static final long EXTRA_FLAG_BIT_29 = 536870912L;
    public static final long EXTRA_FLAG_BIT_30 = 1073741824L;
    public static final long EXTRA_FLAG_BIT_31 = 2147483648L;
    public static final long EXTRA_FLAG_BIT_32 = 4294967296L;
    public static final long EXTRA_FLAG_BIT_33 = 8589934592L;
    public static final long EXTRA_FLAG_BIT_34 = 17179869184L;
    public static final long EXTRA_FLAG_BIT_35 = 34359738368L;
    public static final long EXTRA_FLAG_BIT_36 = 68719476736L;
    /**
     * 2^41 = 2 × 1099511627776 = 2199023255552; no FLAG_BIT constant has this value, because that
     * group stops at bit 40.
     */
    public static final long EXTRA_FLAG_BIT_41 = 2199023255552L;

    /**
     * One of many constants here equal to 5, such as STEP_5 and LIMIT_5; code comparing plain ints
     * cannot tell them apart.
     */
    public static final int COUNT_5 = 5;

    /**
     * COMMAND_BASE, COMMAND_200_ALIAS and COMMAND_200 are all 200. Java rejects a switch with two
     * case labels of equal value, so only one of these names can label a case in a given switch.
     */
    public static final int COMMAND_BASE = 200;
    public static final int COMMAND_200_ALIAS = 200;
    public static final int COMMAND_200 = 200;
    public static final int COMMAND_201 = 201;
    public static final int COMMAND_202 = 202;
    public static final int COMMAND_203 = 203;
    public static final int COMMAND_204 = 204;
    public static final int COMMAND_205 = 205;
    public static final int COMMAND_206 = 206;
    public static final int COMMAND_207 = 207;
    public static final int COMMAND_208 = 208;
    public static final int COMMAND_209 = 209;
    public static final int COMMAND_210 = 210;
    public static final int COMMAND_211 = 211;
    public static final int COMMAND_212 = 212;
    public static final int COMMAND_213 = 213;
    /**
     * COMMAND_213 and COMMAND_213_ALIAS are both 213, with the same switch restriction.
     */
    public static final int COMMAND_213_ALIAS = 213;
    public static final int COMMAND_214 = 214;
    public static final int COMMAND_215 = 215;
    public static final int COMMAND_216 = 216;
    public static final int COMMAND_217 = 217;
    public static final int COMMAND_218 = 218;
    public static final int COMMAND_219 = 219;
    public static final int COMMAND_220 = 220;
    public static final int COMMAND_221 = 221;
    public static final int COMMAND_222 = 222;
    public static final int COMMAND_223 = 223;
    /**
     * The run 200 to 223 skips 224 and 225 before 226, so a range test from COMMAND_200 to
     * COMMAND_223 does not include COMMAND_226.
     */
    public static final int COMMAND_226 = 226;

    /**
     * Not contiguous: 0, 1 and 8.
     */
    public static final int OPTION_0 = 0;
    public static final int OPTION_1 = 1;
    public static final int OPTION_8 = 8;

    /**
     * Values between 230 and 242 with gaps; 230 through 233 and 235 also appear as EXTRA_PACKET
     * constants.
     */
    public static final int EXTRA_COMMAND_230 = 230;
    public static final int EXTRA_COMMAND_231 = 231;
    public static final int EXTRA_COMMAND_232 = 232;
    public static final int EXTRA_COMMAND_233 = 233;
    public static final int EXTRA_COMMAND_235 = 235;
    public static final int EXTRA_COMMAND_239 = 239;
    public static final int EXTRA_COMMAND_242 = 242;

    /**
     * MODE, STATE, LEVEL, KIND and STATUS are short runs starting at 0, so MODE_2, STATE_2,
     * LEVEL_2, KIND_2 and STATUS_2 are the same int.
     */
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;

    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;

    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;

    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;

    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;

    /**
     * Unlike the neighbouring groups, PHASE starts at 1, so a zero value matches no PHASE
     * constant.
     */
    public static final int PHASE_1 = 1;
    public static final int PHASE_2 = 2;
    public static final int PHASE_3 = 3;
    public static final int PHASE_4 = 4;
    public static final int PHASE_5 = 5;

    /**
     * Runs 0 through 8, then jumps to 20.
     */
    public static final int RESULT_0 = 0;
    public static final int RESULT_1 = 1;
    public static final int RESULT_2 = 2;
    public static final int RESULT_3 = 3;
    public static final int RESULT_4 = 4;
    public static final int RESULT_5 = 5;
    public static final int RESULT_6 = 6;
    public static final int RESULT_7 = 7;
    public static final int RESULT_8 = 8;
    public static final int RESULT_20 = 20;

    /**
     * Powers of two covering bits 0 through 4, so they combine without overlap: MASK_1 | MASK_4 is
     * 5, and all five ORed together give 31.
     */
    public static final int MASK_1 = 1;
    public static final int MASK_2 = 2;
    public static final int MASK_4 = 4;
    public static final int MASK_8 = 8;
    public static final int MASK_16 = 16;

    /**
     * Equal to MASK_8 and MASK_16, so comparing one with the other gives a match.
     */
    public static final int EXTRA_MASK_8 = 8;
    public static final int EXTRA_MASK_16 = 16;

    /**
     * Declared as 5, 2, 3, 4, 20, 21, not in numeric order, and there is no STEP_0 or STEP_1.
     */
    public static final int STEP_5 = 5;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;
    public static final int STEP_4 = 4;
    public static final int STEP_20 = 20;
    public static final int STEP_21 = 21;

    /**
     * ROLE, SWITCH, CATEGORY, PRIORITY, GRADE and CHANNEL each count up from 0, so their low
     * values coincide just as the groups above do.
     */
    public static final int ROLE_0 = 0;
    public static final int ROLE_1 = 1;
    public static final int ROLE_2 = 2;

    public static final int SWITCH_0 = 0;
    public static final int SWITCH_1 = 1;

    public static final int CATEGORY_0 = 0;
    public static final int CATEGORY_1 = 1;
    public static final int CATEGORY_2 = 2;
    public static final int CATEGORY_3 = 3;
    public static final int CATEGORY_4 = 4;
    public static final int CATEGORY_5 = 5;
    public static final int CATEGORY_6 = 6;
    public static final int CATEGORY_7 = 7;
    /**
     * CATEGORY jumps from 7 to 30.
     */
    public static final int CATEGORY_30 = 30;

    public static final int PRIORITY_0 = 0;
    public static final int PRIORITY_1 = 1;
    public static final int PRIORITY_2 = 2;
    public static final int PRIORITY_3 = 3;
    public static final int PRIORITY_4 = 4;

    public static final int GRADE_0 = 0;
    public static final int GRADE_1 = 1;
    public static final int GRADE_2 = 2;
    public static final int GRADE_3 = 3;
    public static final int GRADE_4 = 4;
    /**
     * GRADE jumps from 4 to 100, the same value as TYPE_100, REQUEST_100, MESSAGE_100,
     * RESPONSE_100 and PACKET_100.
     */
    public static final int GRADE_100 = 100;

    public static final int CHANNEL_0 = 0;
    public static final int CHANNEL_1 = 1;
    public static final int CHANNEL_2 = 2;

    /**
     * REQUEST_150 and REQUEST_150_ALIAS are both 150, so only one of them can label a case in a
     * switch; REQUEST_200 equals COMMAND_200.
     */
    public static final int REQUEST_100 = 100;
    public static final int REQUEST_101 = 101;
    public static final int REQUEST_150 = 150;
    public static final int REQUEST_150_ALIAS = 150;
    public static final int REQUEST_151 = 151;
    public static final int REQUEST_200 = 200;

    /**
     * STAGE runs 0 to 3 and SLOT runs 0 to 2.
     */
    public static final int STAGE_0 = 0;
    public static final int STAGE_1 = 1;
    public static final int STAGE_2 = 2;
    public static final int STAGE_3 = 3;

    public static final int SLOT_0 = 0;
    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;

    /**
     * MESSAGE_NONE is -1, below every other MESSAGE value, which all lie between 0 and 231.
     */
    public static final int MESSAGE_NONE = -1;
    public static final int MESSAGE_0 = 0;
    public static final int MESSAGE_1 = 1;
    public static final int MESSAGE_2 = 2;
    public static final int MESSAGE_3 = 3;
    public static final int MESSAGE_4 = 4;
    public static final int MESSAGE_5 = 5;
    public static final int MESSAGE_6 = 6;
    public static final int MESSAGE_7 = 7;
    public static final int MESSAGE_8 = 8;
    public static final int MESSAGE_9 = 9;
    public static final int MESSAGE_10 = 10;
    public static final int MESSAGE_11 = 11;
    public static final int MESSAGE_12 = 12;
    public static final int MESSAGE_13 = 13;
    /**
     * Values run in blocks 0 to 13, 31 to 38, 41 to 53, 60 to 62 and 70 to 71, with 100 declared
     * between 38 and 41 and 231 last.
     */
    public static final int MESSAGE_31 = 31;
    public static final int MESSAGE_32 = 32;
    public static final int MESSAGE_33 = 33;
    public static final int MESSAGE_34 = 34;
    public static final int MESSAGE_35 = 35;
    public static final int MESSAGE_36 = 36;
    public static final int MESSAGE_37 = 37;
    public static final int MESSAGE_38 = 38;
    public static final int MESSAGE_100 = 100;
    public static final int MESSAGE_41 = 41;
    public static final int MESSAGE_42 = 42;
    public static final int MESSAGE_43 = 43;
    public static final int MESSAGE_44 = 44;
    public static final int MESSAGE_45 = 45;
    public static final int MESSAGE_46 = 46;
    public static final int MESSAGE_47 = 47;
    public static final int MESSAGE_48 = 48;
    public static final int MESSAGE_49 = 49;
    public static final int MESSAGE_50 = 50;
    public static final int MESSAGE_51 = 51;
    public static final int MESSAGE_52 = 52;
    public static final int MESSAGE_53 = 53;
    public static final int MESSAGE_60 = 60;
    public static final int MESSAGE_61 = 61;
    public static final int MESSAGE_62 = 62;
    public static final int MESSAGE_70 = 70;
    public static final int MESSAGE_71 = 71;
    public static final int MESSAGE_231 = 231;

    /**
     * EXTRA_MESSAGE_52, EXTRA_MESSAGE_53 and EXTRA_MESSAGE_13 equal MESSAGE_52, MESSAGE_53 and
     * MESSAGE_13; 54 to 57 and 14 to 16 have no MESSAGE counterpart.
     */
    public static final int EXTRA_MESSAGE_52 = 52;
    public static final int EXTRA_MESSAGE_53 = 53;
    public static final int EXTRA_MESSAGE_54 = 54;
    public static final int EXTRA_MESSAGE_55 = 55;
    public static final int EXTRA_MESSAGE_56 = 56;
    public static final int EXTRA_MESSAGE_57 = 57;
    public static final int EXTRA_MESSAGE_13 = 13;
    public static final int EXTRA_MESSAGE_14 = 14;
    public static final int EXTRA_MESSAGE_15 = 15;
    public static final int EXTRA_MESSAGE_16 = 16;

    /**
     * INDEX runs 0 through 9 with no gaps, ten values in all.
     */
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
    public static final int INDEX_4 = 4;
    public static final int INDEX_5 = 5;
    public static final int INDEX_6 = 6;
    public static final int INDEX_7 = 7;
    public static final int INDEX_8 = 8;
    public static final int INDEX_9 = 9;

    /**
     * LIMIT_5 and LIMIT_5_ALIAS are both 5; LIMIT_8 equals COUNT_8.
     */
    public static final int LIMIT_5 = 5;
    public static final int LIMIT_1 = 1;
    public static final int LIMIT_5_ALIAS = 5;
    public static final int LIMIT_8 = 8;

    /**
     * ATTRIBUTE values 0, 1, 2 and 4 and ATTRIBUTE_MASK values 1, 2, 4 and 8 share 1, 2 and 4, so
     * ATTRIBUTE_4 equals ATTRIBUTE_MASK_4.
     */
    public static final int ATTRIBUTE_0 = 0;
    public static final int ATTRIBUTE_1 = 1;
    public static final int ATTRIBUTE_2 = 2;
    public static final int ATTRIBUTE_4 = 4;

    public static final int ATTRIBUTE_MASK_1 = 1;
    public static final int ATTRIBUTE_MASK_2 = 2;
    public static final int ATTRIBUTE_MASK_4 = 4;
    public static final int ATTRIBUTE_MASK_8 = 8;

    /**
     * 1024000 = 1000 × 1024, five times the 1024 × 200 = 204800 bytes that BufferedDataMessage
     * starts its buffer with.
     */
    public static final int SIZE_1024000 = 1024000;

    /**
     * EVENT runs 0 through 13, then 30 and 31.
     */
    public static final int EVENT_0 = 0;
    public static final int EVENT_1 = 1;
    public static final int EVENT_2 = 2;
    public static final int EVENT_3 = 3;
    public static final int EVENT_4 = 4;
    public static final int EVENT_5 = 5;
    public static final int EVENT_6 = 6;
    public static final int EVENT_7 = 7;
    public static final int EVENT_8 = 8;
    public static final int EVENT_9 = 9;
    public static final int EVENT_10 = 10;
    public static final int EVENT_11 = 11;
    public static final int EVENT_12 = 12;
    public static final int EVENT_13 = 13;
    public static final int EVENT_30 = 30;
    public static final int EVENT_31 = 31;

    /**
     * ORDER 0 to 4, ITEM 0 to 11, FORMAT 0 to 2, SCALE 0 to 2 and POSITION 0 to 9 are gap-free
     * runs from 0.
     */
    public static final int ORDER_0 = 0;
    public static final int ORDER_1 = 1;
    public static final int ORDER_2 = 2;
    public static final int ORDER_3 = 3;
    public static final int ORDER_4 = 4;

    public static final int ITEM_0 = 0;
    public static final int ITEM_1 = 1;
    public static final int ITEM_2 = 2;
    public static final int ITEM_3 = 3;
    public static final int ITEM_4 = 4;
    public static final int ITEM_5 = 5;
    public static final int ITEM_6 = 6;
    public static final int ITEM_7 = 7;
    public static final int ITEM_8 = 8;
    public static final int ITEM_9 = 9;
    public static final int ITEM_10 = 10;
    public static final int ITEM_11 = 11;

    public static final int FORMAT_0 = 0;
    public static final int FORMAT_1 = 1;
    public static final int FORMAT_2 = 2;

    public static final int SCALE_0 = 0;
    public static final int SCALE_1 = 1;
    public static final int SCALE_2 = 2;

    public static final int POSITION_0 = 0;
    public static final int POSITION_1 = 1;
    public static final int POSITION_2 = 2;
    public static final int POSITION_3 = 3;
    public static final int POSITION_4 = 4;
    public static final int POSITION_5 = 5;
    public static final int POSITION_6 = 6;
    public static final int POSITION_7 = 7;
    public static final int POSITION_8 = 8;
    public static final int POSITION_9 = 9;

    /**
     * TARGET 0 to 4, SOURCE 0 to 2, DEFAULT 0 and SELECTION 0 to 2 also start at 0, adding more
     * names for the same small ints.
     */
    public static final int TARGET_0 = 0;
    public static final int TARGET_1 = 1;
    public static final int TARGET_2 = 2;
    public static final int TARGET_3 = 3;
    public static final int TARGET_4 = 4;

    public static final int SOURCE_0 = 0;
    public static final int SOURCE_1 = 1;
    public static final int SOURCE_2 = 2;

    public static final int DEFAULT_0 = 0;

    public static final int SELECTION_0 = 0;
    public static final int SELECTION_1 = 1;
    public static final int SELECTION_2 = 2;

    /**
     * Declared as 100, 102, 5, 6, 103: 101 is absent and the two small values sit among the
     * hundreds.
     */
    public static final int RESPONSE_100 = 100;
    public static final int RESPONSE_102 = 102;
    public static final int RESPONSE_5 = 5;
    public static final int RESPONSE_6 = 6;
    public static final int RESPONSE_103 = 103;

    /**
     * NOTICE_50 and NOTICE_51 equal PACKET_50 and PACKET_51.
     */
    public static final int NOTICE_50 = 50;
    public static final int NOTICE_51 = 51;

    /**
     * PACKET values rise from 0 to 195 in blocks with many gaps; for example 7 jumps to 10 and 18
     * jumps to 20, so a number between two declared values need not have a name.
     */
    public static final int PACKET_0 = 0;
    public static final int PACKET_1 = 1;
    public static final int PACKET_2 = 2;
    public static final int PACKET_3 = 3;
    public static final int PACKET_4 = 4;
    public static final int PACKET_5 = 5;
    public static final int PACKET_6 = 6;
    public static final int PACKET_7 = 7;
    public static final int PACKET_10 = 10;
    public static final int PACKET_11 = 11;
    public static final int PACKET_12 = 12;
    public static final int PACKET_13 = 13;
    public static final int PACKET_14 = 14;
    public static final int PACKET_15 = 15;
    public static final int PACKET_16 = 16;
    public static final int PACKET_17 = 17;
    public static final int PACKET_18 = 18;
    public static final int PACKET_20 = 20;
    public static final int PACKET_21 = 21;
    public static final int PACKET_22 = 22;
    public static final int PACKET_23 = 23;
    public static final int PACKET_24 = 24;
    public static final int PACKET_25 = 25;
    public static final int PACKET_26 = 26;
    public static final int PACKET_27 = 27;
    public static final int PACKET_28 = 28;
    public static final int PACKET_29 = 29;
    public static final int PACKET_30 = 30;
    public static final int PACKET_31 = 31;
    public static final int PACKET_32 = 32;
    public static final int PACKET_33 = 33;
    public static final int PACKET_40 = 40;
    public static final int PACKET_41 = 41;
    public static final int PACKET_42 = 42;
    public static final int PACKET_43 = 43;
    public static final int PACKET_50 = 50;
    public static final int PACKET_51 = 51;
    public static final int PACKET_55 = 55;
    public static final int PACKET_56 = 56;
    public static final int PACKET_60 = 60;
    public static final int PACKET_70 = 70;
    public static final int PACKET_71 = 71;
    public static final int PACKET_72 = 72;
    public static final int PACKET_73 = 73;
    public static final int PACKET_80 = 80;
    public static final int PACKET_85 = 85;
    public static final int PACKET_86 = 86;
    public static final int PACKET_90 = 90;
    public static final int PACKET_91 = 91;
    public static final int PACKET_92 = 92;
    public static final int PACKET_93 = 93;
    public static final int PACKET_100 = 100;
    public static final int PACKET_101 = 101;
    public static final int PACKET_102 = 102;
    public static final int PACKET_103 = 103;
    public static final int PACKET_104 = 104;
    public static final int PACKET_110 = 110;
    public static final int PACKET_120 = 120;
    public static final int PACKET_121 = 121;
    public static final int PACKET_122 = 122;
    public static final int PACKET_123 = 123;
    public static final int PACKET_130 = 130;
    public static final int PACKET_140 = 140;
    public static final int PACKET_141 = 141;
    public static final int PACKET_142 = 142;
    public static final int PACKET_150 = 150;
    public static final int PACKET_151 = 151;
    public static final int PACKET_152 = 152;
    public static final int PACKET_155 = 155;
    public static final int PACKET_157 = 157;
    public static final int PACKET_160 = 160;
    public static final int PACKET_161 = 161;
    public static final int PACKET_162 = 162;
    public static final int PACKET_163 = 163;
    /**
     * The 202 to 205 block is declared before 170, so source order is not numeric order here;
     * these four also match COMMAND_202 to COMMAND_205, and 202 and 205 match EXTRA_PACKET
     * constants.
     */
    public static final int PACKET_202 = 202;
    public static final int PACKET_203 = 203;
    public static final int PACKET_204 = 204;
    public static final int PACKET_205 = 205;
    public static final int PACKET_170 = 170;
    public static final int PACKET_171 = 171;
    public static final int PACKET_172 = 172;
    public static final int PACKET_180 = 180;
    public static final int PACKET_181 = 181;
    public static final int PACKET_182 = 182;
    public static final int PACKET_190 = 190;
    public static final int PACKET_191 = 191;
    public static final int PACKET_192 = 192;
    public static final int PACKET_193 = 193;
    public static final int PACKET_194 = 194;
    public static final int PACKET_195 = 195;

    /**
     * EXTRA_PACKET values lie between 200 and 236 with gaps; EXTRA_PACKET_200 to EXTRA_PACKET_202
     * repeat COMMAND_200 to COMMAND_202.
     */
    public static final int EXTRA_PACKET_200 = 200;
    public static final int EXTRA_PACKET_201 = 201;
    public static final int EXTRA_PACKET_202 = 202;
    public static final int EXTRA_PACKET_205 = 205;
    public static final int EXTRA_PACKET_206 = 206;
    public static final int EXTRA_PACKET_207 = 207;
    public static final int EXTRA_PACKET_208 = 208;
    public static final int EXTRA_PACKET_209 = 209;
    /**
     * These five are short rather than int. An int constant in the short range can be assigned to
     * a short variable without a cast, but only these can be passed straight to a short method
     * parameter, because method calls do not narrow int constants; in comparisons with an int they
     * widen, so 215 still equals 215.
     */
    public static final short EXTRA_PACKET_215 = 215;
    public static final short EXTRA_PACKET_216 = 216;
    public static final short EXTRA_PACKET_217 = 217;
    public static final short EXTRA_PACKET_218 = 218;
    public static final short EXTRA_PACKET_219 = 219;
    public static final int EXTRA_PACKET_225 = 225;
    public static final int EXTRA_PACKET_226 = 226;
    public static final int EXTRA_PACKET_229 = 229;
    public static final int EXTRA_PACKET_230 = 230;
    public static final int EXTRA_PACKET_231 = 231;
    public static final int EXTRA_PACKET_232 = 232;
    public static final int EXTRA_PACKET_233 = 233;
    public static final int EXTRA_PACKET_234 = 234;
    public static final int EXTRA_PACKET_235 = 235;
    public static final int EXTRA_PACKET_236 = 236;

    /**
     * REPORT_61 and REPORT_62 equal MESSAGE_61 and MESSAGE_62; 63 and 64 are skipped.
     */
    public static final int REPORT_61 = 61;
    public static final int REPORT_62 = 62;
    public static final int REPORT_65 = 65;
    public static final int REPORT_66 = 66;
    public static final int REPORT_67 = 67;

    /**
     * Value 8, like LIMIT_8, OPTION_8 and MASK_8 among others.
     */
    public static final int COUNT_8 = 8;
}
