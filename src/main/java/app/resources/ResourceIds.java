/*
 * Holds fixed tables of integer ids, split into numbered int arrays, together with int constants
 * that give positions inside some of those arrays. Code looks up a single id by reading an array
 * at a matching position. For example, ATTR_GROUP_25[ATTR_GROUP_25_INDEX_37] yields 2130903770. A
 * position constant only has meaning with the array whose number its name carries, because the
 * same id can sit at different positions in different arrays. The class declares no methods, and
 * all its state is static fields assigned once when the class is initialized. The position
 * constants come first, in mixed order, and the arrays follow in numeric order.
 */
package app.resources;

/**
 * Attribute id groups, and the positions of single attributes within those groups.
 * A constant named ATTR_GROUP_n_INDEX_i is the index i into the array ATTR_GROUP_n.
 */
public final class ResourceIds {
    /**
     * These position values are constant expressions, so they can also serve as switch case
     * labels. ATTR_GROUP_25 holds 42 ids, so its valid positions are 0 to 41. Position 31 reads
     * 2130903217, the last of a run of consecutive ids that starts with 2130903211 at position 25.
     */
    public static final int ATTR_GROUP_25_INDEX_31 = 31;
    /**
     * ATTR_GROUP_43 holds 17 ids, at positions 0 to 16, and position 12 reads 2130903752. Its
     * named positions run from 0 to 12 and then jump to 15 and 16, so positions 13 and 14 have no
     * constant.
     */
    public static final int ATTR_GROUP_43_INDEX_12 = 12;
    /**
     * ATTR_GROUP_66 has three ids and a constant for each of its positions, 0 to 2. Position 0
     * reads 2130903172.
     */
    public static final int ATTR_GROUP_66_INDEX_0 = 0;
    /**
     * ATTR_GROUP_113 holds 16 ids, at positions 0 to 15. Constants exist for 0 to 10, 12 and 14,
     * so positions 11, 13 and 15 have no name. Position 3 reads 16842904, after 16842901, 16842902
     * and 16842903 at positions 0 to 2.
     */
    public static final int ATTR_GROUP_113_INDEX_3 = 3;
    /**
     * ATTR_GROUP_115 is the longest array with position constants: 63 ids at positions 0 to 62,
     * all named except 53 and 54. Position 39 reads 2130903448.
     */
    public static final int ATTR_GROUP_115_INDEX_39 = 39;
    public static final int ATTR_GROUP_25_INDEX_32 = 32;
    public static final int ATTR_GROUP_43_INDEX_15 = 15;
    public static final int ATTR_GROUP_66_INDEX_1 = 1;
    public static final int ATTR_GROUP_113_INDEX_4 = 4;
    public static final int ATTR_GROUP_115_INDEX_40 = 40;
    public static final int ATTR_GROUP_25_INDEX_33 = 33;
    public static final int ATTR_GROUP_43_INDEX_16 = 16;
    public static final int ATTR_GROUP_66_INDEX_2 = 2;
    public static final int ATTR_GROUP_113_INDEX_5 = 5;
    public static final int ATTR_GROUP_115_INDEX_41 = 41;
    public static final int ATTR_GROUP_25_INDEX_34 = 34;
    public static final int ATTR_GROUP_113_INDEX_6 = 6;
    public static final int ATTR_GROUP_115_INDEX_42 = 42;
    public static final int ATTR_GROUP_25_INDEX_35 = 35;
    /**
     * ATTR_GROUP_44 has one id, so 0 is its only valid position. That id, 2130903119, is also
     * position 0 of ATTR_GROUP_42.
     */
    public static final int ATTR_GROUP_44_INDEX_0 = 0;
    /**
     * ATTR_GROUP_67 has nine ids, but its constants cover only positions 1 to 8. Position 0, which
     * holds 16843277, has no constant. Position 1 reads 2130903314.
     */
    public static final int ATTR_GROUP_67_INDEX_1 = 1;
    public static final int ATTR_GROUP_113_INDEX_7 = 7;
    public static final int ATTR_GROUP_115_INDEX_43 = 43;
    public static final int ATTR_GROUP_25_INDEX_36 = 36;
    public static final int ATTR_GROUP_67_INDEX_2 = 2;
    public static final int ATTR_GROUP_113_INDEX_8 = 8;
    public static final int ATTR_GROUP_115_INDEX_44 = 44;
    /**
     * ATTR_GROUP_22 holds 13 ids. Constants name positions 0 to 11, leaving position 12, the last,
     * unnamed. Position 0 reads 16843840.
     */
    public static final int ATTR_GROUP_22_INDEX_0 = 0;
    public static final int ATTR_GROUP_25_INDEX_37 = 37;
    /**
     * ATTR_GROUP_45 holds two ids, 2130903495 and 2130903578, and both positions have constants.
     */
    public static final int ATTR_GROUP_45_INDEX_0 = 0;
    public static final int ATTR_GROUP_67_INDEX_3 = 3;
    public static final int ATTR_GROUP_113_INDEX_9 = 9;
    public static final int ATTR_GROUP_115_INDEX_45 = 45;
    public static final int ATTR_GROUP_22_INDEX_1 = 1;
    public static final int ATTR_GROUP_25_INDEX_39 = 39;
    public static final int ATTR_GROUP_45_INDEX_1 = 1;
    public static final int ATTR_GROUP_67_INDEX_4 = 4;
    public static final int ATTR_GROUP_113_INDEX_10 = 10;
    public static final int ATTR_GROUP_115_INDEX_46 = 46;
    public static final int ATTR_GROUP_22_INDEX_2 = 2;
    public static final int ATTR_GROUP_25_INDEX_40 = 40;
    public static final int ATTR_GROUP_67_INDEX_5 = 5;
    /**
     * ATTR_GROUP_92 holds only 2130903620, which is also position 0 of ATTR_GROUP_28.
     */
    public static final int ATTR_GROUP_92_INDEX_0 = 0;
    public static final int ATTR_GROUP_113_INDEX_12 = 12;
    public static final int ATTR_GROUP_115_INDEX_47 = 47;
    public static final int ATTR_GROUP_22_INDEX_3 = 3;
    public static final int ATTR_GROUP_25_INDEX_41 = 41;
    public static final int ATTR_GROUP_67_INDEX_6 = 6;
    public static final int ATTR_GROUP_113_INDEX_14 = 14;
    public static final int ATTR_GROUP_115_INDEX_48 = 48;
    public static final int ATTR_GROUP_22_INDEX_4 = 4;
    public static final int ATTR_GROUP_67_INDEX_7 = 7;
    public static final int ATTR_GROUP_115_INDEX_49 = 49;
    public static final int ATTR_GROUP_22_INDEX_5 = 5;
    /**
     * ATTR_GROUP_26 has seven ids, all named from 0 to 6. Its positions 4 and 6 hold 2130903768
     * and 2130903786, the same ids found at positions 1 and 2 of ATTR_GROUP_66. A position
     * constant from one of these groups therefore gives a different id when used on the other.
     */
    public static final int ATTR_GROUP_26_INDEX_0 = 0;
    /**
     * ATTR_GROUP_48 has three ids, all named from 0 to 2. Position 0 reads 16843017.
     */
    public static final int ATTR_GROUP_48_INDEX_0 = 0;
    public static final int ATTR_GROUP_67_INDEX_8 = 8;
    /**
     * ATTR_GROUP_114 holds a single id, 2130903890, and this is its only position.
     */
    public static final int ATTR_GROUP_114_INDEX_0 = 0;
    public static final int ATTR_GROUP_115_INDEX_50 = 50;
    public static final int ATTR_GROUP_22_INDEX_6 = 6;
    public static final int ATTR_GROUP_26_INDEX_1 = 1;
    public static final int ATTR_GROUP_48_INDEX_1 = 1;
    public static final int ATTR_GROUP_115_INDEX_51 = 51;
    public static final int ATTR_GROUP_22_INDEX_7 = 7;
    public static final int ATTR_GROUP_26_INDEX_2 = 2;
    public static final int ATTR_GROUP_48_INDEX_2 = 2;
    /**
     * ATTR_GROUP_68 has ten ids, all named from 0 to 9. Its first four, 16843191 to 16843194 at
     * positions 0 to 3, also appear in ATTR_GROUP_65 but one place later, at positions 1 to 4.
     */
    public static final int ATTR_GROUP_68_INDEX_0 = 0;
    /**
     * Position 0 of ATTR_GROUP_115 reads 16842766, the same id that opens ATTR_GROUP_43,
     * ATTR_GROUP_76 and ATTR_GROUP_101.
     */
    public static final int ATTR_GROUP_115_INDEX_0 = 0;
    public static final int ATTR_GROUP_115_INDEX_52 = 52;
    public static final int ATTR_GROUP_22_INDEX_8 = 8;
    public static final int ATTR_GROUP_26_INDEX_3 = 3;
    public static final int ATTR_GROUP_68_INDEX_1 = 1;
    /**
     * ATTR_GROUP_97 holds one id, 2130903126, so 0 is its only valid position.
     */
    public static final int ATTR_GROUP_97_INDEX_0 = 0;
    public static final int ATTR_GROUP_115_INDEX_1 = 1;
    /**
     * The named positions of ATTR_GROUP_115 jump from 52 to 55 here. The skipped positions 53 and
     * 54 hold 2130903770 and 2130903773, and position 55 reads 2130903804.
     */
    public static final int ATTR_GROUP_115_INDEX_55 = 55;
    public static final int ATTR_GROUP_22_INDEX_9 = 9;
    public static final int ATTR_GROUP_26_INDEX_4 = 4;
    public static final int ATTR_GROUP_68_INDEX_2 = 2;
    public static final int ATTR_GROUP_115_INDEX_2 = 2;
    public static final int ATTR_GROUP_115_INDEX_56 = 56;
    public static final int ATTR_GROUP_22_INDEX_10 = 10;
    public static final int ATTR_GROUP_26_INDEX_5 = 5;
    public static final int ATTR_GROUP_68_INDEX_3 = 3;
    public static final int ATTR_GROUP_115_INDEX_3 = 3;
    public static final int ATTR_GROUP_115_INDEX_57 = 57;
    public static final int ATTR_GROUP_22_INDEX_11 = 11;
    public static final int ATTR_GROUP_26_INDEX_6 = 6;
    public static final int ATTR_GROUP_68_INDEX_4 = 4;
    /**
     * ATTR_GROUP_99 holds ten ids, all named from 0 to 9. They climb from 2130903285 to 2130903295
     * but leave out 2130903290, which sits at position 8 of ATTR_GROUP_65. An id therefore cannot
     * be worked out from its position: position 5 reads 2130903291, not 2130903290.
     */
    public static final int ATTR_GROUP_99_INDEX_0 = 0;
    public static final int ATTR_GROUP_115_INDEX_4 = 4;
    public static final int ATTR_GROUP_115_INDEX_58 = 58;
    public static final int ATTR_GROUP_68_INDEX_5 = 5;
    public static final int ATTR_GROUP_99_INDEX_1 = 1;
    public static final int ATTR_GROUP_115_INDEX_5 = 5;
    public static final int ATTR_GROUP_115_INDEX_59 = 59;
    /**
     * ATTR_GROUP_27 holds one id, 2130903953, at this position.
     */
    public static final int ATTR_GROUP_27_INDEX_0 = 0;
    public static final int ATTR_GROUP_68_INDEX_6 = 6;
    public static final int ATTR_GROUP_99_INDEX_2 = 2;
    public static final int ATTR_GROUP_115_INDEX_6 = 6;
    public static final int ATTR_GROUP_115_INDEX_60 = 60;
    public static final int ATTR_GROUP_68_INDEX_7 = 7;
    public static final int ATTR_GROUP_99_INDEX_3 = 3;
    public static final int ATTR_GROUP_115_INDEX_7 = 7;
    public static final int ATTR_GROUP_115_INDEX_61 = 61;
    /**
     * In ATTR_GROUP_25, positions 0 to 6 hold the lower ids, from 16842804 up to 16843237. The ids
     * from 2130903174 upward start at position 7.
     */
    public static final int ATTR_GROUP_25_INDEX_0 = 0;
    /**
     * ATTR_GROUP_28 holds two ids, and both are named. Position 0 reads 2130903620 and position 1
     * reads 2130903769.
     */
    public static final int ATTR_GROUP_28_INDEX_0 = 0;
    public static final int ATTR_GROUP_68_INDEX_8 = 8;
    public static final int ATTR_GROUP_99_INDEX_4 = 4;
    public static final int ATTR_GROUP_115_INDEX_8 = 8;
    public static final int ATTR_GROUP_115_INDEX_62 = 62;
    public static final int ATTR_GROUP_25_INDEX_1 = 1;
    public static final int ATTR_GROUP_28_INDEX_1 = 1;
    public static final int ATTR_GROUP_68_INDEX_9 = 9;
    public static final int ATTR_GROUP_99_INDEX_5 = 5;
    public static final int ATTR_GROUP_115_INDEX_9 = 9;
    public static final int ATTR_GROUP_25_INDEX_2 = 2;
    public static final int ATTR_GROUP_99_INDEX_6 = 6;
    public static final int ATTR_GROUP_115_INDEX_10 = 10;
    /**
     * ATTR_GROUP_116 holds three ids, named from 0 to 2. Position 0 reads 16842804, which also
     * starts ATTR_GROUP_16, ATTR_GROUP_17, ATTR_GROUP_25, ATTR_GROUP_74 and ATTR_GROUP_118.
     */
    public static final int ATTR_GROUP_116_INDEX_0 = 0;
    public static final int ATTR_GROUP_25_INDEX_3 = 3;
    public static final int ATTR_GROUP_99_INDEX_7 = 7;
    public static final int ATTR_GROUP_115_INDEX_11 = 11;
    public static final int ATTR_GROUP_116_INDEX_1 = 1;
    public static final int ATTR_GROUP_25_INDEX_4 = 4;
    /**
     * ATTR_GROUP_70 and ATTR_GROUP_71 hold the same two ids in the same order, 2130903160 then
     * 2130903952, and each has its own pair of constants. They are separate arrays, so writing an
     * element of one leaves the other unchanged.
     */
    public static final int ATTR_GROUP_70_INDEX_0 = 0;
    public static final int ATTR_GROUP_99_INDEX_8 = 8;
    public static final int ATTR_GROUP_115_INDEX_12 = 12;
    public static final int ATTR_GROUP_116_INDEX_2 = 2;
    public static final int ATTR_GROUP_25_INDEX_5 = 5;
    public static final int ATTR_GROUP_70_INDEX_1 = 1;
    public static final int ATTR_GROUP_99_INDEX_9 = 9;
    public static final int ATTR_GROUP_115_INDEX_13 = 13;
    public static final int ATTR_GROUP_25_INDEX_6 = 6;
    public static final int ATTR_GROUP_115_INDEX_14 = 14;
    public static final int ATTR_GROUP_25_INDEX_7 = 7;
    public static final int ATTR_GROUP_71_INDEX_0 = 0;
    public static final int ATTR_GROUP_115_INDEX_15 = 15;
    public static final int ATTR_GROUP_25_INDEX_8 = 8;
    public static final int ATTR_GROUP_71_INDEX_1 = 1;
    public static final int ATTR_GROUP_115_INDEX_16 = 16;
    public static final int ATTR_GROUP_25_INDEX_9 = 9;
    /**
     * ATTR_GROUP_64 holds only 16843296, which is also position 2 of ATTR_GROUP_98.
     */
    public static final int ATTR_GROUP_64_INDEX_0 = 0;
    public static final int ATTR_GROUP_115_INDEX_17 = 17;
    public static final int ATTR_GROUP_25_INDEX_10 = 10;
    /**
     * ATTR_GROUP_72 holds just 2130903770 and 2130903773. The same pair fills the unnamed
     * positions 53 and 54 of ATTR_GROUP_115, 17 and 18 of ATTR_GROUP_65, and 13 and 14 of
     * ATTR_GROUP_43.
     */
    public static final int ATTR_GROUP_72_INDEX_0 = 0;
    /**
     * ATTR_GROUP_103 holds eight ids, all named from 0 to 7. Position 0 reads 16843039.
     */
    public static final int ATTR_GROUP_103_INDEX_0 = 0;
    public static final int ATTR_GROUP_115_INDEX_18 = 18;
    public static final int ATTR_GROUP_25_INDEX_11 = 11;
    /**
     * ATTR_GROUP_65 holds 21 ids at positions 0 to 20, and constants name 0 to 16, 19 and 20.
     * Position 0 reads 16842964, which also opens ATTR_GROUP_11, ATTR_GROUP_85 and ATTR_GROUP_123.
     */
    public static final int ATTR_GROUP_65_INDEX_0 = 0;
    public static final int ATTR_GROUP_72_INDEX_1 = 1;
    public static final int ATTR_GROUP_103_INDEX_1 = 1;
    public static final int ATTR_GROUP_115_INDEX_19 = 19;
    public static final int ATTR_GROUP_25_INDEX_12 = 12;
    public static final int ATTR_GROUP_65_INDEX_1 = 1;
    public static final int ATTR_GROUP_103_INDEX_2 = 2;
    public static final int ATTR_GROUP_115_INDEX_20 = 20;
    public static final int ATTR_GROUP_25_INDEX_13 = 13;
    public static final int ATTR_GROUP_65_INDEX_2 = 2;
    /**
     * ATTR_GROUP_73 and ATTR_GROUP_74 differ only at position 0, where they hold 16843958 and
     * 16842804. Positions 1 and 2 hold 16844159 and 2130903577 in both, so the matching constants
     * of the two groups read the same ids.
     */
    public static final int ATTR_GROUP_73_INDEX_0 = 0;
    public static final int ATTR_GROUP_103_INDEX_3 = 3;
    public static final int ATTR_GROUP_115_INDEX_21 = 21;
    public static final int ATTR_GROUP_25_INDEX_14 = 14;
    public static final int ATTR_GROUP_65_INDEX_3 = 3;
    public static final int ATTR_GROUP_73_INDEX_1 = 1;
    public static final int ATTR_GROUP_103_INDEX_4 = 4;
    public static final int ATTR_GROUP_115_INDEX_22 = 22;
    public static final int ATTR_GROUP_25_INDEX_15 = 15;
    public static final int ATTR_GROUP_65_INDEX_4 = 4;
    public static final int ATTR_GROUP_73_INDEX_2 = 2;
    public static final int ATTR_GROUP_103_INDEX_5 = 5;
    public static final int ATTR_GROUP_115_INDEX_23 = 23;
    /**
     * ATTR_GROUP_11 holds eight ids, all named from 0 to 7. Position 3 reads 2130903352, an id
     * that also appears in other groups, among them ATTR_GROUP_1, ATTR_GROUP_20, ATTR_GROUP_43,
     * ATTR_GROUP_65 and ATTR_GROUP_103.
     */
    public static final int ATTR_GROUP_11_INDEX_0 = 0;
    public static final int ATTR_GROUP_25_INDEX_16 = 16;
    /**
     * ATTR_GROUP_42 holds two ids, 2130903119 and 2130903120, and both positions are named.
     */
    public static final int ATTR_GROUP_42_INDEX_0 = 0;
    public static final int ATTR_GROUP_65_INDEX_5 = 5;
    public static final int ATTR_GROUP_103_INDEX_6 = 6;
    public static final int ATTR_GROUP_115_INDEX_24 = 24;
    public static final int ATTR_GROUP_11_INDEX_1 = 1;
    public static final int ATTR_GROUP_25_INDEX_17 = 17;
    public static final int ATTR_GROUP_42_INDEX_1 = 1;
    public static final int ATTR_GROUP_65_INDEX_6 = 6;
    public static final int ATTR_GROUP_74_INDEX_0 = 0;
    public static final int ATTR_GROUP_103_INDEX_7 = 7;
    public static final int ATTR_GROUP_115_INDEX_25 = 25;
    public static final int ATTR_GROUP_11_INDEX_2 = 2;
    public static final int ATTR_GROUP_25_INDEX_18 = 18;
    public static final int ATTR_GROUP_65_INDEX_7 = 7;
    public static final int ATTR_GROUP_74_INDEX_1 = 1;
    public static final int ATTR_GROUP_115_INDEX_26 = 26;
    public static final int ATTR_GROUP_11_INDEX_3 = 3;
    public static final int ATTR_GROUP_25_INDEX_19 = 19;
    /**
     * Position 0 of ATTR_GROUP_43 reads 16842766. From position 1 on, every id in that group is
     * 2130903110 or above.
     */
    public static final int ATTR_GROUP_43_INDEX_0 = 0;
    public static final int ATTR_GROUP_65_INDEX_8 = 8;
    public static final int ATTR_GROUP_74_INDEX_2 = 2;
    public static final int ATTR_GROUP_115_INDEX_27 = 27;
    public static final int ATTR_GROUP_11_INDEX_4 = 4;
    public static final int ATTR_GROUP_25_INDEX_20 = 20;
    public static final int ATTR_GROUP_43_INDEX_1 = 1;
    public static final int ATTR_GROUP_65_INDEX_9 = 9;
    public static final int ATTR_GROUP_115_INDEX_28 = 28;
    public static final int ATTR_GROUP_11_INDEX_5 = 5;
    public static final int ATTR_GROUP_25_INDEX_21 = 21;
    public static final int ATTR_GROUP_43_INDEX_2 = 2;
    public static final int ATTR_GROUP_65_INDEX_10 = 10;
    /**
     * ATTR_GROUP_75 holds one id, 2130903657, at this position.
     */
    public static final int ATTR_GROUP_75_INDEX_0 = 0;
    public static final int ATTR_GROUP_115_INDEX_29 = 29;
    public static final int ATTR_GROUP_11_INDEX_6 = 6;
    public static final int ATTR_GROUP_25_INDEX_22 = 22;
    public static final int ATTR_GROUP_43_INDEX_3 = 3;
    public static final int ATTR_GROUP_65_INDEX_11 = 11;
    public static final int ATTR_GROUP_115_INDEX_30 = 30;
    public static final int ATTR_GROUP_11_INDEX_7 = 7;
    public static final int ATTR_GROUP_25_INDEX_23 = 23;
    public static final int ATTR_GROUP_43_INDEX_4 = 4;
    public static final int ATTR_GROUP_65_INDEX_12 = 12;
    public static final int ATTR_GROUP_115_INDEX_31 = 31;
    public static final int ATTR_GROUP_25_INDEX_24 = 24;
    public static final int ATTR_GROUP_43_INDEX_5 = 5;
    public static final int ATTR_GROUP_65_INDEX_13 = 13;
    public static final int ATTR_GROUP_115_INDEX_32 = 32;
    public static final int ATTR_GROUP_25_INDEX_25 = 25;
    public static final int ATTR_GROUP_43_INDEX_6 = 6;
    public static final int ATTR_GROUP_65_INDEX_14 = 14;
    public static final int ATTR_GROUP_115_INDEX_33 = 33;
    /**
     * ATTR_GROUP_13 holds two ids, 2130903572 and 2130903573, and both are named.
     */
    public static final int ATTR_GROUP_13_INDEX_0 = 0;
    public static final int ATTR_GROUP_25_INDEX_26 = 26;
    public static final int ATTR_GROUP_43_INDEX_7 = 7;
    public static final int ATTR_GROUP_65_INDEX_15 = 15;
    public static final int ATTR_GROUP_115_INDEX_34 = 34;
    public static final int ATTR_GROUP_13_INDEX_1 = 1;
    public static final int ATTR_GROUP_25_INDEX_27 = 27;
    public static final int ATTR_GROUP_43_INDEX_8 = 8;
    public static final int ATTR_GROUP_65_INDEX_16 = 16;
    public static final int ATTR_GROUP_115_INDEX_35 = 35;
    public static final int ATTR_GROUP_25_INDEX_28 = 28;
    public static final int ATTR_GROUP_43_INDEX_9 = 9;
    /**
     * The named positions of ATTR_GROUP_65 resume here after 16. Position 19 reads 2130903818, and
     * ATTR_GROUP_65_INDEX_20 below reads 2130903819, the group's last id.
     */
    public static final int ATTR_GROUP_65_INDEX_19 = 19;
    /**
     * Positions 0 to 11 of ATTR_GROUP_113 hold the eight-digit ids, 16842901 to 16844165.
     * Positions 12 to 15 hold the ten-digit ids, 2130903419 to 2130903892.
     */
    public static final int ATTR_GROUP_113_INDEX_0 = 0;
    public static final int ATTR_GROUP_115_INDEX_36 = 36;
    public static final int ATTR_GROUP_25_INDEX_29 = 29;
    public static final int ATTR_GROUP_43_INDEX_10 = 10;
    public static final int ATTR_GROUP_65_INDEX_20 = 20;
    public static final int ATTR_GROUP_113_INDEX_1 = 1;
    public static final int ATTR_GROUP_115_INDEX_37 = 37;
    public static final int ATTR_GROUP_25_INDEX_30 = 30;
    public static final int ATTR_GROUP_43_INDEX_11 = 11;
    public static final int ATTR_GROUP_113_INDEX_2 = 2;
    /**
     * ATTR_GROUP_115_INDEX_38 is the last position constant, and position 38 reads 2130903447.
     * Everything declared after it is an array.
     */
    public static final int ATTR_GROUP_115_INDEX_38 = 38;
    /**
     * The arrays run from ATTR_GROUP_1 to ATTR_GROUP_125 without gaps, and only some of them have
     * position constants. The final modifier fixes only the reference, so any code can still
     * overwrite elements. Every reader shares the one array, so a write is seen everywhere.
     * ATTR_GROUP_1 holds 29 ids.
     */
    public static final int[] ATTR_GROUP_1 = new int[]{2130903101, 2130903108, 2130903109, 2130903270, 2130903271, 2130903272, 2130903273, 2130903274, 2130903275, 2130903311, 2130903327, 2130903328, 2130903352, 2130903439, 2130903445, 2130903451, 2130903452, 2130903455, 2130903467, 2130903486, 2130903595, 2130903658, 2130903720, 2130903728, 2130903729, 2130903822, 2130903825, 2130903914, 2130903924};
    /**
     * Holds one id, 16842931, which is also the first id of ATTR_GROUP_38 and of ATTR_GROUP_60.
     */
    public static final int[] ATTR_GROUP_2 = new int[]{16842931};
    /**
     * Holds one id, 16843071, which is also the first id of ATTR_GROUP_24.
     */
    public static final int[] ATTR_GROUP_3 = new int[]{16843071};
    /**
     * Has length zero. Reading any index, even 0, throws ArrayIndexOutOfBoundsException, and a
     * loop over it runs no iterations. No position constant refers to it.
     */
    public static final int[] ATTR_GROUP_4 = new int[0];
    public static final int[] ATTR_GROUP_5 = new int[]{2130903101, 2130903108, 2130903218, 2130903439, 2130903825, 2130903924};
    public static final int[] ATTR_GROUP_6 = new int[]{2130903371, 2130903473};
    public static final int[] ATTR_GROUP_7 = new int[]{16842994, 2130903155, 2130903156, 2130903584, 2130903585, 2130903654, 2130903782, 2130903784};
    /**
     * Holds the same six ids, in the same order, as ATTR_GROUP_106. The two are distinct arrays,
     * so each must be edited on its own.
     */
    public static final int[] ATTR_GROUP_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTR_GROUP_9 = new int[]{16842960, 16843161};
    public static final int[] ATTR_GROUP_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Its length of 8 matches ATTR_GROUP_11_INDEX_0 to _7. Inserting or removing an id before
     * position 7 shifts the later ids, and the constants would then point at different ids.
     */
    public static final int[] ATTR_GROUP_11 = new int[]{16842964, 16843919, 16844096, 2130903352, 2130903372, 2130903574, 2130903575, 2130903816};
    public static final int[] ATTR_GROUP_12 = new int[]{2130903810, 2130903811, 2130903813, 2130903814};
    public static final int[] ATTR_GROUP_13 = new int[]{2130903572, 2130903573};
    public static final int[] ATTR_GROUP_14 = new int[]{16843033, 2130903801, 2130903912, 2130903913};
    public static final int[] ATTR_GROUP_15 = new int[]{16843074, 2130903908, 2130903909, 2130903910};
    public static final int[] ATTR_GROUP_16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ATTR_GROUP_17 = new int[]{16842804, 2130903095, 2130903096, 2130903097, 2130903098, 2130903099, 2130903336, 2130903337, 2130903338, 2130903339, 2130903341, 2130903342, 2130903343, 2130903344, 2130903397, 2130903419, 2130903428, 2130903508, 2130903577, 2130903864, 2130903892};
    /**
     * No position constant refers to ATTR_GROUP_18, so code that reads it must supply its own
     * positions. It opens with 16842839 and 16842926, followed by ids from 2130903040 upward.
     */
    public static final int[] ATTR_GROUP_18 = new int[]{16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903075, 2130903077, 2130903078, 2130903079, 2130903080, 2130903094, 2130903131, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903158, 2130903159, 2130903171, 2130903180, 2130903226, 2130903227, 2130903228, 2130903229, 2130903230, 2130903231, 2130903232, 2130903239, 2130903240, 2130903247, 2130903283, 2130903324, 2130903325, 2130903326, 2130903329, 2130903331, 2130903346, 2130903347, 2130903349, 2130903350, 2130903351, 2130903451, 2130903466, 2130903580, 2130903581, 2130903582, 2130903583, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903679, 2130903680, 2130903681, 2130903719, 2130903721, 2130903734, 2130903736, 2130903737, 2130903738, 2130903762, 2130903765, 2130903766, 2130903767, 2130903794, 2130903795, 2130903832, 2130903875, 2130903877, 2130903878, 2130903879, 2130903881, 2130903882, 2130903883, 2130903884, 2130903887, 2130903888, 2130903926, 2130903927, 2130903928, 2130903929, 2130903956, 2130903965, 2130903966, 2130903967, 2130903968, 2130903969, 2130903970, 2130903971, 2130903972, 2130903973, 2130903974};
    public static final int[] ATTR_GROUP_19 = new int[]{2130903102, 2130903112, 2130903114, 2130903453, 2130903626, 2130903662, 2130903955};
    public static final int[] ATTR_GROUP_20 = new int[]{2130903110, 2130903352, 2130903383, 2130903384, 2130903385, 2130903386, 2130903387, 2130903446, 2130903673, 2130903675, 2130903676};
    public static final int[] ATTR_GROUP_21 = new int[]{2130903110, 2130903352, 2130903478, 2130903481, 2130903483, 2130903484, 2130903487, 2130903499, 2130903500, 2130903501, 2130903507, 2130903633};
    /**
     * Holds 13 ids. ATTR_GROUP_22_INDEX_11 reads 2130903770 and is the highest named position;
     * position 12, holding 2130903773, has no constant.
     */
    public static final int[] ATTR_GROUP_22 = new int[]{16843840, 2130903110, 2130903121, 2130903122, 2130903123, 2130903124, 2130903125, 2130903127, 2130903128, 2130903129, 2130903433, 2130903770, 2130903773};
    public static final int[] ATTR_GROUP_23 = new int[]{2130903081};
    public static final int[] ATTR_GROUP_24 = new int[]{16843071, 16843072, 2130903162, 2130903163, 2130903164, 2130903166, 2130903167, 2130903168, 2130903276, 2130903277, 2130903278, 2130903279, 2130903280};
    /**
     * Holds 42 ids at positions 0 to 41. Only position 38, which holds 2130903773, lacks a
     * constant; it lies between ATTR_GROUP_25_INDEX_37 (2130903770) and ATTR_GROUP_25_INDEX_39
     * (2130903779).
     */
    public static final int[] ATTR_GROUP_25 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903174, 2130903175, 2130903178, 2130903179, 2130903181, 2130903182, 2130903183, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903190, 2130903191, 2130903196, 2130903197, 2130903198, 2130903200, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903217, 2130903363, 2130903444, 2130903456, 2130903460, 2130903752, 2130903770, 2130903773, 2130903779, 2130903889, 2130903893};
    /**
     * Holds seven ids, one for each of ATTR_GROUP_26_INDEX_0 to _6.
     */
    public static final int[] ATTR_GROUP_26 = new int[]{2130903173, 2130903192, 2130903193, 2130903194, 2130903768, 2130903785, 2130903786};
    public static final int[] ATTR_GROUP_27 = new int[]{2130903953};
    public static final int[] ATTR_GROUP_28 = new int[]{2130903620, 2130903769};
    public static final int[] ATTR_GROUP_29 = new int[]{2130903222, 2130903223, 2130903281, 2130903374, 2130903375, 2130903376, 2130903377, 2130903378, 2130903379, 2130903380, 2130903629, 2130903757, 2130903759, 2130903817, 2130903914, 2130903915, 2130903925};
    public static final int[] ATTR_GROUP_30 = new int[]{2130903516, 2130903517};
    public static final int[] ATTR_GROUP_31 = new int[]{16843173, 16843551, 16844359, 2130903082, 2130903504};
    public static final int[] ATTR_GROUP_32 = new int[]{16843015, 2130903153, 2130903160, 2130903161};
    /**
     * ATTR_GROUP_33 and ATTR_GROUP_36 share many ids but not their positions. Both read 16843072
     * at position 12, but ATTR_GROUP_36 then inserts 16843189 and 16843190. As a result, 16843551
     * sits at position 13 here and at position 15 in ATTR_GROUP_36.
     */
    public static final int[] ATTR_GROUP_33 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903086, 2130903116, 2130903117, 2130903118, 2130903170, 2130903266, 2130903335, 2130903399, 2130903400, 2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903532, 2130903533, 2130903534, 2130903535, 2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903648, 2130903649, 2130903687, 2130903712, 2130903943, 2130903945, 2130903957};
    public static final int[] ATTR_GROUP_34 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130903116, 2130903117, 2130903118, 2130903170, 2130903263, 2130903266, 2130903399, 2130903400, 2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417, 2130903510, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903532, 2130903533, 2130903534, 2130903535, 2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903571};
    public static final int[] ATTR_GROUP_35 = new int[]{2130903268, 2130903717};
    public static final int[] ATTR_GROUP_36 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903086, 2130903116, 2130903117, 2130903118, 2130903170, 2130903266, 2130903323, 2130903335, 2130903399, 2130903400, 2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903532, 2130903533, 2130903534, 2130903535, 2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903648, 2130903649, 2130903687, 2130903712, 2130903943, 2130903945};
    public static final int[] ATTR_GROUP_37 = new int[]{2130903503, 2130903815};
    public static final int[] ATTR_GROUP_38 = new int[]{16842931, 2130903513, 2130903514, 2130903515, 2130903560, 2130903569, 2130903570};
    public static final int[] ATTR_GROUP_39 = new int[]{2130903093, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903312, 2130903313};
    public static final int[] ATTR_GROUP_40 = new int[]{2130903091, 2130903092, 2130903115, 2130903225, 2130903340, 2130903432, 2130903793, 2130903896};
    public static final int[] ATTR_GROUP_41 = new int[]{2130903221, 2130903352, 2130903381, 2130903444, 2130903779, 2130903783};
    public static final int[] ATTR_GROUP_42 = new int[]{2130903119, 2130903120};
    /**
     * Holds 17 ids at positions 0 to 16, read through ATTR_GROUP_43_INDEX_0 to _12, _15 and _16.
     */
    public static final int[] ATTR_GROUP_43 = new int[]{16842766, 2130903110, 2130903111, 2130903130, 2130903352, 2130903363, 2130903388, 2130903389, 2130903444, 2130903454, 2130903628, 2130903726, 2130903752, 2130903770, 2130903773, 2130903779, 2130903951};
    public static final int[] ATTR_GROUP_44 = new int[]{2130903119};
    public static final int[] ATTR_GROUP_45 = new int[]{2130903495, 2130903578};
    public static final int[] ATTR_GROUP_46 = new int[]{2130903420, 2130903421, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426};
    public static final int[] ATTR_GROUP_47 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903418, 2130903427, 2130903428, 2130903429, 2130903950};
    /**
     * Holds three ids for ATTR_GROUP_48_INDEX_0 to _2. The last, 2130903430, is the only one with
     * ten digits.
     */
    public static final int[] ATTR_GROUP_48 = new int[]{16843017, 16843264, 2130903430};
    public static final int[] ATTR_GROUP_49 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Holds two ids. The first, 16843173, also opens ATTR_GROUP_31.
     */
    public static final int[] ATTR_GROUP_50 = new int[]{16843173, 16844052};
    public static final int[] ATTR_GROUP_51 = new int[]{2130903084, 2130903147, 2130903282, 2130903302, 2130903671, 2130903753, 2130903754, 2130903755, 2130903959};
    public static final int[] ATTR_GROUP_52 = new int[]{2130903673, 2130903675, 2130903676};
    public static final int[] ATTR_GROUP_53 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903304, 2130903431, 2130903648, 2130903650, 2130903943, 2130903945};
    public static final int[] ATTR_GROUP_54 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903304, 2130903431, 2130903648, 2130903650, 2130903943, 2130903945, 2130903961, 2130903962, 2130903963, 2130903964};
    public static final int[] ATTR_GROUP_55 = new int[]{2130903304, 2130903335, 2130903431, 2130903502, 2130903650, 2130903687, 2130903689, 2130903690, 2130903691, 2130903692, 2130903787, 2130903943};
    /**
     * Matches ATTR_GROUP_54 at positions 0 to 15, but the last four positions differ. Position 16
     * reads 2130903960 here but 2130903961 in ATTR_GROUP_54, and position 19 reads 2130903963 here
     * against 2130903964 there.
     */
    public static final int[] ATTR_GROUP_56 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903304, 2130903431, 2130903648, 2130903650, 2130903943, 2130903945, 2130903960, 2130903961, 2130903962, 2130903963};
    public static final int[] ATTR_GROUP_57 = new int[]{2130903431, 2130903650, 2130903651, 2130903652, 2130903664, 2130903666, 2130903667, 2130903947, 2130903948, 2130903949};
    public static final int[] ATTR_GROUP_58 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903116, 2130903117, 2130903118, 2130903170, 2130903266, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903532, 2130903533, 2130903534, 2130903535, 2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903627, 2130903631, 2130903634, 2130903638};
    public static final int[] ATTR_GROUP_59 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903328, 2130903330, 2130903632, 2130903778};
    public static final int[] ATTR_GROUP_60 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTR_GROUP_61 = new int[]{16843436, 16843437};
    public static final int[] ATTR_GROUP_62 = new int[]{2130903103, 2130903104, 2130903105, 2130903106};
    public static final int[] ATTR_GROUP_63 = new int[]{2130903597, 2130903598, 2130903599, 2130903600, 2130903601};
    /**
     * Holds the single id that ATTR_GROUP_64_INDEX_0 reads.
     */
    public static final int[] ATTR_GROUP_64 = new int[]{16843296};
    /**
     * Holds 21 ids, and ATTR_GROUP_65_INDEX_0 to _16, _19 and _20 point into it.
     */
    public static final int[] ATTR_GROUP_65 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903110, 2130903111, 2130903290, 2130903352, 2130903455, 2130903457, 2130903458, 2130903459, 2130903461, 2130903462, 2130903752, 2130903770, 2130903773, 2130903818, 2130903819};
    public static final int[] ATTR_GROUP_66 = new int[]{2130903172, 2130903768, 2130903786};
    /**
     * Holds nine ids. No constant names position 0, which holds 16843277, while
     * ATTR_GROUP_67_INDEX_1 to _8 cover the rest.
     */
    public static final int[] ATTR_GROUP_67 = new int[]{16843277, 2130903314, 2130903315, 2130903316, 2130903317, 2130903735, 2130903975, 2130903976, 2130903977};
    /**
     * Holds ten ids, named by ATTR_GROUP_68_INDEX_0 to _9. The last, 2130903501, also appears in
     * ATTR_GROUP_21 and ATTR_GROUP_85.
     */
    public static final int[] ATTR_GROUP_68 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903479, 2130903488, 2130903489, 2130903496, 2130903497, 2130903501};
    public static final int[] ATTR_GROUP_69 = new int[]{16843237, 2130903165, 2130903174, 2130903176, 2130903177, 2130903178, 2130903752, 2130903770, 2130903773, 2130903812, 2130903818, 2130903819};
    public static final int[] ATTR_GROUP_70 = new int[]{2130903160, 2130903952};
    /**
     * Has the same content as ATTR_GROUP_70 just above, but is a separate array.
     */
    public static final int[] ATTR_GROUP_71 = new int[]{2130903160, 2130903952};
    public static final int[] ATTR_GROUP_72 = new int[]{2130903770, 2130903773};
    /**
     * Holds three ids, named by ATTR_GROUP_73_INDEX_0 to _2.
     */
    public static final int[] ATTR_GROUP_73 = new int[]{16843958, 16844159, 2130903577};
    public static final int[] ATTR_GROUP_74 = new int[]{16842804, 16844159, 2130903577};
    public static final int[] ATTR_GROUP_75 = new int[]{2130903657};
    public static final int[] ATTR_GROUP_76 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTR_GROUP_77 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903073, 2130903083, 2130903269, 2130903461, 2130903462, 2130903663, 2130903776, 2130903931};
    public static final int[] ATTR_GROUP_78 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903725, 2130903820};
    public static final int[] ATTR_GROUP_79 = new int[]{2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644};
    public static final int[] ATTR_GROUP_80 = new int[]{2130903086, 2130903335, 2130903647, 2130903649, 2130903687, 2130903943};
    public static final int[] ATTR_GROUP_81 = new int[]{2130903665, 2130903668};
    public static final int[] ATTR_GROUP_82 = new int[]{2130903089, 2130903303, 2130903510, 2130903645, 2130903648, 2130903780};
    public static final int[] ATTR_GROUP_83 = new int[]{2130903318, 2130903511};
    public static final int[] ATTR_GROUP_84 = new int[]{2130903861, 2130903862, 2130903863};
    public static final int[] ATTR_GROUP_85 = new int[]{16842964, 16842973, 16843039, 2130903352, 2130903438, 2130903478, 2130903480, 2130903482, 2130903483, 2130903484, 2130903485, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903498, 2130903501, 2130903633, 2130903770, 2130903773};
    public static final int[] ATTR_GROUP_86 = new int[]{2130903210, 2130903860};
    public static final int[] ATTR_GROUP_87 = new int[]{2130903332, 2130903333, 2130903334, 2130903576, 2130903623, 2130903630, 2130903653, 2130903660, 2130903669, 2130903932, 2130903933, 2130903934};
    public static final int[] ATTR_GROUP_88 = new int[]{16843126, 16843465, 2130903670};
    public static final int[] ATTR_GROUP_89 = new int[]{2130903809};
    public static final int[] ATTR_GROUP_90 = new int[]{16843065, 2130903203, 2130903204, 2130903435, 2130903468, 2130903469, 2130903470, 2130903471, 2130903472, 2130903475, 2130903579, 2130903635, 2130903777, 2130903936};
    public static final int[] ATTR_GROUP_91 = new int[]{16842972, 16843551, 2130903549, 2130903648, 2130903957};
    public static final int[] ATTR_GROUP_92 = new int[]{2130903620};
    public static final int[] ATTR_GROUP_93 = new int[]{2130903636, 2130903954};
    public static final int[] ATTR_GROUP_94 = new int[]{2130903672, 2130903678};
    public static final int[] ATTR_GROUP_95 = new int[]{16842948, 16842987, 16842993, 2130903390, 2130903391, 2130903392, 2130903393, 2130903394, 2130903512, 2130903751, 2130903792, 2130903802};
    public static final int[] ATTR_GROUP_96 = new int[]{2130903474};
    public static final int[] ATTR_GROUP_97 = new int[]{2130903126};
    public static final int[] ATTR_GROUP_98 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903211, 2130903262, 2130903319, 2130903434, 2130903463, 2130903509, 2130903731, 2130903732, 2130903760, 2130903761, 2130903821, 2130903829, 2130903958};
    /**
     * Holds ten ids, named by ATTR_GROUP_99_INDEX_0 to _9.
     */
    public static final int[] ATTR_GROUP_99 = new int[]{2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903291, 2130903292, 2130903293, 2130903294, 2130903295};
    public static final int[] ATTR_GROUP_100 = new int[]{2130903770, 2130903773, 2130903818, 2130903819};
    public static final int[] ATTR_GROUP_101 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903436, 2130903437, 2130903505, 2130903506, 2130903897, 2130903898, 2130903899, 2130903900, 2130903901, 2130903905, 2130903906, 2130903907, 2130903911, 2130903936, 2130903937, 2130903938, 2130903939};
    public static final int[] ATTR_GROUP_102 = new int[]{2130903789, 2130903790, 2130903791};
    /**
     * Holds eight ids, and ATTR_GROUP_103_INDEX_0 to _7 cover every position.
     */
    public static final int[] ATTR_GROUP_103 = new int[]{16843039, 2130903072, 2130903087, 2130903107, 2130903110, 2130903111, 2130903352, 2130903624};
    public static final int[] ATTR_GROUP_104 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903720};
    public static final int[] ATTR_GROUP_105 = new int[]{16842960, 2130903267};
    /**
     * Has the same content as ATTR_GROUP_8.
     */
    public static final int[] ATTR_GROUP_106 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Holds one id, 16843161. It is also position 1 of ATTR_GROUP_9 and position 0 of
     * ATTR_GROUP_10.
     */
    public static final int[] ATTR_GROUP_107 = new int[]{16843161};
    public static final int[] ATTR_GROUP_108 = new int[]{2130903320};
    public static final int[] ATTR_GROUP_109 = new int[]{16843044, 16843045, 16843074, 2130903781, 2130903800, 2130903830, 2130903831, 2130903833, 2130903902, 2130903903, 2130903904, 2130903935, 2130903940, 2130903941};
    /**
     * Holds one id, 2130903952, which is also at position 1 of ATTR_GROUP_70 and of ATTR_GROUP_71.
     */
    public static final int[] ATTR_GROUP_110 = new int[]{2130903952};
    public static final int[] ATTR_GROUP_111 = new int[]{16842754, 16842994, 16843087};
    public static final int[] ATTR_GROUP_112 = new int[]{2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903842, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903857, 2130903858, 2130903859};
    /**
     * Holds 16 ids. Position 15, holding 2130903892, has no constant, and neither do positions 11
     * and 13.
     */
    public static final int[] ATTR_GROUP_113 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903419, 2130903428, 2130903864, 2130903892};
    public static final int[] ATTR_GROUP_114 = new int[]{2130903890};
    /**
     * Holds 63 ids at positions 0 to 62, read through ATTR_GROUP_115_INDEX_0 to _52 and _55 to
     * _62.
     */
    public static final int[] ATTR_GROUP_115 = new int[]{16842766, 16842906, 16843088, 2130903136, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903296, 2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903355, 2130903356, 2130903357, 2130903358, 2130903359, 2130903360, 2130903364, 2130903365, 2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903373, 2130903440, 2130903441, 2130903442, 2130903443, 2130903447, 2130903448, 2130903449, 2130903450, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903714, 2130903715, 2130903716, 2130903722, 2130903723, 2130903724, 2130903770, 2130903773, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903826, 2130903827, 2130903828};
    /**
     * Holds three ids for ATTR_GROUP_116_INDEX_0 to _2.
     */
    public static final int[] ATTR_GROUP_116 = new int[]{16842804, 2130903361, 2130903362};
    public static final int[] ATTR_GROUP_117 = new int[]{16842927, 16843072, 2130903154, 2130903219, 2130903220, 2130903270, 2130903271, 2130903272, 2130903273, 2130903274, 2130903275, 2130903595, 2130903596, 2130903625, 2130903633, 2130903655, 2130903656, 2130903720, 2130903822, 2130903823, 2130903824, 2130903914, 2130903916, 2130903917, 2130903918, 2130903919, 2130903920, 2130903921, 2130903922, 2130903923};
    public static final int[] ATTR_GROUP_118 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903110};
    /**
     * Holds eleven ids: 16843552 to 16843560, then 16843770 and 16843840. ATTR_GROUP_53 holds the
     * same run one place later, at positions 1 to 11, after 16843551 at position 0.
     */
    public static final int[] ATTR_GROUP_119 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] ATTR_GROUP_120 = new int[]{16842960, 2130903100, 2130903264, 2130903265, 2130903348, 2130903511, 2130903646, 2130903687, 2130903803, 2130903942, 2130903944};
    public static final int[] ATTR_GROUP_121 = new int[]{2130903267, 2130903747, 2130903748, 2130903749, 2130903750};
    public static final int[] ATTR_GROUP_122 = new int[]{16842752, 16842970, 2130903674, 2130903677, 2130903894};
    public static final int[] ATTR_GROUP_123 = new int[]{16842964, 2130903110, 2130903111};
    /**
     * Holds one id, 16842948. It is also position 0 of ATTR_GROUP_33, ATTR_GROUP_34,
     * ATTR_GROUP_36, ATTR_GROUP_58 and ATTR_GROUP_95.
     */
    public static final int[] ATTR_GROUP_124 = new int[]{16842948};
    /**
     * The last array, holding three ids. The id 16842960 at position 0 also appears in other
     * groups, among them ATTR_GROUP_9, ATTR_GROUP_76 and ATTR_GROUP_105.
     */
    public static final int[] ATTR_GROUP_125 = new int[]{16842960, 16842994, 16842995};
}
