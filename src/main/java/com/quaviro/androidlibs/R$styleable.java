/*
 * Groups int arrays as public static final fields, one per name, with a private constructor so the
 * class itself is never instantiated. Within every array the entries are strictly ascending with
 * no repeats, so each value sits at exactly one index, while the same value often recurs across
 * arrays at different positions. Lengths range from zero for attrSetD to 125 for attrSetR. An
 * index into any of these arrays selects by position, so inserting, removing or reordering an
 * entry shifts the index of every later entry in that array.
 */
package com.quaviro.androidlibs;

public final class R$styleable {
  /**
   * 29 entries; the run 2130968754 to 2130968759 and the values 2130969066, 2130969223 and
   * 2130969298 recur in attrExtraGG, and 2130968814 recurs in attrSetK, attrSetT, attrSetU and
   * several later arrays.
   */
  public static final int[] attrSetA = new int[]{
    2130968628,
    2130968635,
    2130968636,
    2130968754,
    2130968755,
    2130968756,
    2130968757,
    2130968758,
    2130968759,
    2130968785,
    2130968794,
    2130968795,
    2130968814,
    2130968873,
    2130968879,
    2130968885,
    2130968886,
    2130968888,
    2130968898,
    2130968911,
    2130969066,
    2130969098,
    2130969118,
    2130969122,
    2130969123,
    2130969223,
    2130969226,
    2130969298,
    2130969308
  };

  /**
   * One entry, the same value that opens attrGroupF and attrGroupU, so 0 is its only valid index.
   */
  public static final int[] attrSetB = new int[]{
    16842931
  };

  /**
   * Single entry, equal to the first entry of attrSetX.
   */
  public static final int[] attrSetC = new int[]{
    16843071
  };

  /**
   * Zero-length array: its length is 0, and any index, even 0, throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] attrSetD = new int[]{
  };

  /**
   * Six entries; all but 2130968725 also appear in attrSetA, but at different indexes.
   */
  public static final int[] attrSetE = new int[]{
    2130968628,
    2130968635,
    2130968725,
    2130968873,
    2130969226,
    2130969308
  };

  public static final int[] attrSetF = new int[]{
    2130968832,
    2130968899
  };

  /**
   * Eight entries; 16842994 at index 0 also appears in attrExtraBB and attrExtraKK, at index 1 in
   * both.
   */
  public static final int[] attrSetG = new int[]{
    16842994,
    2130968676,
    2130968677,
    2130969055,
    2130969056,
    2130969095,
    2130969191,
    2130969193
  };

  /**
   * Six entries, identical in value and order to attrExtraX, so index i gives the same value in
   * both.
   */
  public static final int[] attrSetH = new int[]{
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };

  /**
   * Two entries; the second, 16843161, is index 0 of attrSetJ and the only entry of attrExtraY.
   */
  public static final int[] attrSetI = new int[]{
    16842960,
    16843161
  };

  public static final int[] attrSetJ = new int[]{
    16843161,
    16843849,
    16843850,
    16843851
  };

  /**
   * Eight entries; 16842964 at index 0 also opens attrExtraL and attrExtraII.
   */
  public static final int[] attrSetK = new int[]{
    16842964,
    16843919,
    16844096,
    2130968814,
    2130968833,
    2130969047,
    2130969048,
    2130969217
  };

  /**
   * Four entries from 2130969211 to 2130969215, with 2130969213 absent.
   */
  public static final int[] attrSetL = new int[]{
    2130969211,
    2130969212,
    2130969214,
    2130969215
  };

  public static final int[] attrSetM = new int[]{
    2130969043,
    2130969044
  };

  public static final int[] attrSetN = new int[]{
    16843033,
    2130969203,
    2130969296,
    2130969297
  };

  public static final int[] attrSetO = new int[]{
    16843074,
    2130969293,
    2130969294,
    2130969295
  };

  /**
   * Seven entries; 16842804 at index 0 also opens attrSetQ, attrSetY, attrExtraH and attrExtraFF.
   */
  public static final int[] attrSetP = new int[]{
    16842804,
    16843117,
    16843118,
    16843119,
    16843120,
    16843666,
    16843667
  };

  /**
   * 21 entries; 2130968858, 2130968867, 2130969258 and 2130969285 also form the last four entries
   * of attrExtraDD.
   */
  public static final int[] attrSetQ = new int[]{
    16842804,
    2130968623,
    2130968624,
    2130968625,
    2130968626,
    2130968627,
    2130968799,
    2130968800,
    2130968801,
    2130968802,
    2130968804,
    2130968805,
    2130968806,
    2130968807,
    2130968855,
    2130968858,
    2130968867,
    2130969032,
    2130969049,
    2130969258,
    2130969285
  };

  /**
   * The longest array, at 125 entries, so 124 is its last valid index; it starts with 16842839 and
   * 16842926, and from index 2 the values rise from 2130968576 with gaps.
   */
  public static final int[] attrSetR = new int[]{
    16842839,
    16842926,
    2130968576,
    2130968577,
    2130968578,
    2130968579,
    2130968580,
    2130968581,
    2130968582,
    2130968583,
    2130968584,
    2130968585,
    2130968586,
    2130968587,
    2130968588,
    2130968590,
    2130968591,
    2130968592,
    2130968593,
    2130968594,
    2130968595,
    2130968596,
    2130968597,
    2130968598,
    2130968599,
    2130968600,
    2130968601,
    2130968602,
    2130968603,
    2130968604,
    2130968605,
    2130968606,
    2130968610,
    2130968611,
    2130968612,
    2130968613,
    2130968614,
    2130968622,
    2130968654,
    2130968669,
    2130968670,
    2130968671,
    2130968672,
    2130968673,
    2130968678,
    2130968679,
    2130968690,
    2130968697,
    2130968731,
    2130968732,
    2130968733,
    2130968734,
    2130968735,
    2130968736,
    2130968737,
    2130968744,
    2130968745,
    2130968751,
    2130968766,
    2130968791,
    2130968792,
    2130968793,
    2130968796,
    2130968798,
    2130968809,
    2130968810,
    2130968811,
    2130968812,
    2130968813,
    2130968885,
    2130968897,
    2130969051,
    2130969052,
    2130969053,
    2130969054,
    2130969057,
    2130969058,
    2130969059,
    2130969060,
    2130969061,
    2130969062,
    2130969063,
    2130969064,
    2130969065,
    2130969108,
    2130969109,
    2130969110,
    2130969117,
    2130969119,
    2130969161,
    2130969164,
    2130969165,
    2130969166,
    2130969177,
    2130969178,
    2130969179,
    2130969180,
    2130969200,
    2130969201,
    2130969230,
    2130969269,
    2130969271,
    2130969272,
    2130969273,
    2130969275,
    2130969276,
    2130969277,
    2130969278,
    2130969281,
    2130969282,
    2130969310,
    2130969311,
    2130969312,
    2130969313,
    2130969321,
    2130969323,
    2130969324,
    2130969325,
    2130969326,
    2130969327,
    2130969328,
    2130969329,
    2130969330,
    2130969331,
    2130969332
  };

  public static final int[] attrSetS = new int[]{
    2130968629,
    2130968639,
    2130968641,
    2130969090,
    2130969101
  };

  public static final int[] attrSetT = new int[]{
    2130968637,
    2130968814,
    2130968843,
    2130968844,
    2130968845,
    2130968846,
    2130968847,
    2130968880
  };

  public static final int[] attrSetU = new int[]{
    2130968637,
    2130968814,
    2130968903,
    2130968906,
    2130968908,
    2130968909,
    2130968912,
    2130968924,
    2130968925,
    2130968926,
    2130969031,
    2130969093
  };

  /**
   * 11 entries; its closing pair, 2130969181 and 2130969184, makes up all of attrExtraF and recurs
   * in attrSetY, attrGroupJ, attrGroupY, attrExtraC and attrExtraEE.
   */
  public static final int[] attrSetV = new int[]{
    16843840,
    2130968637,
    2130968645,
    2130968646,
    2130968647,
    2130968648,
    2130968650,
    2130968651,
    2130968652,
    2130969181,
    2130969184
  };

  /**
   * One entry, so 0 is the only valid index.
   */
  public static final int[] attrSetW = new int[]{
    2130968615
  };

  /**
   * 13 entries; its first value matches attrSetC's only entry, and its second, 16843072, also
   * appears in attrExtraGG.
   */
  public static final int[] attrSetX = new int[]{
    16843071,
    16843072,
    2130968682,
    2130968683,
    2130968684,
    2130968686,
    2130968687,
    2130968688,
    2130968760,
    2130968761,
    2130968762,
    2130968763,
    2130968764
  };

  /**
   * 40 entries, so valid indexes run from 0 to 39.
   */
  public static final int[] attrSetY = new int[]{
    16842804,
    16842904,
    16842923,
    16843039,
    16843087,
    16843237,
    2130968693,
    2130968694,
    2130968696,
    2130968698,
    2130968699,
    2130968700,
    2130968702,
    2130968703,
    2130968704,
    2130968705,
    2130968706,
    2130968707,
    2130968708,
    2130968713,
    2130968714,
    2130968715,
    2130968717,
    2130968718,
    2130968719,
    2130968720,
    2130968721,
    2130968722,
    2130968723,
    2130968724,
    2130968825,
    2130968878,
    2130968889,
    2130968893,
    2130969171,
    2130969181,
    2130969184,
    2130969189,
    2130969283,
    2130969286
  };

  /**
   * Six entries; the last, 2130969195, is also the last entry of attrGroupZ.
   */
  public static final int[] attrSetZ = new int[]{
    2130968692,
    2130968709,
    2130968710,
    2130968711,
    2130969194,
    2130969195
  };

  /**
   * 16 entries; 2130969298 near the end is shared with attrSetA and attrExtraGG.
   */
  public static final int[] attrGroupA = new int[]{
    2130968728,
    2130968729,
    2130968765,
    2130968834,
    2130968835,
    2130968836,
    2130968837,
    2130968838,
    2130968839,
    2130968840,
    2130969172,
    2130969174,
    2130969218,
    2130969298,
    2130969299,
    2130969309
  };

  public static final int[] attrGroupB = new int[]{
    2130969038,
    2130969039
  };

  /**
   * Three entries; 16843173 at index 0 also opens attrGroupS.
   */
  public static final int[] attrGroupC = new int[]{
    16843173,
    16843551,
    2130968616
  };

  /**
   * Four entries; 2130968680 at index 2 is also index 0 of attrExtraD.
   */
  public static final int[] attrGroupD = new int[]{
    16843015,
    2130968674,
    2130968680,
    2130968681
  };

  public static final int[] attrGroupE = new int[]{
    2130968927,
    2130969216
  };

  public static final int[] attrGroupF = new int[]{
    16842931,
    2130969035,
    2130969036,
    2130969037,
    2130969040,
    2130969041,
    2130969042
  };

  public static final int[] attrGroupG = new int[]{
    2130968620,
    2130968621,
    2130968642,
    2130968730,
    2130968803,
    2130968870,
    2130969199,
    2130969289
  };

  public static final int[] attrGroupH = new int[]{
    2130968814,
    2130968841,
    2130968878,
    2130969189,
    2130969192
  };

  /**
   * Two entries; attrGroupK holds only the first of them, 2130968643.
   */
  public static final int[] attrGroupI = new int[]{
    2130968643,
    2130968644
  };

  /**
   * 16 entries, ending with 2130969319, which appears in no other array here.
   */
  public static final int[] attrGroupJ = new int[]{
    2130968637,
    2130968638,
    2130968653,
    2130968814,
    2130968825,
    2130968848,
    2130968849,
    2130968878,
    2130968887,
    2130969091,
    2130969121,
    2130969171,
    2130969181,
    2130969184,
    2130969189,
    2130969319
  };

  public static final int[] attrGroupK = new int[]{
    2130968643
  };

  public static final int[] attrGroupL = new int[]{
    2130968920,
    2130969050
  };

  /**
   * Seven consecutive values, 2130968859 through 2130968865.
   */
  public static final int[] attrGroupM = new int[]{
    2130968859,
    2130968860,
    2130968861,
    2130968862,
    2130968863,
    2130968864,
    2130968865
  };

  /**
   * Ten entries; 2130968867 also appears in attrSetQ and attrExtraDD.
   */
  public static final int[] attrGroupN = new int[]{
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130968857,
    2130968866,
    2130968867,
    2130968868,
    2130969318
  };

  public static final int[] attrGroupO = new int[]{
    16843017,
    16843264,
    2130968869
  };

  /**
   * Three entries; attrGroupQ is this array without 16842960, so the value at index 2 here sits at
   * index 1 there.
   */
  public static final int[] attrGroupP = new int[]{
    16842755,
    16842960,
    16842961
  };

  public static final int[] attrGroupQ = new int[]{
    16842755,
    16842961
  };

  /**
   * 12 entries, ending in the four consecutive values 16844048 to 16844051.
   */
  public static final int[] attrGroupR = new int[]{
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

  public static final int[] attrGroupS = new int[]{
    16843173,
    16844052
  };

  public static final int[] attrGroupT = new int[]{
    16842927,
    16842948,
    16843046,
    16843047,
    16843048,
    2130968795,
    2130968797,
    2130969092,
    2130969188
  };

  public static final int[] attrGroupU = new int[]{
    16842931,
    16842996,
    16842997,
    16843137
  };

  public static final int[] attrGroupV = new int[]{
    16843436,
    16843437
  };

  /**
   * Four consecutive values, 2130968630 through 2130968633.
   */
  public static final int[] attrGroupW = new int[]{
    2130968630,
    2130968631,
    2130968632,
    2130968633
  };

  /**
   * Five consecutive values, 2130969068 through 2130969072.
   */
  public static final int[] attrGroupX = new int[]{
    2130969068,
    2130969069,
    2130969070,
    2130969071,
    2130969072
  };

  /**
   * 20 entries; the first four, 16843191 to 16843194, also open attrExtraB.
   */
  public static final int[] attrGroupY = new int[]{
    16843191,
    16843192,
    16843193,
    16843194,
    16843237,
    2130968637,
    2130968638,
    2130968773,
    2130968814,
    2130968888,
    2130968890,
    2130968891,
    2130968892,
    2130968894,
    2130968895,
    2130969171,
    2130969181,
    2130969184,
    2130969219,
    2130969220
  };

  public static final int[] attrGroupZ = new int[]{
    2130968691,
    2130969195
  };

  public static final int[] attrExtraA = new int[]{
    16843277,
    2130968786,
    2130968787,
    2130968788,
    2130968789,
    2130969163,
    2130969333,
    2130969334,
    2130969335
  };

  public static final int[] attrExtraB = new int[]{
    16843191,
    16843192,
    16843193,
    16843194,
    2130968904,
    2130968913,
    2130968914,
    2130968921,
    2130968922,
    2130968926
  };

  public static final int[] attrExtraC = new int[]{
    16843237,
    2130968685,
    2130968693,
    2130968695,
    2130969171,
    2130969181,
    2130969184,
    2130969213,
    2130969219,
    2130969220
  };

  /**
   * Two entries; 2130969320 at index 1 is the only entry of both attrExtraE and attrExtraAA.
   */
  public static final int[] attrExtraD = new int[]{
    2130968680,
    2130969320
  };

  public static final int[] attrExtraE = new int[]{
    2130969320
  };

  public static final int[] attrExtraF = new int[]{
    2130969181,
    2130969184
  };

  /**
   * Two entries; attrExtraH holds these same values shifted to indexes 1 and 2, behind 16842804.
   */
  public static final int[] attrExtraG = new int[]{
    16844159,
    2130969049
  };

  public static final int[] attrExtraH = new int[]{
    16842804,
    16844159,
    2130969049
  };

  /**
   * Six entries; the first five also appear in attrExtraJ, but at indexes 1, 2, 4, 5 and 6 there.
   */
  public static final int[] attrExtraI = new int[]{
    16842766,
    16842960,
    16843156,
    16843230,
    16843231,
    16843232
  };

  /**
   * 23 entries, so valid indexes run from 0 to 22.
   */
  public static final int[] attrExtraJ = new int[]{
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
    2130968589,
    2130968607,
    2130968609,
    2130968617,
    2130968753,
    2130968894,
    2130968895,
    2130969102,
    2130969187,
    2130969314
  };

  public static final int[] attrExtraK = new int[]{
    16842926,
    16843052,
    16843053,
    16843054,
    16843055,
    16843056,
    16843057,
    2130969120,
    2130969221
  };

  /**
   * 21 entries; 2130968814 at index 3 is one of the values most often shared across these arrays.
   */
  public static final int[] attrExtraL = new int[]{
    16842964,
    16842973,
    16843039,
    2130968814,
    2130968872,
    2130968903,
    2130968905,
    2130968907,
    2130968908,
    2130968909,
    2130968910,
    2130968913,
    2130968914,
    2130968915,
    2130968916,
    2130968917,
    2130968918,
    2130968919,
    2130968923,
    2130968926,
    2130969093
  };

  public static final int[] attrExtraM = new int[]{
    16843126,
    16843465,
    2130969103
  };

  public static final int[] attrExtraN = new int[]{
    2130969210
  };

  public static final int[] attrExtraO = new int[]{
    2130969104,
    2130969107
  };

  public static final int[] attrExtraP = new int[]{
    16842948,
    16842987,
    16842993,
    2130968850,
    2130968851,
    2130968852,
    2130968853,
    2130968854,
    2130969034,
    2130969168,
    2130969198,
    2130969204
  };

  public static final int[] attrExtraQ = new int[]{
    2130968900
  };

  public static final int[] attrExtraR = new int[]{
    2130968649
  };

  public static final int[] attrExtraS = new int[]{
    16842970,
    16843039,
    16843296,
    16843364,
    2130968718,
    2130968752,
    2130968790,
    2130968871,
    2130968896,
    2130969033,
    2130969158,
    2130969159,
    2130969175,
    2130969176,
    2130969222,
    2130969227,
    2130969322
  };

  /**
   * Ten entries from 2130968768 to 2130968778, with 2130968773 absent; that value appears in
   * attrGroupY.
   */
  public static final int[] attrExtraT = new int[]{
    2130968768,
    2130968769,
    2130968770,
    2130968771,
    2130968772,
    2130968774,
    2130968775,
    2130968776,
    2130968777,
    2130968778
  };

  /**
   * Two consecutive values, 2130969196 and 2130969197.
   */
  public static final int[] attrExtraU = new int[]{
    2130969196,
    2130969197
  };

  public static final int[] attrExtraV = new int[]{
    16843039,
    2130968608,
    2130968618,
    2130968634,
    2130968814,
    2130969088
  };

  public static final int[] attrExtraW = new int[]{
    16842930,
    16843126,
    16843131,
    16843362,
    2130969118
  };

  public static final int[] attrExtraX = new int[]{
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };

  public static final int[] attrExtraY = new int[]{
    16843161
  };

  public static final int[] attrExtraZ = new int[]{
    16843044,
    16843045,
    16843074,
    2130969190,
    2130969202,
    2130969228,
    2130969229,
    2130969231,
    2130969290,
    2130969291,
    2130969292,
    2130969315,
    2130969316,
    2130969317
  };

  public static final int[] attrExtraAA = new int[]{
    2130969320
  };

  public static final int[] attrExtraBB = new int[]{
    16842754,
    16842994,
    16843087
  };

  /**
   * 25 entries from 2130969232 to 2130969257 in steps of one, except that 2130969254 is absent.
   */
  public static final int[] attrExtraCC = new int[]{
    2130969232,
    2130969233,
    2130969234,
    2130969235,
    2130969236,
    2130969237,
    2130969238,
    2130969239,
    2130969240,
    2130969241,
    2130969242,
    2130969243,
    2130969244,
    2130969245,
    2130969246,
    2130969247,
    2130969248,
    2130969249,
    2130969250,
    2130969251,
    2130969252,
    2130969253,
    2130969255,
    2130969256,
    2130969257
  };

  /**
   * 16 entries; the last four match entries of attrSetQ.
   */
  public static final int[] attrExtraDD = new int[]{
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
    2130968858,
    2130968867,
    2130969258,
    2130969285
  };

  /**
   * 50 entries, so valid indexes run from 0 to 49.
   */
  public static final int[] attrExtraEE = new int[]{
    16842906,
    16843088,
    2130968659,
    2130968660,
    2130968661,
    2130968662,
    2130968663,
    2130968664,
    2130968665,
    2130968666,
    2130968667,
    2130968668,
    2130968779,
    2130968780,
    2130968781,
    2130968782,
    2130968783,
    2130968784,
    2130968817,
    2130968818,
    2130968819,
    2130968820,
    2130968821,
    2130968822,
    2130968826,
    2130968827,
    2130968828,
    2130968829,
    2130968830,
    2130968831,
    2130968874,
    2130968875,
    2130968876,
    2130968877,
    2130968881,
    2130968882,
    2130968883,
    2130968884,
    2130969111,
    2130969112,
    2130969113,
    2130969114,
    2130969115,
    2130969181,
    2130969184,
    2130969205,
    2130969206,
    2130969207,
    2130969208,
    2130969209
  };

  public static final int[] attrExtraFF = new int[]{
    16842804,
    2130968823,
    2130968824
  };

  /**
   * 30 entries; its first two values precede the 2130968675-upward run, and several values are
   * shared with attrSetA.
   */
  public static final int[] attrExtraGG = new int[]{
    16842927,
    16843072,
    2130968675,
    2130968726,
    2130968727,
    2130968754,
    2130968755,
    2130968756,
    2130968757,
    2130968758,
    2130968759,
    2130969066,
    2130969067,
    2130969089,
    2130969093,
    2130969096,
    2130969097,
    2130969118,
    2130969223,
    2130969224,
    2130969225,
    2130969298,
    2130969300,
    2130969301,
    2130969302,
    2130969303,
    2130969304,
    2130969305,
    2130969306,
    2130969307
  };

  /**
   * Five entries; 16842970 at index 1 also appears in attrExtraS.
   */
  public static final int[] attrExtraHH = new int[]{
    16842752,
    16842970,
    2130969105,
    2130969106,
    2130969287
  };

  public static final int[] attrExtraII = new int[]{
    16842964,
    2130968637,
    2130968638
  };

  public static final int[] attrExtraJJ = new int[]{
    16842948
  };

  /**
   * Three entries; its first, 16842960, also appears in attrSetI, attrGroupP, attrExtraI and
   * attrExtraJ.
   */
  public static final int[] attrExtraKK = new int[]{
    16842960,
    16842994,
    16842995
  };

  /**
   * Private and empty, so the arrays can only be reached as static fields through the class name.
   */
  private R$styleable() {
  }
}
