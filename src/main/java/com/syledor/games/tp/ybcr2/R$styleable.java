/*
 * Holds only constant int arrays. Each public static final field is built once, in textual order,
 * when the class is first initialized, and the private constructor keeps the class from being
 * instantiated, so the arrays are always reached through the class name. Arrays with matching
 * contents are still separate objects. The final modifier fixes only the reference, so a write to
 * an element changes that value for every later reader of the field. Indexes must stay below each
 * array's length, and the sizes here range from 0 to 125 entries.
 */
package com.syledor.games.tp.ybcr2;

public final class R$styleable {
    /**
     * Twenty-nine entries, so the valid indexes are 0 through 28; the values ascend from first to
     * last, which lets Arrays.binarySearch locate a value that is present.
     */
    public static final int[] attrIdsGroup1 = new int[]{
                2130968632, 2130968639, 2130968640, 2130968764, 2130968765, 2130968766, 2130968767,
                2130968768, 2130968769, 2130968795, 2130968804, 2130968805, 2130968826, 2130968885, 2130968891, 2130968897,
                2130968898, 2130968900, 2130968910, 2130968923, 2130969078, 2130969118, 2130969141, 2130969145, 2130969146,
                2130969246, 2130969249, 2130969321, 2130969334
            };
    /**
     * A single entry, read at index 0; the same value also opens group 33 and group 48.
     */
    public static final int[] attrIdsGroup2 = new int[]{
                16842931
            };
    /**
     * One entry, equal to index 0 of group 25.
     */
    public static final int[] attrIdsGroup3 = new int[]{
                16843071
            };
    /**
     * Zero length: a loop over it runs no iterations, and reading index 0 throws
     * ArrayIndexOutOfBoundsException, so callers have to check the length before indexing.
     */
    public static final int[] attrIdsGroup4 = new int[0];
    /**
     * Six entries; all of them except 2130968735 at index 2 also appear in group 1, in the same
     * relative order.
     */
    public static final int[] attrIdsGroup5 = new int[]{
                2130968632, 2130968639, 2130968735, 2130968885, 2130969249, 2130969334
            };
    public static final int[] attrIdsGroup6 = new int[]{
                2130968844, 2130968911
            };
    /**
     * Eight entries, indexes 0 through 7: the one smaller value comes first and the remaining
     * seven ascend after it.
     */
    public static final int[] attrIdsGroup7 = new int[]{
                16842994, 2130968681, 2130968682, 2130969067, 2130969068, 2130969114, 2130969214,
                2130969216
            };
    /**
     * Six entries that equal group 86 element for element, but the two are distinct arrays: ==
     * between them is false, Arrays.equals is true, and writing into one leaves the other
     * unchanged.
     */
    public static final int[] attrIdsGroup8 = new int[]{
                16843036, 16843156, 16843157, 16843158, 16843532, 16843533
            };
    /**
     * Two entries; the first also occurs in groups 43, 63, 64 and 99, and the second in groups 10
     * and 87.
     */
    public static final int[] attrIdsGroup9 = new int[]{
                16842960, 16843161
            };
    /**
     * Four entries; the first is the whole content of group 87.
     */
    public static final int[] attrIdsGroup10 = new int[]{
                16843161, 16843849, 16843850, 16843851
            };
    /**
     * Eight entries; its first value, 16842964, also leads groups 66 and 97.
     */
    public static final int[] attrIdsGroup11 = new int[]{
                16842964, 16843919, 16844096, 2130968826, 2130968845, 2130969059, 2130969060,
                2130969240
            };
    /**
     * Holds 2130969234 and 2130969235, then 2130969237 and 2130969238, so 2130969236 is skipped
     * here; group 57 holds that value.
     */
    public static final int[] attrIdsGroup12 = new int[]{
                2130969234, 2130969235, 2130969237, 2130969238
            };
    public static final int[] attrIdsGroup13 = new int[]{
                2130969055, 2130969056
            };
    public static final int[] attrIdsGroup14 = new int[]{
                16843033, 2130969226, 2130969319, 2130969320
            };
    /**
     * Four entries; index 0 also sits at index 2 of group 88, and indexes 1 to 3 hold the
     * consecutive run 2130969316 to 2130969318.
     */
    public static final int[] attrIdsGroup15 = new int[]{
                16843074, 2130969316, 2130969317, 2130969318
            };
    /**
     * Seven entries; 16842804 at index 0 also starts groups 17, 26, 62 and 94.
     */
    public static final int[] attrIdsGroup16 = new int[]{
                16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
            };
    /**
     * Twenty-one entries, indexes 0 through 20; indexes 1 to 5 hold the consecutive run 2130968627
     * to 2130968631, and it contains all four values that end group 92.
     */
    public static final int[] attrIdsGroup17 = new int[]{
                16842804, 2130968627, 2130968628, 2130968629, 2130968630, 2130968631, 2130968810,
                2130968811, 2130968812, 2130968813, 2130968815, 2130968816, 2130968817, 2130968818, 2130968867, 2130968870,
                2130968879, 2130969044, 2130969061, 2130969281, 2130969308
            };
    /**
     * The largest array, with 125 entries, so its last index is 124; after two smaller values at
     * indexes 0 and 1 it ascends in long runs, such as 2130968576 through 2130968588 at indexes 2
     * to 14.
     */
    public static final int[] attrIdsGroup18 = new int[]{
                16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580,
                2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968593,
                2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
                2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968614, 2130968615,
                2130968616, 2130968617, 2130968618, 2130968626, 2130968658, 2130968674, 2130968675, 2130968676, 2130968677,
                2130968678, 2130968683, 2130968684, 2130968696, 2130968704, 2130968741, 2130968742, 2130968743, 2130968744,
                2130968745, 2130968746, 2130968747, 2130968754, 2130968755, 2130968761, 2130968776, 2130968801, 2130968802,
                2130968803, 2130968807, 2130968809, 2130968820, 2130968821, 2130968823, 2130968824, 2130968825, 2130968897,
                2130968909, 2130969063, 2130969064, 2130969065, 2130969066, 2130969069, 2130969070, 2130969071, 2130969072,
                2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969128, 2130969129, 2130969130, 2130969140,
                2130969142, 2130969184, 2130969187, 2130969188, 2130969189, 2130969200, 2130969201, 2130969202, 2130969203,
                2130969223, 2130969224, 2130969253, 2130969292, 2130969294, 2130969295, 2130969296, 2130969298, 2130969299,
                2130969300, 2130969301, 2130969304, 2130969305, 2130969336, 2130969337, 2130969338, 2130969339, 2130969351,
                2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
                2130969362
            };
    public static final int[] attrIdsGroup19 = new int[]{
                2130968633, 2130968643, 2130968645, 2130969109, 2130969121
            };
    /**
     * Eight entries; its first two values also begin group 21.
     */
    public static final int[] attrIdsGroup20 = new int[]{
                2130968641, 2130968826, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859,
                2130968892
            };
    /**
     * Twelve entries, indexes 0 through 11; 2130968920 and 2130968921 at indexes 4 and 5 also
     * appear in group 66.
     */
    public static final int[] attrIdsGroup21 = new int[]{
                2130968641, 2130968826, 2130968915, 2130968918, 2130968920, 2130968921, 2130968924,
                2130968936, 2130968937, 2130968938, 2130969043, 2130969112
            };
    /**
     * Eleven entries; the values at its last two indexes, 9 and 10, make up all of group 60.
     */
    public static final int[] attrIdsGroup22 = new int[]{
                16843840, 2130968641, 2130968649, 2130968650, 2130968651, 2130968652, 2130968654,
                2130968655, 2130968656, 2130969204, 2130969207
            };
    public static final int[] attrIdsGroup23 = new int[]{
                2130968619
            };
    public static final int[] attrIdsGroup24 = new int[]{
                2130969183, 2130969209
            };
    /**
     * Thirteen entries, indexes 0 through 12; index 0 matches the only entry of group 3.
     */
    public static final int[] attrIdsGroup25 = new int[]{
                16843071, 16843072, 2130968687, 2130968688, 2130968689, 2130968691, 2130968692,
                2130968693, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774
            };
    /**
     * Forty entries, indexes 0 through 39: six smaller values first, then an ascending run that
     * holds 2130969204 and 2130969207 at indexes 35 and 36.
     */
    public static final int[] attrIdsGroup26 = new int[]{
                16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968699, 2130968700,
                2130968703, 2130968705, 2130968706, 2130968707, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713,
                2130968714, 2130968715, 2130968720, 2130968721, 2130968722, 2130968724, 2130968728, 2130968729, 2130968730,
                2130968731, 2130968732, 2130968733, 2130968734, 2130968837, 2130968890, 2130968901, 2130968905, 2130969194,
                2130969204, 2130969207, 2130969212, 2130969306, 2130969309
            };
    /**
     * Six entries ending in 2130969217 and 2130969218; group 54 also ends in 2130969218.
     */
    public static final int[] attrIdsGroup27 = new int[]{
                2130968698, 2130968716, 2130968717, 2130968718, 2130969217, 2130969218
            };
    /**
     * Sixteen entries, with the consecutive run 2130968846 through 2130968852 at indexes 3 to 9.
     */
    public static final int[] attrIdsGroup28 = new int[]{
                2130968738, 2130968739, 2130968775, 2130968846, 2130968847, 2130968848, 2130968849,
                2130968850, 2130968851, 2130968852, 2130969195, 2130969197, 2130969241, 2130969321, 2130969322, 2130969335
            };
    public static final int[] attrIdsGroup29 = new int[]{
                2130969050, 2130969051
            };
    /**
     * Three entries; its first value also leads group 46.
     */
    public static final int[] attrIdsGroup30 = new int[]{
                16843173, 16843551, 2130968620
            };
    public static final int[] attrIdsGroup31 = new int[]{
                16843015, 2130968679, 2130968685, 2130968686
            };
    public static final int[] attrIdsGroup32 = new int[]{
                2130968939, 2130969239
            };
    /**
     * Seven entries: after the shared first value come 2130969047 to 2130969049 and 2130969052 to
     * 2130969054; the two values skipped between them, 2130969050 and 2130969051, form group 29.
     */
    public static final int[] attrIdsGroup33 = new int[]{
                16842931, 2130969047, 2130969048, 2130969049, 2130969052, 2130969053, 2130969054
            };
    public static final int[] attrIdsGroup34 = new int[]{
                2130968624, 2130968625, 2130968646, 2130968740, 2130968814, 2130968882, 2130969222,
                2130969312
            };
    public static final int[] attrIdsGroup35 = new int[]{
                2130968826, 2130968853, 2130968890, 2130969212, 2130969215
            };
    /**
     * Two entries; the first one alone makes up group 38.
     */
    public static final int[] attrIdsGroup36 = new int[]{
                2130968647, 2130968648
            };
    /**
     * Sixteen entries, indexes 0 through 15; the pair of group 60 sits at indexes 12 and 13.
     */
    public static final int[] attrIdsGroup37 = new int[]{
                2130968641, 2130968642, 2130968657, 2130968826, 2130968837, 2130968860, 2130968861,
                2130968890, 2130968899, 2130969110, 2130969144, 2130969194, 2130969204, 2130969207, 2130969212, 2130969346
            };
    public static final int[] attrIdsGroup38 = new int[]{
                2130968647
            };
    public static final int[] attrIdsGroup39 = new int[]{
                2130968932, 2130969062
            };
    /**
     * Seven consecutive values, so entry i equals 2130968871 + i for i from 0 to 6; for example,
     * index 6 holds 2130968877.
     */
    public static final int[] attrIdsGroup40 = new int[]{
                2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877
            };
    /**
     * Ten entries: five smaller values at indexes 0 to 4, then five larger ones.
     */
    public static final int[] attrIdsGroup41 = new int[]{
                16844082, 16844083, 16844095, 16844143, 16844144, 2130968869, 2130968878, 2130968879,
                2130968880, 2130969344
            };
    public static final int[] attrIdsGroup42 = new int[]{
                16843017, 16843264, 2130968881
            };
    /**
     * Three entries; removing the middle one leaves exactly group 44.
     */
    public static final int[] attrIdsGroup43 = new int[]{
                16842755, 16842960, 16842961
            };
    public static final int[] attrIdsGroup44 = new int[]{
                16842755, 16842961
            };
    public static final int[] attrIdsGroup45 = new int[]{
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051
            };
    public static final int[] attrIdsGroup46 = new int[]{
                16843173, 16844052
            };
    /**
     * Nine entries, indexes 0 through 8; 2130968805 at index 5 also appears in group 1.
     */
    public static final int[] attrIdsGroup47 = new int[]{
                16842927, 16842948, 16843046, 16843047, 16843048, 2130968805, 2130968808, 2130969111,
                2130969211
            };
    /**
     * Four entries, starting with the value that is the only entry of group 2.
     */
    public static final int[] attrIdsGroup48 = new int[]{
                16842931, 16842996, 16842997, 16843137
            };
    public static final int[] attrIdsGroup49 = new int[]{
                16843436, 16843437
            };
    /**
     * Eight entries: 2130969078 at index 0, then 2130969080 through 2130969086, so for i from 1 to
     * 7 entry i equals 2130969079 + i (index 7 gives 2130969086).
     */
    public static final int[] attrIdsGroup50 = new int[]{
                2130969078, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085,
                2130969086
            };
    public static final int[] attrIdsGroup51 = new int[]{
                2130968634, 2130968635, 2130968636, 2130968637
            };
    /**
     * Five consecutive values, 2130969087 to 2130969091, which continue directly from the last
     * entry of group 50.
     */
    public static final int[] attrIdsGroup52 = new int[]{
                2130969087, 2130969088, 2130969089, 2130969090, 2130969091
            };
    /**
     * Twenty entries, indexes 0 through 19; its first four values are also the first four of group
     * 56, and its last two also end group 57.
     */
    public static final int[] attrIdsGroup53 = new int[]{
                16843191, 16843192, 16843193, 16843194, 16843237, 2130968641, 2130968642,
                2130968783, 2130968826, 2130968900, 2130968902, 2130968903, 2130968904, 2130968906, 2130968907, 2130969194,
                2130969204, 2130969207, 2130969242, 2130969243
            };
    public static final int[] attrIdsGroup54 = new int[]{
                2130968697, 2130969218
            };
    /**
     * Nine entries with two consecutive runs: 2130968796 to 2130968799 at indexes 1 to 4, and
     * 2130969363 to 2130969365 at indexes 6 to 8.
     */
    public static final int[] attrIdsGroup55 = new int[]{
                16843277, 2130968796, 2130968797, 2130968798, 2130968799, 2130969186, 2130969363,
                2130969364, 2130969365
            };
    /**
     * Ten entries; its last value, 2130968938, also occurs in groups 21 and 66.
     */
    public static final int[] attrIdsGroup56 = new int[]{
                16843191, 16843192, 16843193, 16843194, 2130968916, 2130968925, 2130968926,
                2130968933, 2130968934, 2130968938
            };
    /**
     * Ten entries; indexes 5 and 6 hold the pair that forms group 60.
     */
    public static final int[] attrIdsGroup57 = new int[]{
                16843237, 2130968690, 2130968699, 2130968702, 2130969194, 2130969204, 2130969207,
                2130969236, 2130969242, 2130969243
            };
    /**
     * Two entries; the second is the lone value of both group 59 and group 89.
     */
    public static final int[] attrIdsGroup58 = new int[]{
                2130968685, 2130969347
            };
    /**
     * Holds the same single value as group 89, yet the two fields refer to different array
     * objects.
     */
    public static final int[] attrIdsGroup59 = new int[]{
                2130969347
            };
    /**
     * The pair 2130969204, 2130969207, which also appears inside groups 22, 26, 37, 53, 57 and 93.
     */
    public static final int[] attrIdsGroup60 = new int[]{
                2130969204, 2130969207
            };
    /**
     * Two entries; putting 16842804 in front of them gives group 62.
     */
    public static final int[] attrIdsGroup61 = new int[]{
                16844159, 2130969061
            };
    public static final int[] attrIdsGroup62 = new int[]{
                16842804, 16844159, 2130969061
            };
    /**
     * Six entries; the first five also appear in group 64, which lacks the sixth, 16843232.
     */
    public static final int[] attrIdsGroup63 = new int[]{
                16842766, 16842960, 16843156, 16843230, 16843231, 16843232
            };
    /**
     * Twenty-three entries, indexes 0 through 22: thirteen smaller values, then ten larger ones.
     */
    public static final int[] attrIdsGroup64 = new int[]{
                16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968610, 2130968613, 2130968621,
                2130968763, 2130968906, 2130968907, 2130969122, 2130969210, 2130969340
            };
    /**
     * Nine entries; indexes 1 to 6 hold the consecutive run 16843052 through 16843057.
     */
    public static final int[] attrIdsGroup65 = new int[]{
                16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969143,
                2130969244
            };
    /**
     * Twenty-one entries, indexes 0 through 20; its first value is shared with groups 11 and 97.
     */
    public static final int[] attrIdsGroup66 = new int[]{
                16842964, 16842973, 16843039, 2130968826, 2130968884, 2130968915, 2130968917,
                2130968919, 2130968920, 2130968921, 2130968922, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929,
                2130968930, 2130968931, 2130968935, 2130968938, 2130969112
            };
    public static final int[] attrIdsGroup67 = new int[]{
                16843126, 16843465, 2130969123
            };
    public static final int[] attrIdsGroup68 = new int[]{
                2130969233
            };
    /**
     * Thirty-four consecutive values, so entry i equals 2130969147 + i for i from 0 to 33; index
     * 33 holds 2130969180.
     */
    public static final int[] attrIdsGroup69 = new int[]{
                2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
                2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162,
                2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171,
                2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180
            };
    public static final int[] attrIdsGroup70 = new int[]{
                2130969124, 2130969127
            };
    /**
     * Twelve entries; indexes 3 to 7 hold the consecutive run 2130968862 through 2130968866.
     */
    public static final int[] attrIdsGroup71 = new int[]{
                16842948, 16842987, 16842993, 2130968862, 2130968863, 2130968864, 2130968865,
                2130968866, 2130969046, 2130969191, 2130969221, 2130969227
            };
    public static final int[] attrIdsGroup72 = new int[]{
                2130969057, 2130969058, 2130969185, 2130969192, 2130969193
            };
    /**
     * Nine entries; its first two values also begin groups 74, 76 and 78.
     */
    public static final int[] attrIdsGroup73 = new int[]{
                16842901, 16842904, 16842905, 16843014, 16843087, 2130968695, 2130968699,
                2130968701, 2130969345
            };
    /**
     * Seventeen entries, indexes 0 through 16; its first five values are also the first five of
     * groups 76 and 78.
     */
    public static final int[] attrIdsGroup74 = new int[]{
                16842901, 16842904, 16842906, 16843088, 16843104, 16843110, 16843296, 16843364,
                2130968589, 2130968590, 2130968591, 2130968611, 2130968725, 2130968726, 2130968727, 2130968806, 2130968822
            };
    /**
     * One entry, a value that group 53 also contains.
     */
    public static final int[] attrIdsGroup75 = new int[]{
                2130968904
            };
    /**
     * Fifteen entries; compared with group 74 it lacks 16843296, 2130968589, 2130968590,
     * 2130968591 and 2130968611, and it adds 2130969131, 2130969137 and 2130969138 at the end.
     */
    public static final int[] attrIdsGroup76 = new int[]{
                16842901, 16842904, 16842906, 16843088, 16843104, 16843110, 16843364, 2130968725,
                2130968726, 2130968727, 2130968806, 2130968822, 2130969131, 2130969137, 2130969138
            };
    /**
     * Twelve entries; 2130968728 and 2130968731 at indexes 0 and 1 are also present in group 26.
     */
    public static final int[] attrIdsGroup77 = new int[]{
                2130968728, 2130968731, 2130969078, 2130969082, 2130969086, 2130969116, 2130969117,
                2130969321, 2130969323, 2130969330, 2130969332, 2130969333
            };
    /**
     * Thirteen entries, ending with the consecutive run 2130969348 to 2130969350 at indexes 10 to
     * 12.
     */
    public static final int[] attrIdsGroup78 = new int[]{
                16842901, 16842904, 16842906, 16843088, 16843104, 16843296, 16843364, 2130968673,
                2130968806, 2130968822, 2130969348, 2130969349, 2130969350
            };
    public static final int[] attrIdsGroup79 = new int[]{
                2130968912
            };
    public static final int[] attrIdsGroup80 = new int[]{
                2130968653
            };
    /**
     * Seventeen entries: four smaller values first, then thirteen larger ones.
     */
    public static final int[] attrIdsGroup81 = new int[]{
                16842970, 16843039, 16843296, 16843364, 2130968728, 2130968762, 2130968800,
                2130968883, 2130968908, 2130969045, 2130969181, 2130969182, 2130969198, 2130969199, 2130969245, 2130969250,
                2130969352
            };
    /**
     * Ten entries: 2130968778 to 2130968782, then 2130968784 to 2130968788, so the one gap is
     * 2130968783, a value that group 53 contains.
     */
    public static final int[] attrIdsGroup82 = new int[]{
                2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968784, 2130968785,
                2130968786, 2130968787, 2130968788
            };
    public static final int[] attrIdsGroup83 = new int[]{
                2130969219, 2130969220
            };
    public static final int[] attrIdsGroup84 = new int[]{
                16843039, 2130968612, 2130968622, 2130968638, 2130968826, 2130969107
            };
    public static final int[] attrIdsGroup85 = new int[]{
                16842930, 16843126, 16843131, 16843362, 2130969141
            };
    /**
     * Equal to group 8 entry for entry, though it is a separate array object.
     */
    public static final int[] attrIdsGroup86 = new int[]{
                16843036, 16843156, 16843157, 16843158, 16843532, 16843533
            };
    /**
     * One entry, equal to index 0 of group 10 and index 1 of group 9.
     */
    public static final int[] attrIdsGroup87 = new int[]{
                16843161
            };
    /**
     * Fourteen entries, indexes 0 through 13: three smaller values, then eleven larger ones.
     */
    public static final int[] attrIdsGroup88 = new int[]{
                16843044, 16843045, 16843074, 2130969213, 2130969225, 2130969251, 2130969252,
                2130969254, 2130969313, 2130969314, 2130969315, 2130969341, 2130969342, 2130969343
            };
    public static final int[] attrIdsGroup89 = new int[]{
                2130969347
            };
    public static final int[] attrIdsGroup90 = new int[]{
                16842754, 16842994, 16843087
            };
    /**
     * Twenty-five entries spanning 2130969255 to 2130969280 with only 2130969277 missing, so entry
     * i is 2130969255 + i up to index 21 and 2130969256 + i from index 22 on; index 24 holds
     * 2130969280.
     */
    public static final int[] attrIdsGroup91 = new int[]{
                2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
                2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
                2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280
            };
    /**
     * Sixteen entries; its last four values also occur in group 17.
     */
    public static final int[] attrIdsGroup92 = new int[]{
                16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130968870, 2130968879, 2130969281, 2130969308
            };
    /**
     * Fifty entries, indexes 0 through 49: two smaller values come first, and the group 60 pair
     * sits at indexes 43 and 44.
     */
    public static final int[] attrIdsGroup93 = new int[]{
                16842906, 16843088, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667,
                2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968789, 2130968790, 2130968791, 2130968792,
                2130968793, 2130968794, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968838,
                2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968886, 2130968887, 2130968888, 2130968889,
                2130968893, 2130968894, 2130968895, 2130968896, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
                2130969204, 2130969207, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232
            };
    public static final int[] attrIdsGroup94 = new int[]{
                16842804, 2130968835, 2130968836
            };
    /**
     * Thirty entries, indexes 0 through 29; indexes 5 to 10 hold the run 2130968764 to 2130968769,
     * which also appears in group 1.
     */
    public static final int[] attrIdsGroup95 = new int[]{
                16842927, 16843072, 2130968680, 2130968736, 2130968737, 2130968764, 2130968765,
                2130968766, 2130968767, 2130968768, 2130968769, 2130969078, 2130969079, 2130969108, 2130969112, 2130969115,
                2130969116, 2130969141, 2130969246, 2130969247, 2130969248, 2130969321, 2130969324, 2130969325, 2130969326,
                2130969327, 2130969328, 2130969329, 2130969331, 2130969332
            };
    public static final int[] attrIdsGroup96 = new int[]{
                16842752, 16842970, 2130969125, 2130969126, 2130969310
            };
    /**
     * Three entries; the last two also start group 37.
     */
    public static final int[] attrIdsGroup97 = new int[]{
                16842964, 2130968641, 2130968642
            };
    public static final int[] attrIdsGroup98 = new int[]{
                16842948
            };
    public static final int[] attrIdsGroup99 = new int[]{
                16842960, 16842994, 16842995
            };
    /**
     * Three entries; this array and every one after it through group 114 hold only values between
     * 2130968940 and 2130969042.
     */
    public static final int[] attrIdsGroup100 = new int[]{
                2130968995, 2130969004, 2130969042
            };
    public static final int[] attrIdsGroup101 = new int[]{
                2130968964, 2130968965, 2130968966, 2130968967, 2130968991
            };
    public static final int[] attrIdsGroup102 = new int[]{
                2130968960, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968996
            };
    public static final int[] attrIdsGroup103 = new int[]{
                2130968992, 2130969041
            };
    public static final int[] attrIdsGroup104 = new int[]{
                2130968961, 2130968989, 2130968999, 2130969038
            };
    public static final int[] attrIdsGroup105 = new int[]{
                2130968988, 2130969005, 2130969014, 2130969015
            };
    /**
     * Three entries: 2130968963, then the adjacent pair 2130968997 and 2130968998.
     */
    public static final int[] attrIdsGroup106 = new int[]{
                2130968963, 2130968997, 2130968998
            };
    /**
     * Ten entries; indexes 2 through 8 hold the consecutive run 2130969007 to 2130969013.
     */
    public static final int[] attrIdsGroup107 = new int[]{
                2130968962, 2130968982, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011,
                2130969012, 2130969013, 2130969039
            };
    /**
     * Seventeen entries spanning 2130969019 to 2130969036 with only 2130969034 absent; group 111
     * holds that value.
     */
    public static final int[] attrIdsGroup108 = new int[]{
                2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025,
                2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969035,
                2130969036
            };
    /**
     * Six entries: 2130968978 to 2130968981 in a row, then 2130969000 and 2130969001.
     */
    public static final int[] attrIdsGroup109 = new int[]{
                2130968978, 2130968979, 2130968980, 2130968981, 2130969000, 2130969001
            };
    public static final int[] attrIdsGroup110 = new int[]{
                2130968984, 2130968985, 2130968986, 2130968993, 2130968994, 2130969002, 2130969003,
                2130969006
            };
    public static final int[] attrIdsGroup111 = new int[]{
                2130968959, 2130968990, 2130969016, 2130969017, 2130969018, 2130969034, 2130969037,
                2130969040
            };
    /**
     * Nineteen consecutive values, entry i being 2130968940 + i, so index 18 holds 2130968958; the
     * next value, 2130968959, begins group 111.
     */
    public static final int[] attrIdsGroup112 = new int[]{
                2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946,
                2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955,
                2130968956, 2130968957, 2130968958
            };
    public static final int[] attrIdsGroup113 = new int[]{
                2130968987
            };
    /**
     * Six entries: the run 2130968968 to 2130968972 at indexes 0 to 4, then 2130968983.
     */
    public static final int[] attrIdsGroup114 = new int[]{
                2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968983
            };

    /**
     * Private and empty, so no instance can be created from outside; every field is static and is
     * read through the class name.
     */
    private R$styleable() {
    }
}
