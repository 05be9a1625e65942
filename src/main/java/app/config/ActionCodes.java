/*
 * Integer action codes and level constants, together with two boolean flags, held as compile-time
 * constants with no logic. Each ACTION_CODE_ name ends in the number it holds, so the codes run in
 * steps of one from 100 to 124. The ALT fields repeat values that already exist, so code testing
 * one name also matches its twin.
 */
package app.config;

public class ActionCodes {
    /**
     * Both flags are compile-time constants, so any branch on them is fixed when the code is
     * built.
     */
    public static final boolean FEATURE_DISABLED_FLAG = false;
    public static final boolean FEATURE_ENABLED_FLAG = false;
    public static final int ACTION_CODE_100 = 100;
    public static final int ACTION_CODE_101 = 101;
    public static final int ACTION_CODE_102 = 102;
    public static final int ACTION_CODE_103 = 103;
    public static final int ACTION_CODE_104 = 104;
    public static final int ACTION_CODE_105 = 105;
    public static final int ACTION_CODE_106 = 106;
    public static final int ACTION_CODE_107 = 107;
    public static final int ACTION_CODE_108 = 108;
    public static final int ACTION_CODE_109 = 109;
    public static final int ACTION_CODE_110 = 110;
    public static final int ACTION_CODE_111 = 111;
    public static final int ACTION_CODE_112 = 112;
    public static final int ACTION_CODE_113 = 113;
    public static final int ACTION_CODE_114 = 114;
    public static final int ACTION_CODE_115 = 115;
    public static final int ACTION_CODE_116 = 116;
    public static final int ACTION_CODE_117 = 117;
    public static final int ACTION_CODE_118 = 118;
    public static final int ACTION_CODE_119 = 119;
    public static final int ACTION_CODE_120 = 120;
    public static final int ACTION_CODE_121 = 121;
    public static final int ACTION_CODE_122 = 122;
    public static final int ACTION_CODE_123 = 123;
    public static final int ACTION_CODE_124 = 124;

    /**
     * Levels 0 to 3; their values overlap the ALT levels below.
     */
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;

    // 魔法值
    public static final int ACTION_CODE_101_ALT = 101;
    /**
     * Equal to LEVEL_0, LEVEL_1 and LEVEL_2, so an int compare cannot tell a level from its ALT
     * twin.
     */
    public static final int LEVEL_0_ALT = 0;
    public static final int LEVEL_1_ALT = 1;
    public static final int LEVEL_2_ALT = 2;
}
