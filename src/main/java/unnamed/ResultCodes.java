/*
 * Abstract base for task result codes. It holds one protected constant per value from 0x20000
 * through 0x20042, each named by its decimal value. Each subclass returns one of these from
 * getCode and repeats it as TASK_CODE, while the matching worker's getTaskId returns the same
 * number negated.
 */
package unnamed;

public abstract class ResultCodes extends BaseCode
{

	/**
	 * Takes no arguments, so subclasses pass nothing up and store their worker in their own
	 * constructors.
	 */
	public ResultCodes()
	{
	}
	
	/**
	 * Base of the range. A code's offset from it is its last two hex digits, so 0x2002d is 131072
	 * + 45 = 131117.
	 */
	protected static final int CODE_131072 = 0x20000;
    protected static final int CODE_131073 = 0x20001;
    protected static final int CODE_131074 = 0x20002;
    protected static final int CODE_131075 = 0x20003;
    protected static final int CODE_131076 = 0x20004;
    protected static final int CODE_131077 = 0x20005;
    protected static final int CODE_131078 = 0x20006;
    protected static final int CODE_131079 = 0x20007;
    protected static final int CODE_131080 = 0x20008;
    protected static final int CODE_131081 = 0x20009;
    protected static final int CODE_131082 = 0x2000a;
    protected static final int CODE_131083 = 0x2000b;
    protected static final int CODE_131084 = 0x2000c;
    protected static final int CODE_131085 = 0x2000d;
    protected static final int CODE_131086 = 0x2000e;
    protected static final int CODE_131087 = 0x2000f;
    protected static final int CODE_131088 = 0x20010;
    /**
     * Used by CloudFilesOperCode; CloudFilesOperWorker's task id is -131089.
     */
    protected static final int CODE_131089 = 0x20011;
    protected static final int CODE_131090 = 0x20012;
    /**
     * Used by StringTaskCode; StringTaskWorker's task id is -131075.
     */
    protected static final int CODE_131091 = 0x20013;
    protected static final int CODE_131092 = 0x20014;
    protected static final int CODE_131093 = 0x20015;
    protected static final int CODE_131094 = 0x20016;
    protected static final int CODE_131095 = 0x20017;
    protected static final int CODE_131096 = 0x20018;
    protected static final int CODE_131097 = 0x20019;
    protected static final int CODE_131098 = 0x2001a;
    protected static final int CODE_131099 = 0x2001b;
    protected static final int CODE_131100 = 0x2001c;
    protected static final int CODE_131101 = 0x2001d;
    protected static final int CODE_131102 = 0x2001e;
    protected static final int CODE_131103 = 0x2001f;
    protected static final int CODE_131104 = 0x20020;
    protected static final int CODE_131105 = 0x20021;
    protected static final int CODE_131106 = 0x20022;
    protected static final int CODE_131107 = 0x20023;
    protected static final int CODE_131108 = 0x20024;
    protected static final int CODE_131109 = 0x20025;
    protected static final int CODE_131110 = 0x20026;
    protected static final int CODE_131111 = 0x20027;
    /**
     * Used by ItemCheckTaskCode; ItemCheckWorker's task id is -131112.
     */
    protected static final int CODE_131112 = 0x20028;
    protected static final int CODE_131113 = 0x20029;
    protected static final int CODE_131114 = 0x2002a;
    protected static final int CODE_131115 = 0x2002b;
    protected static final int CODE_131116 = 0x2002c;
    /**
     * Used by ConfigTaskCode; ConfigTaskWorker's task id is -131117.
     */
    protected static final int CODE_131117 = 0x2002d;
    protected static final int CODE_131118 = 0x2002e;
    protected static final int CODE_131119 = 0x2002f;
    protected static final int CODE_131120 = 0x20030;
    protected static final int CODE_131121 = 0x20031;
    protected static final int CODE_131122 = 0x20032;
    protected static final int CODE_131123 = 0x20033;
    protected static final int CODE_131124 = 0x20034;
    protected static final int CODE_131125 = 0x20035;
    protected static final int CODE_131126 = 0x20036;
    protected static final int CODE_131127 = 0x20037;
    protected static final int CODE_131128 = 0x20038;
    /**
     * Used by SettingTaskCode; SettingWorker's task id is -131129.
     */
    protected static final int CODE_131129 = 0x20039;
    protected static final int CODE_131130 = 0x2003a;
    protected static final int CODE_131131 = 0x2003b;
    protected static final int CODE_131132 = 0x2003c;
    protected static final int CODE_131133 = 0x2003d;
    protected static final int CODE_131134 = 0x2003e;
    protected static final int CODE_131135 = 0x2003f;
    protected static final int CODE_131136 = 0x20040;
    /**
     * Used by RecordTaskCode; RecordWorker's task id is -131137.
     */
    protected static final int CODE_131137 = 0x20041;
    /**
     * The last constant is 0x42 above the base, which gives 67 constants in all.
     */
    protected static final int CODE_131138 = 0x20042;
    
    
    
}
