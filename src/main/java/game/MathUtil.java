package game;

import app.main2.GameCanvas;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class MathUtil
{
	private static short[] sinTable;
	private static Random   random;
	private static short[] cosTable;
	private static int[]    tanTable;
	private static int[]    constants;
	
	public static final int sin(int angle) {
		if ((angle = normalizeAngle(angle)) >= 0 && angle < constants[173]) {
			return MathUtil.sinTable[angle];
		}
		if (angle >= constants[173] && angle < constants[176]) {
			return MathUtil.sinTable[constants[176] - angle];
		}
		if (angle >= constants[176] && angle < constants[177]) {
			return -MathUtil.sinTable[angle - constants[176]];
		}
		return -MathUtil.sinTable[constants[178] - angle];
	}
	
	public static boolean inRect(final int x, final int y, final int rx, final int ry, final int rw, final int rh) {
		return (x >= rx && x < rx + rw && y >= ry && y < ry + rh) ? (constants[1] != 0) : (constants[174] != 0);
	}
	
	public static void flipPosition(final Graphics2 g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(constants[174], constants[174], GameCanvas.screenW, GameCanvas.screenH);
	}
	
	public static final int cos(int angle) {
		if ((angle = normalizeAngle(angle)) >= 0 && angle < constants[173]) {
			return MathUtil.cosTable[angle];
		}
		if (angle >= constants[173] && angle < constants[176]) {
			return -MathUtil.cosTable[constants[176] - angle];
		}
		if (angle >= constants[176] && angle < constants[177]) {
			return -MathUtil.cosTable[angle - constants[176]];
		}
		return MathUtil.cosTable[constants[178] - angle];
	}
	
	public static DataInputStream openResource(final String name) {
		DataInputStream dis = null;
		final InputStream is;
		if ((is = "".getClass().getResourceAsStream(name)) != null) {
			dis = new DataInputStream(is);
		}
		return dis;
	}
	
	public static String[] splitString(final String str, final String regex, final int idx) {
		final int i;
		String[] arr;
		if ((i = str.indexOf(regex)) >= 0) {
			arr = splitString(str.substring(i + regex.length()), regex, idx + constants[1]);
		}
		else {
			arr = new String[idx + constants[1]];
		}
		arr[idx] = str.substring(constants[174], (i >= 0) ? i : str.length());
		return arr;
	}
	
	public static final int normalizeAngle(int angle) {
		if (angle >= constants[178]) {
			angle -= constants[178];
		}
		if (angle < 0) {
			angle += constants[178];
		}
		return angle;
	}
	
	public static void _cinitclone() {
		MathUtil.constants = new int[179];
		MathUtil.constants[0] = 91;
		MathUtil.constants[1] = 1;
		MathUtil.constants[2] = 18;
		MathUtil.constants[3] = 2;
		MathUtil.constants[4] = 36;
		MathUtil.constants[5] = 3;
		MathUtil.constants[6] = 54;
		MathUtil.constants[7] = 4;
		MathUtil.constants[8] = 71;
		MathUtil.constants[9] = 5;
		MathUtil.constants[10] = 89;
		MathUtil.constants[11] = 6;
		MathUtil.constants[12] = 107;
		MathUtil.constants[13] = 7;
		MathUtil.constants[14] = 125;
		MathUtil.constants[15] = 8;
		MathUtil.constants[16] = 143;
		MathUtil.constants[17] = 9;
		MathUtil.constants[18] = 160;
		MathUtil.constants[19] = 10;
		MathUtil.constants[20] = 178;
		MathUtil.constants[21] = 11;
		MathUtil.constants[22] = 195;
		MathUtil.constants[23] = 12;
		MathUtil.constants[24] = 213;
		MathUtil.constants[25] = 13;
		MathUtil.constants[26] = 230;
		MathUtil.constants[27] = 14;
		MathUtil.constants[28] = 248;
		MathUtil.constants[29] = 15;
		MathUtil.constants[30] = 265;
		MathUtil.constants[31] = 16;
		MathUtil.constants[32] = 282;
		MathUtil.constants[33] = 17;
		MathUtil.constants[34] = 299;
		MathUtil.constants[35] = 316;
		MathUtil.constants[36] = 19;
		MathUtil.constants[37] = 333;
		MathUtil.constants[38] = 20;
		MathUtil.constants[39] = 350;
		MathUtil.constants[40] = 21;
		MathUtil.constants[41] = 367;
		MathUtil.constants[42] = 22;
		MathUtil.constants[43] = 384;
		MathUtil.constants[44] = 23;
		MathUtil.constants[45] = 400;
		MathUtil.constants[46] = 24;
		MathUtil.constants[47] = 416;
		MathUtil.constants[48] = 25;
		MathUtil.constants[49] = 433;
		MathUtil.constants[50] = 26;
		MathUtil.constants[51] = 449;
		MathUtil.constants[52] = 27;
		MathUtil.constants[53] = 465;
		MathUtil.constants[54] = 28;
		MathUtil.constants[55] = 481;
		MathUtil.constants[56] = 29;
		MathUtil.constants[57] = 496;
		MathUtil.constants[58] = 30;
		MathUtil.constants[59] = 512;
		MathUtil.constants[60] = 31;
		MathUtil.constants[61] = 527;
		MathUtil.constants[62] = 32;
		MathUtil.constants[63] = 543;
		MathUtil.constants[64] = 33;
		MathUtil.constants[65] = 558;
		MathUtil.constants[66] = 34;
		MathUtil.constants[67] = 573;
		MathUtil.constants[68] = 35;
		MathUtil.constants[69] = 587;
		MathUtil.constants[70] = 602;
		MathUtil.constants[71] = 37;
		MathUtil.constants[72] = 616;
		MathUtil.constants[73] = 38;
		MathUtil.constants[74] = 630;
		MathUtil.constants[75] = 39;
		MathUtil.constants[76] = 644;
		MathUtil.constants[77] = 40;
		MathUtil.constants[78] = 658;
		MathUtil.constants[79] = 41;
		MathUtil.constants[80] = 672;
		MathUtil.constants[81] = 42;
		MathUtil.constants[82] = 685;
		MathUtil.constants[83] = 43;
		MathUtil.constants[84] = 698;
		MathUtil.constants[85] = 44;
		MathUtil.constants[86] = 711;
		MathUtil.constants[87] = 45;
		MathUtil.constants[88] = 724;
		MathUtil.constants[89] = 46;
		MathUtil.constants[90] = 737;
		MathUtil.constants[91] = 47;
		MathUtil.constants[92] = 749;
		MathUtil.constants[93] = 48;
		MathUtil.constants[94] = 761;
		MathUtil.constants[95] = 49;
		MathUtil.constants[96] = 773;
		MathUtil.constants[97] = 50;
		MathUtil.constants[98] = 784;
		MathUtil.constants[99] = 51;
		MathUtil.constants[100] = 796;
		MathUtil.constants[101] = 52;
		MathUtil.constants[102] = 807;
		MathUtil.constants[103] = 53;
		MathUtil.constants[104] = 818;
		MathUtil.constants[105] = 828;
		MathUtil.constants[106] = 55;
		MathUtil.constants[107] = 839;
		MathUtil.constants[108] = 56;
		MathUtil.constants[109] = 849;
		MathUtil.constants[110] = 57;
		MathUtil.constants[111] = 859;
		MathUtil.constants[112] = 58;
		MathUtil.constants[113] = 868;
		MathUtil.constants[114] = 59;
		MathUtil.constants[115] = 878;
		MathUtil.constants[116] = 60;
		MathUtil.constants[117] = 887;
		MathUtil.constants[118] = 61;
		MathUtil.constants[119] = 896;
		MathUtil.constants[120] = 62;
		MathUtil.constants[121] = 904;
		MathUtil.constants[122] = 63;
		MathUtil.constants[123] = 912;
		MathUtil.constants[124] = 64;
		MathUtil.constants[125] = 920;
		MathUtil.constants[126] = 65;
		MathUtil.constants[127] = 928;
		MathUtil.constants[128] = 66;
		MathUtil.constants[129] = 935;
		MathUtil.constants[130] = 67;
		MathUtil.constants[131] = 943;
		MathUtil.constants[132] = 68;
		MathUtil.constants[133] = 949;
		MathUtil.constants[134] = 69;
		MathUtil.constants[135] = 956;
		MathUtil.constants[136] = 70;
		MathUtil.constants[137] = 962;
		MathUtil.constants[138] = 968;
		MathUtil.constants[139] = 72;
		MathUtil.constants[140] = 974;
		MathUtil.constants[141] = 73;
		MathUtil.constants[142] = 979;
		MathUtil.constants[143] = 74;
		MathUtil.constants[144] = 984;
		MathUtil.constants[145] = 75;
		MathUtil.constants[146] = 989;
		MathUtil.constants[147] = 76;
		MathUtil.constants[148] = 994;
		MathUtil.constants[149] = 77;
		MathUtil.constants[150] = 998;
		MathUtil.constants[151] = 78;
		MathUtil.constants[152] = 1002;
		MathUtil.constants[153] = 79;
		MathUtil.constants[154] = 1005;
		MathUtil.constants[155] = 80;
		MathUtil.constants[156] = 1008;
		MathUtil.constants[157] = 81;
		MathUtil.constants[158] = 1011;
		MathUtil.constants[159] = 82;
		MathUtil.constants[160] = 1014;
		MathUtil.constants[161] = 83;
		MathUtil.constants[162] = 1016;
		MathUtil.constants[163] = 84;
		MathUtil.constants[164] = 1018;
		MathUtil.constants[165] = 85;
		MathUtil.constants[166] = -3 & 0x3FE;
		MathUtil.constants[167] = 1 ^ 0x57;
		MathUtil.constants[168] = 1022;
		MathUtil.constants[169] = 87;
		MathUtil.constants[170] = 1023;
		MathUtil.constants[171] = 88;
		MathUtil.constants[172] = 1024;
		MathUtil.constants[173] = 90;
		MathUtil.constants[174] = 0;
		MathUtil.constants[175] = Integer.MAX_VALUE;
		MathUtil.constants[176] = 180;
		MathUtil.constants[177] = 270;
		MathUtil.constants[178] = 360;
		// sine of 0..90 degrees, scaled by 1024
		(MathUtil.sinTable = new short[MathUtil.constants[0]])[MathUtil.constants[1]] = (short)MathUtil.constants[2];
		MathUtil.sinTable[MathUtil.constants[3]] = (short)MathUtil.constants[4];
		MathUtil.sinTable[MathUtil.constants[5]] = (short)MathUtil.constants[6];
		MathUtil.sinTable[MathUtil.constants[7]] = (short)MathUtil.constants[8];
		MathUtil.sinTable[MathUtil.constants[9]] = (short)MathUtil.constants[10];
		MathUtil.sinTable[MathUtil.constants[11]] = (short)MathUtil.constants[12];
		MathUtil.sinTable[MathUtil.constants[13]] = (short)MathUtil.constants[14];
		MathUtil.sinTable[MathUtil.constants[15]] = (short)MathUtil.constants[16];
		MathUtil.sinTable[MathUtil.constants[17]] = (short)MathUtil.constants[18];
		MathUtil.sinTable[MathUtil.constants[19]] = (short)MathUtil.constants[20];
		MathUtil.sinTable[MathUtil.constants[21]] = (short)MathUtil.constants[22];
		MathUtil.sinTable[MathUtil.constants[23]] = (short)MathUtil.constants[24];
		MathUtil.sinTable[MathUtil.constants[25]] = (short)MathUtil.constants[26];
		MathUtil.sinTable[MathUtil.constants[27]] = (short)MathUtil.constants[28];
		MathUtil.sinTable[MathUtil.constants[29]] = (short)MathUtil.constants[30];
		MathUtil.sinTable[MathUtil.constants[31]] = (short)MathUtil.constants[32];
		MathUtil.sinTable[MathUtil.constants[33]] = (short)MathUtil.constants[34];
		MathUtil.sinTable[MathUtil.constants[2]] = (short)MathUtil.constants[35];
		MathUtil.sinTable[MathUtil.constants[36]] = (short)MathUtil.constants[37];
		MathUtil.sinTable[MathUtil.constants[38]] = (short)MathUtil.constants[39];
		MathUtil.sinTable[MathUtil.constants[40]] = (short)MathUtil.constants[41];
		MathUtil.sinTable[MathUtil.constants[42]] = (short)MathUtil.constants[43];
		MathUtil.sinTable[MathUtil.constants[44]] = (short)MathUtil.constants[45];
		MathUtil.sinTable[MathUtil.constants[46]] = (short)MathUtil.constants[47];
		MathUtil.sinTable[MathUtil.constants[48]] = (short)MathUtil.constants[49];
		MathUtil.sinTable[MathUtil.constants[50]] = (short)MathUtil.constants[51];
		MathUtil.sinTable[MathUtil.constants[52]] = (short)MathUtil.constants[53];
		MathUtil.sinTable[MathUtil.constants[54]] = (short)MathUtil.constants[55];
		MathUtil.sinTable[MathUtil.constants[56]] = (short)MathUtil.constants[57];
		MathUtil.sinTable[MathUtil.constants[58]] = (short)MathUtil.constants[59];
		MathUtil.sinTable[MathUtil.constants[60]] = (short)MathUtil.constants[61];
		MathUtil.sinTable[MathUtil.constants[62]] = (short)MathUtil.constants[63];
		MathUtil.sinTable[MathUtil.constants[64]] = (short)MathUtil.constants[65];
		MathUtil.sinTable[MathUtil.constants[66]] = (short)MathUtil.constants[67];
		MathUtil.sinTable[MathUtil.constants[68]] = (short)MathUtil.constants[69];
		MathUtil.sinTable[MathUtil.constants[4]] = (short)MathUtil.constants[70];
		MathUtil.sinTable[MathUtil.constants[71]] = (short)MathUtil.constants[72];
		MathUtil.sinTable[MathUtil.constants[73]] = (short)MathUtil.constants[74];
		MathUtil.sinTable[MathUtil.constants[75]] = (short)MathUtil.constants[76];
		MathUtil.sinTable[MathUtil.constants[77]] = (short)MathUtil.constants[78];
		MathUtil.sinTable[MathUtil.constants[79]] = (short)MathUtil.constants[80];
		MathUtil.sinTable[MathUtil.constants[81]] = (short)MathUtil.constants[82];
		MathUtil.sinTable[MathUtil.constants[83]] = (short)MathUtil.constants[84];
		MathUtil.sinTable[MathUtil.constants[85]] = (short)MathUtil.constants[86];
		MathUtil.sinTable[MathUtil.constants[87]] = (short)MathUtil.constants[88];
		MathUtil.sinTable[MathUtil.constants[89]] = (short)MathUtil.constants[90];
		MathUtil.sinTable[MathUtil.constants[91]] = (short)MathUtil.constants[92];
		MathUtil.sinTable[MathUtil.constants[93]] = (short)MathUtil.constants[94];
		MathUtil.sinTable[MathUtil.constants[95]] = (short)MathUtil.constants[96];
		MathUtil.sinTable[MathUtil.constants[97]] = (short)MathUtil.constants[98];
		MathUtil.sinTable[MathUtil.constants[99]] = (short)MathUtil.constants[100];
		MathUtil.sinTable[MathUtil.constants[101]] = (short)MathUtil.constants[102];
		MathUtil.sinTable[MathUtil.constants[103]] = (short)MathUtil.constants[104];
		MathUtil.sinTable[MathUtil.constants[6]] = (short)MathUtil.constants[105];
		MathUtil.sinTable[MathUtil.constants[106]] = (short)MathUtil.constants[107];
		MathUtil.sinTable[MathUtil.constants[108]] = (short)MathUtil.constants[109];
		MathUtil.sinTable[MathUtil.constants[110]] = (short)MathUtil.constants[111];
		MathUtil.sinTable[MathUtil.constants[112]] = (short)MathUtil.constants[113];
		MathUtil.sinTable[MathUtil.constants[114]] = (short)MathUtil.constants[115];
		MathUtil.sinTable[MathUtil.constants[116]] = (short)MathUtil.constants[117];
		MathUtil.sinTable[MathUtil.constants[118]] = (short)MathUtil.constants[119];
		MathUtil.sinTable[MathUtil.constants[120]] = (short)MathUtil.constants[121];
		MathUtil.sinTable[MathUtil.constants[122]] = (short)MathUtil.constants[123];
		MathUtil.sinTable[MathUtil.constants[124]] = (short)MathUtil.constants[125];
		MathUtil.sinTable[MathUtil.constants[126]] = (short)MathUtil.constants[127];
		MathUtil.sinTable[MathUtil.constants[128]] = (short)MathUtil.constants[129];
		MathUtil.sinTable[MathUtil.constants[130]] = (short)MathUtil.constants[131];
		MathUtil.sinTable[MathUtil.constants[132]] = (short)MathUtil.constants[133];
		MathUtil.sinTable[MathUtil.constants[134]] = (short)MathUtil.constants[135];
		MathUtil.sinTable[MathUtil.constants[136]] = (short)MathUtil.constants[137];
		MathUtil.sinTable[MathUtil.constants[8]] = (short)MathUtil.constants[138];
		MathUtil.sinTable[MathUtil.constants[139]] = (short)MathUtil.constants[140];
		MathUtil.sinTable[MathUtil.constants[141]] = (short)MathUtil.constants[142];
		MathUtil.sinTable[MathUtil.constants[143]] = (short)MathUtil.constants[144];
		MathUtil.sinTable[MathUtil.constants[145]] = (short)MathUtil.constants[146];
		MathUtil.sinTable[MathUtil.constants[147]] = (short)MathUtil.constants[148];
		MathUtil.sinTable[MathUtil.constants[149]] = (short)MathUtil.constants[150];
		MathUtil.sinTable[MathUtil.constants[151]] = (short)MathUtil.constants[152];
		MathUtil.sinTable[MathUtil.constants[153]] = (short)MathUtil.constants[154];
		MathUtil.sinTable[MathUtil.constants[155]] = (short)MathUtil.constants[156];
		MathUtil.sinTable[MathUtil.constants[157]] = (short)MathUtil.constants[158];
		MathUtil.sinTable[MathUtil.constants[159]] = (short)MathUtil.constants[160];
		MathUtil.sinTable[MathUtil.constants[161]] = (short)MathUtil.constants[162];
		MathUtil.sinTable[MathUtil.constants[163]] = (short)MathUtil.constants[164];
		MathUtil.sinTable[MathUtil.constants[165]] = (short)MathUtil.constants[166];
		MathUtil.sinTable[MathUtil.constants[167]] = (short)MathUtil.constants[168];
		MathUtil.sinTable[MathUtil.constants[169]] = (short)MathUtil.constants[170];
		MathUtil.sinTable[MathUtil.constants[171]] = (short)MathUtil.constants[170];
		MathUtil.sinTable[MathUtil.constants[10]] = (short)MathUtil.constants[172];
		MathUtil.sinTable[MathUtil.constants[173]] = (short)MathUtil.constants[172];
		MathUtil.random = new Random();
	}
	
	public static void cinitclone() {
		NHQuyet.regClass(52);
		_cinitclone();
	}
	
	public static int distance(final int x1, final int y1, final int x2, final int y2) {
		final int v;
		if ((v = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) <= 0) {
			return MathUtil.constants[174];
		}
		int v2 = (v + MathUtil.constants[1]) / MathUtil.constants[3];
		int v3;
		do {
			v3 = v2;
			v2 = v2 / MathUtil.constants[3] + v / (v2 << MathUtil.constants[1]);
		} while (Math.abs(v3 - v2) > MathUtil.constants[1]);
		return v2;
	}
	
	public static int randomInt(final int max) {
		return MathUtil.random.nextInt(max);
	}
	
	public static String formatRemaining(final long startTime, final int duration) {
		final String s = "";
		final long n = (startTime + duration - System.currentTimeMillis()) / 1000L;
		if (n <= 0L) {
			return "";
		}
		long n2 = 0L;
		long n3 = 0L;
		long n4 = n / 60L;
		long n5 = n;
		if (n >= 86400L) {
			n2 = n / 86400L;
			n3 = n % 86400L / 3600L;
		}
		else if (n >= 3600L) {
			n3 = n / 3600L;
			n4 = n % 3600L / 60L;
		}
		else if (n >= 60L) {
			n5 %= 60L;
		}
		else {
			n5 = n;
		}
		String s2;
		if (n2 > 0L) {
			if (n2 >= 10L) {
				if (n3 < 1L) {
					s2 = new StringBuffer(String.valueOf(n2)).append(StringDecoder.decode("")).toString();
				}
				else if (n3 < 10L) {
					s2 = new StringBuffer(String.valueOf(n2)).append(StringDecoder.decode("")).append(n3).append(StringDecoder.decode("")).toString();
				}
				else {
					s2 = new StringBuffer(String.valueOf(n2)).append(StringDecoder.decode("")).append(n3).append(StringDecoder.decode("")).toString();
				}
			}
			else if (n2 >= 10L) {
				s2 = "";
			}
			else if (n3 < 1L) {
				s2 = new StringBuffer(String.valueOf(n2)).append(StringDecoder.decode("")).toString();
			}
			else if (n3 < 10L) {
				s2 = new StringBuffer(String.valueOf(n2)).append(StringDecoder.decode("")).append(n3).append(StringDecoder.decode("")).toString();
			}
			else {
				s2 = new StringBuffer(String.valueOf(n2)).append(StringDecoder.decode("")).append(n3).append(StringDecoder.decode("")).toString();
			}
		}
		else if (n3 > 0L) {
			if (n3 >= 10L) {
				if (n4 < 1L) {
					s2 = new StringBuffer(String.valueOf(n3)).append(StringDecoder.decode("")).toString();
				}
				else if (n4 < 10L) {
					s2 = new StringBuffer(String.valueOf(n3)).append(StringDecoder.decode("")).append(n4).append(StringDecoder.decode("")).toString();
				}
				else {
					s2 = new StringBuffer(String.valueOf(n3)).append(StringDecoder.decode("")).append(n4).append(StringDecoder.decode("")).toString();
				}
			}
			else if (n3 >= 10L) {
				s2 = "";
			}
			else if (n4 < 1L) {
				s2 = new StringBuffer(String.valueOf(n3)).append(StringDecoder.decode("")).toString();
			}
			else if (n4 < 10L) {
				s2 = new StringBuffer(String.valueOf(n3)).append(StringDecoder.decode("")).append(n4).append(StringDecoder.decode("")).toString();
			}
			else {
				s2 = new StringBuffer(String.valueOf(n3)).append(StringDecoder.decode("")).append(n4).append(StringDecoder.decode("")).toString();
			}
		}
		else {
			if (n4 > 0L) {
				if (n4 >= 10L) {
					if (n5 >= 10L) {
						s2 = new StringBuffer(String.valueOf(n4)).append(StringDecoder.decode("")).append(n5).append(StringDecoder.decode("")).toString();
					}
					else if (n5 >= 10L) {
						s2 = "";
					}
					else {
						s2 = new StringBuffer(String.valueOf(n4)).append(StringDecoder.decode("")).append(n5).append(StringDecoder.decode("")).toString();
					}
				}
				else if (n4 >= 10L) {
					s2 = "";
				}
				else if (n5 >= 10L) {
					s2 = new StringBuffer(String.valueOf(n4)).append(StringDecoder.decode("")).append(n5).append(StringDecoder.decode("")).toString();
				}
				else if (n5 >= 10L) {
					s2 = "";
				}
				else {
					s2 = new StringBuffer(String.valueOf(n4)).append(StringDecoder.decode("")).append(n5).append(StringDecoder.decode("")).toString();
				}
			}
			else if (n5 < 10L) {
				s2 = new StringBuffer(StringDecoder.decode("")).append(n5).append(StringDecoder.decode("")).toString();
			}
			else {
				s2 = new StringBuffer(String.valueOf(n5)).append(StringDecoder.decode("")).toString();
			}
			return s2;
		}
		return s2;
	}
	
	public static Calendar getCalendar() {
		return Calendar.getInstance(TimeZone.getTimeZone(StringDecoder.decode("")));
	}
	
	public static final int atan2Deg(int x, int y) {
		if (x != 0) {
			final int abs = Math.abs((y << MathUtil.constants[19]) / x);
			int n = MathUtil.constants[174];
			for (int i = MathUtil.constants[174]; i <= MathUtil.constants[173]; ++i) {
				if (MathUtil.tanTable[i] >= abs) {
					n = i;
					break;
				}
			}
			if (y >= 0 && x < 0) {
				n = MathUtil.constants[176] - n;
			}
			if (y < 0 && x < 0) {
				n += 180;
			}
			if (y < 0 && x >= 0) {
				n = MathUtil.constants[178] - n;
			}
			return n;
		}
		return (y > 0) ? MathUtil.constants[173] : MathUtil.constants[177];
	}
	
	public static int isqrt(final int n) {
		if (n <= 0) {
			return MathUtil.constants[174];
		}
		int i = (n + MathUtil.constants[1]) / MathUtil.constants[3];
		while (true) {
			final int n2 = i / MathUtil.constants[3] + n / (i << MathUtil.constants[1]);
			if (Math.abs(i - n2) <= MathUtil.constants[1]) {
				return n2;
			}
			i = n2;
		}
	}
	
	public static void buildTables() {
		MathUtil.cosTable = new short[MathUtil.constants[0]];
		MathUtil.tanTable = new int[MathUtil.constants[0]];
		for (int i = MathUtil.constants[174]; i <= MathUtil.constants[173]; ++i) {
			MathUtil.cosTable[i] = MathUtil.sinTable[MathUtil.constants[173] - i];
			if (MathUtil.cosTable[i] == 0) {
				MathUtil.tanTable[i] = MathUtil.constants[175];
			}
			else {
				MathUtil.tanTable[i] = (MathUtil.sinTable[i] << MathUtil.constants[19]) / MathUtil.cosTable[i];
			}
		}
	}
	
	public static int abs(final int n) {
		return (n > 0) ? n : (-n);
	}
	
	public static int randomRange(final int min, final int max) {
		return min + MathUtil.random.nextInt(max - min);
	}
	
	public static void _clears() {
		MathUtil.sinTable = null;
		MathUtil.random = null;
		MathUtil.cosTable = null;
		MathUtil.tanTable = null;
		MathUtil.constants = null;
	}
	
	public static void clears() {
		MathUtil.sinTable = null;
		MathUtil.random = null;
		MathUtil.cosTable = null;
		MathUtil.tanTable = null;
		MathUtil.constants = null;
	}
	
	static {
		Static.regClass(0);
		cinitclone();
	}
}
