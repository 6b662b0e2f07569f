/*
 * Holds only data: scalar int constants whose values lie between 0 and 64, and int arrays whose
 * entries come from two numeric ranges, one starting at 16842752 and one starting at 2130968576.
 * Nothing in the class reads or combines these fields, and it has no methods, so what a value
 * means comes from how other code pairs an array with a position. A scalar used as a position into
 * an array is valid only when it is below that array's length. The scalars are compile-time
 * constants, while the arrays are built once, during class initialization, and are shared by every
 * reader.
 */
package d.d.a.d;

/**
 * Declared final with no constructor written, so the compiler supplies a public no-argument one;
 * an instance would carry no state, because every field is static and access goes through the
 * class name, as in l.a or l.A0.
 */
public final class l {
    /**
     * Like every scalar here, this is a constant variable: a static final int initialized with a
     * literal. javac copies the value 17 into each class that reads it, and reading it does not
     * trigger initialization of this class. A changed value therefore reaches other classes only
     * after they are recompiled against the new one.
     */
    public static final int A0 = 17;
    /**
     * Scalars ending in 2 that begin here count up by one from A2 = 2 to O2 = 16. P2 and Q2 then
     * jump to 19 and 20, so 17 and 18 are not taken in this run.
     */
    public static final int A2 = 2;
    /**
     * Many scalars share a value; 0 alone is held by A3, C1, C5, D, D3 and many more. Code that
     * maps a value back to a name cannot tell these apart, and a switch that lists two equal
     * constants as case labels, such as A3 and C1, fails to compile with a duplicate case label.
     */
    public static final int A3 = 0;
    /**
     * A4 through F4 count 4 to 9, while K4 through R4 count again from 0 to 7 and w4 through z4
     * from 0 to 3, so a name's last character does not fix its value.
     */
    public static final int A4 = 4;
    /**
     * A5 = 25 ends a lowercase run of names ending in 5, from b5 = 0 through z5 = 24. A separate
     * uppercase run goes from C5 = 0 to M5 = 10, then N5 = 12 and O5 = 14, skipping 11 and 13.
     */
    public static final int A5 = 25;
    /**
     * A6 continues the run begun by the lowercase names ending in 6. It goes a6 = 8 through z6 =
     * 33, then A6 = 34 through U6 = 54, then V6 = 57 through Z6 = 61, and ends with a7, b7 and c7
     * = 62 to 64. The values 55 and 56 are the only gaps, so the run has 55 members between 8 and
     * 64.
     */
    public static final int A6 = 34;
    public static final int B0 = 18;
    public static final int B2 = 3;
    public static final int B3 = 1;
    public static final int B4 = 5;
    public static final int B6 = 35;
    public static final int C0 = 19;
    /**
     * The scalars ending in 1 restart at 0 several times. C1 and D1 give 0 and 1, and F1 through
     * R1 count 0 to 12. S1 and T1 then jump to 15 and 16, so 13 and 14 are not taken in that run.
     */
    public static final int C1 = 0;
    public static final int C2 = 4;
    public static final int C4 = 6;
    public static final int C5 = 0;
    public static final int C6 = 36;
    /**
     * The single-letter scalars form short counting runs: D through J take 0 to 6, O through Z
     * take 0 to 11, l through s take 0 to 7, and v and w take 0 and 1.
     */
    public static final int D = 0;
    public static final int D0 = 20;
    public static final int D1 = 1;
    public static final int D2 = 5;
    public static final int D3 = 0;
    public static final int D4 = 7;
    public static final int D5 = 1;
    public static final int D6 = 37;
    public static final int E = 1;
    public static final int E0 = 21;
    public static final int E2 = 6;
    public static final int E3 = 1;
    public static final int E4 = 8;
    public static final int E5 = 2;
    public static final int E6 = 38;
    public static final int F = 2;
    public static final int F0 = 22;
    public static final int F1 = 0;
    public static final int F2 = 7;
    public static final int F4 = 9;
    public static final int F5 = 3;
    public static final int F6 = 39;
    public static final int G = 3;
    public static final int G0 = 23;
    public static final int G1 = 1;
    public static final int G2 = 8;
    public static final int G3 = 0;
    public static final int G5 = 4;
    public static final int G6 = 40;
    public static final int H = 4;
    public static final int H0 = 24;
    public static final int H1 = 2;
    public static final int H2 = 9;
    public static final int H3 = 1;
    public static final int H5 = 5;
    public static final int H6 = 41;
    public static final int I = 5;
    public static final int I0 = 25;
    public static final int I1 = 3;
    public static final int I2 = 10;
    public static final int I5 = 6;
    public static final int I6 = 42;
    public static final int J = 6;
    public static final int J0 = 26;
    public static final int J1 = 4;
    public static final int J2 = 11;
    public static final int J3 = 0;
    public static final int J5 = 7;
    public static final int J6 = 43;
    public static final int K0 = 27;
    public static final int K1 = 5;
    public static final int K2 = 12;
    public static final int K3 = 1;
    public static final int K4 = 0;
    public static final int K5 = 8;
    public static final int K6 = 44;
    public static final int L0 = 28;
    public static final int L1 = 6;
    public static final int L2 = 13;
    public static final int L3 = 2;
    public static final int L4 = 1;
    public static final int L5 = 9;
    public static final int L6 = 45;
    public static final int M0 = 29;
    public static final int M1 = 7;
    public static final int M2 = 14;
    public static final int M4 = 2;
    public static final int M5 = 10;
    public static final int M6 = 46;
    public static final int N0 = 30;
    public static final int N1 = 8;
    public static final int N2 = 15;
    public static final int N3 = 0;
    public static final int N4 = 3;
    public static final int N5 = 12;
    public static final int N6 = 47;
    public static final int O = 0;
    public static final int O0 = 31;
    public static final int O1 = 9;
    public static final int O2 = 16;
    public static final int O3 = 1;
    public static final int O4 = 4;
    public static final int O5 = 14;
    public static final int O6 = 48;
    public static final int P = 1;
    public static final int P0 = 32;
    public static final int P1 = 10;
    public static final int P2 = 19;
    public static final int P3 = 2;
    public static final int P4 = 5;
    public static final int P6 = 49;
    public static final int Q = 2;
    public static final int Q0 = 33;
    public static final int Q1 = 11;
    public static final int Q2 = 20;
    public static final int Q4 = 6;
    public static final int Q5 = 0;
    public static final int Q6 = 50;
    public static final int R = 3;
    public static final int R0 = 34;
    public static final int R1 = 12;
    public static final int R4 = 7;
    public static final int R6 = 51;
    public static final int S = 4;
    public static final int S0 = 35;
    public static final int S1 = 15;
    public static final int S2 = 0;
    public static final int S3 = 0;
    public static final int S5 = 0;
    public static final int S6 = 52;
    public static final int T = 5;
    public static final int T0 = 36;
    public static final int T1 = 16;
    public static final int T2 = 1;
    public static final int T3 = 1;
    public static final int T5 = 1;
    public static final int T6 = 53;
    public static final int U = 6;
    public static final int U0 = 37;
    public static final int U2 = 2;
    public static final int U3 = 2;
    public static final int U5 = 2;
    public static final int U6 = 54;
    public static final int V = 7;
    /**
     * V0 = 39 leaves a gap. The names ending in 0 run from j0 = 0 through z0 = 16 and on through
     * A0 = 17 to U0 = 37, then resume here at 39, so no member of that run holds 38.
     */
    public static final int V0 = 39;
    public static final int V1 = 0;
    public static final int V5 = 3;
    public static final int V6 = 57;
    public static final int W = 8;
    public static final int W0 = 40;
    public static final int W2 = 1;
    public static final int W5 = 4;
    public static final int W6 = 58;
    public static final int X = 9;
    public static final int X0 = 41;
    public static final int X1 = 0;
    public static final int X2 = 2;
    public static final int X5 = 5;
    public static final int X6 = 59;
    public static final int Y = 10;
    public static final int Y1 = 1;
    public static final int Y2 = 3;
    public static final int Y5 = 6;
    public static final int Y6 = 60;
    public static final int Z = 11;
    public static final int Z0 = 0;
    public static final int Z2 = 4;
    public static final int Z5 = 7;
    public static final int Z6 = 61;
    /**
     * a0 through e0 take 12 to 16, the same values as v0 through z0, and h0 = 3 matches m0. Equal
     * values compare equal with ==, so code that receives one of them cannot tell which name
     * produced it.
     */
    public static final int a0 = 12;
    public static final int a1 = 1;
    public static final int a3 = 6;
    public static final int a6 = 8;
    public static final int a7 = 62;
    public static final int b0 = 13;
    public static final int b1 = 2;
    public static final int b3 = 7;
    public static final int b5 = 0;
    public static final int b6 = 9;
    public static final int b7 = 63;
    public static final int c0 = 14;
    public static final int c1 = 3;
    public static final int c2 = 0;
    public static final int c3 = 8;
    public static final int c5 = 1;
    public static final int c6 = 10;
    public static final int c7 = 64;
    public static final int d0 = 15;
    public static final int d1 = 4;
    public static final int d2 = 1;
    public static final int d3 = 9;
    public static final int d5 = 2;
    public static final int d6 = 11;
    public static final int e0 = 16;
    public static final int e1 = 5;
    public static final int e2 = 2;
    public static final int e5 = 3;
    public static final int e6 = 12;
    /**
     * e7, f7 and g7 are the scalars ending in 7 that count from 0, with values 0, 1 and 2; a7 to
     * c7 instead belong to the run that ends at 64.
     */
    public static final int e7 = 0;
    public static final int f1 = 6;
    public static final int f3 = 0;
    public static final int f5 = 4;
    public static final int f6 = 13;
    public static final int f7 = 1;
    public static final int g3 = 1;
    public static final int g5 = 5;
    public static final int g6 = 14;
    public static final int g7 = 2;
    public static final int h0 = 3;
    public static final int h3 = 2;
    public static final int h5 = 6;
    public static final int h6 = 15;
    public static final int i1 = 0;
    public static final int i3 = 3;
    public static final int i5 = 7;
    public static final int i6 = 16;
    public static final int j0 = 0;
    public static final int j1 = 1;
    public static final int j3 = 4;
    public static final int j5 = 8;
    public static final int j6 = 17;
    public static final int k0 = 1;
    public static final int k3 = 5;
    public static final int k5 = 9;
    public static final int k6 = 18;
    /**
     * A field may share the simple name of its class. The expression l.l reads this int, value 0,
     * and does not clash with the type l, because Java keeps type names and variable names in
     * separate namespaces.
     */
    public static final int l = 0;
    public static final int l0 = 2;
    public static final int l1 = 0;
    public static final int l3 = 6;
    public static final int l5 = 10;
    public static final int l6 = 19;
    public static final int m = 1;
    public static final int m0 = 3;
    public static final int m1 = 1;
    public static final int m3 = 7;
    public static final int m5 = 11;
    public static final int m6 = 20;
    public static final int n = 2;
    public static final int n0 = 4;
    public static final int n1 = 2;
    public static final int n3 = 8;
    public static final int n4 = 0;
    public static final int n5 = 12;
    public static final int n6 = 21;
    public static final int o = 3;
    public static final int o0 = 5;
    public static final int o3 = 9;
    public static final int o5 = 13;
    public static final int o6 = 22;
    public static final int p = 4;
    public static final int p0 = 6;
    public static final int p5 = 14;
    public static final int p6 = 23;
    public static final int q = 5;
    public static final int q0 = 7;
    public static final int q3 = 0;
    public static final int q5 = 15;
    public static final int q6 = 24;
    public static final int r = 6;
    public static final int r0 = 8;
    public static final int r3 = 1;
    public static final int r5 = 16;
    public static final int r6 = 25;
    public static final int s = 7;
    public static final int s0 = 9;
    public static final int s3 = 2;
    public static final int s5 = 17;
    public static final int s6 = 26;
    public static final int t0 = 10;
    public static final int t3 = 3;
    public static final int t4 = 0;
    public static final int t5 = 18;
    public static final int t6 = 27;
    public static final int u0 = 11;
    public static final int u3 = 4;
    public static final int u5 = 19;
    public static final int u6 = 28;
    public static final int v = 0;
    public static final int v0 = 12;
    public static final int v3 = 5;
    public static final int v5 = 20;
    public static final int v6 = 29;
    public static final int w = 1;
    public static final int w0 = 13;
    public static final int w2 = 0;
    public static final int w3 = 6;
    public static final int w4 = 0;
    public static final int w5 = 21;
    public static final int w6 = 30;
    public static final int x0 = 14;
    /**
     * x3 and y3 take 10 and 11, so they do not follow on from w3 = 6; q3 through w3 form a run 0
     * to 6, and f3 through o3 form a separate run 0 to 9.
     */
    public static final int x3 = 10;
    public static final int x4 = 1;
    public static final int x5 = 22;
    public static final int x6 = 31;
    public static final int y0 = 15;
    public static final int y2 = 0;
    public static final int y3 = 11;
    public static final int y4 = 2;
    public static final int y5 = 23;
    public static final int y6 = 32;
    public static final int z0 = 16;
    public static final int z2 = 1;
    public static final int z4 = 3;
    public static final int z5 = 24;
    public static final int z6 = 33;

    /**
     * Each array below is created once, when class l is initialized. The final modifier fixes only
     * the reference: elements can still be assigned, and because all readers share this one
     * object, such a write is seen by every reader. This array holds 29 entries, so valid
     * positions are 0 to 28 and a[29] throws ArrayIndexOutOfBoundsException. Its values rise
     * strictly, from 2130968648 to 2130969681.
     */
    public static final int[] a = new int[]{2130968648, 2130968655, 2130968656, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968896, 2130968919, 2130968920, 2130968947, 2130969047, 2130969055, 2130969063, 2130969064, 2130969067, 2130969086, 2130969108, 2130969246, 2130969343, 2130969421, 2130969428, 2130969429, 2130969553, 2130969557, 2130969669, 2130969681};
    /**
     * A single-entry array holds its value at position 0 only. Here that value, 16842931, also
     * opens x1 and q2, so one value can appear across several arrays.
     */
    public static final int[] b = new int[]{16842931};
    /**
     * c holds the same single value that opens g0, 16843071. The two are still distinct objects,
     * so c == g0 is false even though they agree at position 0.
     */
    public static final int[] c = new int[]{16843071};
    /**
     * e has six entries and begins with the same two values as a, 2130968648 and 2130968655, but
     * at position 2 it holds 2130968801 where a holds 2130968656, so neither array is a prefix of
     * the other.
     */
    public static final int[] e = new int[]{2130968648, 2130968655, 2130968801, 2130969047, 2130969557, 2130969681};
    public static final int[] f = new int[]{2130968973, 2130969093};
    public static final int[] g = new int[]{16842994, 2130968711, 2130968712, 2130969225, 2130969226, 2130969338, 2130969496, 2130969508};
    /**
     * h and U4 hold the same six values in the same order. Arrays.equals(h, U4) returns true while
     * h == U4 is false, so a write into one is not seen through the other.
     */
    public static final int[] h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] i = new int[]{16842960, 16843161};
    /**
     * j opens with 16843161, which is also the second entry of i and the only entry of V4. A
     * shared value can sit at different positions: 0 in j and V4, but 1 in i.
     */
    public static final int[] j = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] k = new int[]{16842964, 16843919, 16844096, 2130968947, 2130968974, 2130969213, 2130969214, 2130969545};
    public static final int[] t = new int[]{2130969539, 2130969540, 2130969542, 2130969543};
    public static final int[] u = new int[]{2130969210, 2130969211};
    public static final int[] x = new int[]{16843033, 2130969528, 2130969667, 2130969668};
    public static final int[] y = new int[]{16843074, 2130969662, 2130969663, 2130969664};
    /**
     * z opens with 16842804, as do A, i0, M3, d7 and i7. Arrays that share a first value still
     * differ in length, from 3 entries in M3 and d7 to 42 in i0.
     */
    public static final int[] z = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] A = new int[]{16842804, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968929, 2130968930, 2130968931, 2130968932, 2130968934, 2130968935, 2130968936, 2130968937, 2130969001, 2130969023, 2130969032, 2130969135, 2130969217, 2130969601, 2130969635};
    /**
     * B holds two values from the lower range followed by a long, ascending run from the upper
     * range. Positions are valid only below B.length, which callers should read rather than count
     * by hand.
     */
    public static final int[] B = new int[]{16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968616, 2130968619, 2130968620, 2130968621, 2130968622, 2130968640, 2130968686, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968714, 2130968715, 2130968746, 2130968755, 2130968809, 2130968810, 2130968812, 2130968813, 2130968814, 2130968815, 2130968817, 2130968826, 2130968827, 2130968834, 2130968865, 2130968915, 2130968916, 2130968917, 2130968921, 2130968923, 2130968940, 2130968941, 2130968944, 2130968945, 2130968946, 2130969063, 2130969080, 2130969221, 2130969222, 2130969223, 2130969224, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969370, 2130969371, 2130969372, 2130969420, 2130969422, 2130969436, 2130969438, 2130969439, 2130969440, 2130969475, 2130969476, 2130969477, 2130969478, 2130969519, 2130969520, 2130969565, 2130969612, 2130969614, 2130969615, 2130969616, 2130969618, 2130969619, 2130969620, 2130969621, 2130969629, 2130969630, 2130969684, 2130969685, 2130969686, 2130969687, 2130969741, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765};
    public static final int[] C = new int[]{2130968649, 2130968659, 2130968661, 2130969065, 2130969284, 2130969350, 2130969740};
    public static final int[] K = new int[]{16843065, 2130969052, 2130969087, 2130969297, 2130969489, 2130969491, 2130969696, 2130969699, 2130969701};
    public static final int[] L = new int[]{2130968657, 2130968947, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130969056, 2130969363, 2130969365, 2130969366};
    public static final int[] M = new int[]{2130969103};
    public static final int[] N = new int[]{16843039, 16843840, 2130968657, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968676, 2130968677, 2130968678, 2130969041, 2130969363, 2130969365, 2130969366, 2130969369, 2130969482, 2130969485};
    public static final int[] f0 = new int[]{2130968623};
    public static final int[] g0 = new int[]{16843071, 16843072, 2130968726, 2130968727, 2130968728, 2130968730, 2130968731, 2130968732, 2130968856, 2130968857, 2130968859, 2130968860, 2130968862};
    /**
     * i0 holds 42 entries, so valid positions run from 0 to 41; the first seven are from the lower
     * range and the rest from the upper range.
     */
    public static final int[] i0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968749, 2130968750, 2130968753, 2130968754, 2130968756, 2130968757, 2130968758, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968771, 2130968772, 2130968773, 2130968775, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968960, 2130969054, 2130969068, 2130969072, 2130969457, 2130969482, 2130969485, 2130969493, 2130969631, 2130969643};
    public static final int[] Y0 = new int[]{2130968748, 2130968767, 2130968768, 2130968769, 2130969479, 2130969509, 2130969510};
    public static final int[] g1 = new int[]{2130969088, 2130969090, 2130969091};
    public static final int[] h1 = new int[]{2130968790, 2130968793};
    public static final int[] k1 = new int[]{2130968791, 2130969276, 2130969480};
    public static final int[] o1 = new int[]{2130968805, 2130968806, 2130968863, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968985, 2130969034, 2130969287, 2130969465, 2130969467, 2130969546, 2130969669, 2130969671, 2130969672, 2130969683};
    public static final int[] p1 = new int[]{2130969148, 2130969149};
    public static final int[] q1 = new int[]{16843173, 16843551, 2130968624};
    public static final int[] r1 = new int[]{16843015, 2130968709, 2130968716, 2130968717};
    /**
     * s1, t1, v1 and o2 share long stretches, such as the block 2130969003 through 2130969021
     * without 2130969016. Each inserts or drops a few values, though, so one value's position
     * differs between them: 2130968665 sits at position 29 in s1, 25 in t1, 32 in v1 and 9 in o2.
     * A position that is right for one of these arrays is not right for the others.
     */
    public static final int[] s1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968629, 2130968665, 2130968666, 2130968667, 2130968745, 2130968845, 2130968846, 2130968928, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969208, 2130969212, 2130969332, 2130969333, 2130969378, 2130969405, 2130969414, 2130969430, 2130969431, 2130969432, 2130969704, 2130969707, 2130969710, 2130969747};
    public static final int[] t1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968665, 2130968666, 2130968667, 2130968745, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968842, 2130968845, 2130968846, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969142, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969208, 2130969209, 2130969212};
    public static final int[] u1 = new int[]{2130968848, 2130969409};
    public static final int[] v1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968576, 2130968628, 2130968629, 2130968665, 2130968666, 2130968667, 2130968745, 2130968845, 2130968846, 2130968913, 2130968928, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969192, 2130969193, 2130969194, 2130969195, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969208, 2130969212, 2130969332, 2130969333, 2130969378, 2130969405, 2130969414, 2130969432, 2130969707, 2130969710};
    public static final int[] w1 = new int[]{2130969129, 2130969544};
    public static final int[] x1 = new int[]{16842931, 2130969145, 2130969146, 2130969147, 2130969196, 2130969206, 2130969207};
    public static final int[] y1 = new int[]{2130968638, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968897, 2130968898, 2130968899, 2130969294};
    public static final int[] z1 = new int[]{2130968636, 2130968637, 2130968662, 2130968808, 2130968933, 2130969040, 2130969518, 2130969650};
    public static final int[] A1 = new int[]{2130968804, 2130968947, 2130968983, 2130969054, 2130969493, 2130969506};
    public static final int[] B1 = new int[]{2130968668, 2130968669};
    public static final int[] E1 = new int[]{16842766, 2130968657, 2130968658, 2130968685, 2130968947, 2130968960, 2130968991, 2130968992, 2130969054, 2130969066, 2130969286, 2130969427, 2130969457, 2130969482, 2130969485, 2130969493, 2130969728};
    public static final int[] U1 = new int[]{2130968668};
    public static final int[] W1 = new int[]{2130969118, 2130969218};
    public static final int[] Z1 = new int[]{2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030};
    public static final int[] a2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969022, 2130969031, 2130969032, 2130969033, 2130969716};
    public static final int[] b2 = new int[]{16843017, 16843264, 2130969035};
    /**
     * f2 holds twelve values, all from the lower range, in ascending order.
     */
    public static final int[] f2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] g2 = new int[]{16843173, 16844052};
    public static final int[] h2 = new int[]{2130968626, 2130968679, 2130968702, 2130968864, 2130968885, 2130969081, 2130969082, 2130969083, 2130969084, 2130969361, 2130969459, 2130969460, 2130969462, 2130969749};
    public static final int[] i2 = new int[]{2130969363, 2130969365, 2130969366, 2130969369};
    public static final int[] j2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968889, 2130969036, 2130969332, 2130969334, 2130969704, 2130969707, 2130969710};
    /**
     * k2 and m2 agree in their first 16 entries and then differ by one step. k2 ends with
     * 2130969751 to 2130969755 and m2 with 2130969750 to 2130969754, so position 16 reads
     * 2130969751 in k2 but 2130969750 in m2, while both have 21 entries.
     */
    public static final int[] k2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968889, 2130969036, 2130969332, 2130969334, 2130969707, 2130969710, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755};
    public static final int[] l2 = new int[]{2130968889, 2130968928, 2130969036, 2130969127, 2130969334, 2130969378, 2130969381, 2130969382, 2130969383, 2130969384, 2130969511, 2130969707};
    public static final int[] m2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968889, 2130969036, 2130969332, 2130969334, 2130969707, 2130969710, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754};
    public static final int[] n2 = new int[]{2130969036, 2130969334, 2130969335, 2130969336, 2130969353, 2130969355, 2130969356, 2130969713, 2130969714, 2130969715, 2130969743, 2130969744, 2130969745};
    public static final int[] o2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968665, 2130968666, 2130968667, 2130968745, 2130968845, 2130968846, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969208, 2130969212, 2130969285, 2130969289, 2130969296, 2130969300};
    public static final int[] p2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968920, 2130968922, 2130969291, 2130969492};
    public static final int[] q2 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] r2 = new int[]{2130969085, 2130969089};
    public static final int[] s2 = new int[]{16843436, 16843437};
    public static final int[] t2 = new int[]{2130968650, 2130968651, 2130968652, 2130968653};
    public static final int[] u2 = new int[]{2130969253, 2130969254, 2130969255, 2130969256, 2130969257};
    public static final int[] v2 = new int[]{16843296};
    /**
     * d has length 0. A loop over it runs no times, and any index, including 0, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] d = new int[0];
    public static final int[] x2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968657, 2130968658, 2130968873, 2130968947, 2130969067, 2130969069, 2130969070, 2130969071, 2130969073, 2130969074, 2130969457, 2130969482, 2130969485, 2130969549, 2130969550};
    public static final int[] R2 = new int[]{2130968747, 2130969479, 2130969510};
    /**
     * V2 ends with 2130969768, the largest value held by any array here.
     */
    public static final int[] V2 = new int[]{16843277, 2130968902, 2130968903, 2130968904, 2130968905, 2130969348, 2130969437, 2130969766, 2130969767, 2130969768};
    public static final int[] e3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969100, 2130969111, 2130969112, 2130969119, 2130969120, 2130969124};
    public static final int[] p3 = new int[]{16843237, 2130968729, 2130968749, 2130968751, 2130968752, 2130968753, 2130969457, 2130969482, 2130969485, 2130969541, 2130969549, 2130969550};
    /**
     * z3 and C3 hold the same two values in the same order but are separate objects: Arrays.equals
     * returns true for them and == returns false.
     */
    public static final int[] z3 = new int[]{2130968716, 2130969729};
    public static final int[] C3 = new int[]{2130968716, 2130969729};
    /**
     * F3 holds just the pair 2130969482 and 2130969485, which also sit side by side in N, i0, E1,
     * x2, p3, g4, G4 and R5. The pair's position depends on the array: it starts at 16 in both N
     * and x2, at 13 in E1 and at 55 in R5.
     */
    public static final int[] F3 = new int[]{2130969482, 2130969485};
    public static final int[] I3 = new int[]{16843958, 16844159, 2130969217};
    /**
     * M3 and I3 differ only in their first entry, 16842804 here against 16843958 there; both end
     * with 16844159 and 2130969217.
     */
    public static final int[] M3 = new int[]{16842804, 16844159, 2130969217};
    public static final int[] Q3 = new int[]{2130968792, 2130969128};
    public static final int[] R3 = new int[]{2130969342, 2130969554, 2130969670};
    public static final int[] V3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] W3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968625, 2130968849, 2130969073, 2130969074, 2130969351, 2130969490, 2130969689};
    public static final int[] X3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969426, 2130969551};
    public static final int[] Y3 = new int[]{2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308};
    public static final int[] Z3 = new int[]{2130968628, 2130968629, 2130968928, 2130969331, 2130969333, 2130969378, 2130969430, 2130969431, 2130969432, 2130969707};
    public static final int[] a4 = new int[]{2130969354, 2130969357};
    public static final int[] b4 = new int[]{2130968633, 2130968886, 2130969142, 2130969309, 2130969332, 2130969494};
    public static final int[] c4 = new int[]{2130968906, 2130969143};
    public static final int[] d4 = new int[]{2130969598, 2130969599, 2130969600};
    public static final int[] e4 = new int[]{2130968657, 2130968947, 2130969098, 2130969105, 2130969106, 2130969110, 2130969122, 2130969123, 2130969124, 2130969132, 2130969292};
    public static final int[] f4 = new int[]{2130969046, 2130969293};
    public static final int[] g4 = new int[]{16842964, 16842973, 16843039, 2130968947, 2130969046, 2130969098, 2130969102, 2130969104, 2130969105, 2130969106, 2130969107, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969121, 2130969124, 2130969292, 2130969482, 2130969485};
    public static final int[] h4 = new int[]{2130968789, 2130969595};
    public static final int[] i4 = new int[]{2130968639, 2130968924, 2130968925, 2130968926, 2130969215, 2130969281, 2130969288, 2130969337, 2130969346, 2130969359, 2130969458, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969691, 2130969692, 2130969693};
    public static final int[] j4 = new int[]{16843126, 16843465, 2130969360};
    public static final int[] k4 = new int[]{2130969538};
    public static final int[] l4 = new int[]{16842972, 16843551, 2130969184, 2130969332, 2130969747};
    public static final int[] m4 = new int[]{2130969276};
    public static final int[] o4 = new int[]{2130969298, 2130969739};
    public static final int[] p4 = new int[]{2130969362, 2130969368};
    public static final int[] q4 = new int[]{16842948, 16842987, 16842993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969144, 2130969455, 2130969517, 2130969529};
    public static final int[] r4 = new int[]{2130969094};
    public static final int[] s4 = new int[]{2130968675};
    public static final int[] u4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968794, 2130968841, 2130968908, 2130969042, 2130969075, 2130969141, 2130969433, 2130969434, 2130969473, 2130969474, 2130969552, 2130969561, 2130969748};
    public static final int[] v4 = new int[]{2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878};
    public static final int[] G4 = new int[]{2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130969482, 2130969485, 2130969549, 2130969550};
    public static final int[] H4 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969044, 2130969045, 2130969130, 2130969131, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969659, 2130969660, 2130969661, 2130969665, 2130969696, 2130969697, 2130969698, 2130969700};
    public static final int[] I4 = new int[]{2130969514, 2130969515, 2130969516};
    public static final int[] J4 = new int[]{16843039, 2130968614, 2130968630, 2130968654, 2130968657, 2130968658, 2130968947, 2130969282};
    public static final int[] S4 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969421};
    public static final int[] T4 = new int[]{16842960, 2130968847};
    public static final int[] U4 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * V4 holds only 16843161, the same value that opens j.
     */
    public static final int[] V4 = new int[]{16843161};
    public static final int[] W4 = new int[]{2130968909};
    public static final int[] X4 = new int[]{16843044, 16843045, 16843074, 2130969495, 2130969521, 2130969563, 2130969564, 2130969566, 2130969656, 2130969657, 2130969658, 2130969695, 2130969702, 2130969703};
    /**
     * Y4's only value, 2130969729, is also the second entry of both z3 and C3.
     */
    public static final int[] Y4 = new int[]{2130969729};
    public static final int[] Z4 = new int[]{16842754, 16842994, 16843087};
    public static final int[] a5 = new int[]{2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969591, 2130969592, 2130969593};
    public static final int[] B5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969023, 2130969032, 2130969601, 2130969635};
    public static final int[] P5 = new int[]{2130969633};
    /**
     * R5 has 65 entries, so its last valid position is 64, the largest value any scalar here holds
     * (c7). Within R5, 2130969482 and 2130969485 sit at positions 55 and 56.
     */
    public static final int[] R5 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968975, 2130969048, 2130969049, 2130969050, 2130969051, 2130969059, 2130969060, 2130969061, 2130969062, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969406, 2130969407, 2130969408, 2130969423, 2130969424, 2130969425, 2130969482, 2130969485, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969558, 2130969559, 2130969560};
    public static final int[] d7 = new int[]{16842804, 2130968958, 2130968959};
    /**
     * h7 holds 30 entries and shares the run 2130968850 to 2130968855 with a, at positions 5 to 10
     * here and 3 to 8 there.
     */
    public static final int[] h7 = new int[]{16842927, 16843072, 2130968710, 2130968802, 2130968803, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130969246, 2130969247, 2130969283, 2130969292, 2130969340, 2130969341, 2130969421, 2130969553, 2130969555, 2130969556, 2130969669, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680};
    public static final int[] i7 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968657};
    public static final int[] j7 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969704};
    public static final int[] k7 = new int[]{16842960, 16843073, 16843160, 2130968646, 2130968843, 2130968844, 2130968943, 2130969095, 2130969143, 2130969252, 2130969329, 2130969378, 2130969530, 2130969531, 2130969706, 2130969708};
    public static final int[] l7 = new int[]{2130968847, 2130969446, 2130969447, 2130969448, 2130969449};
    /**
     * m7 opens with 16842752, the smallest value held by any array here.
     */
    public static final int[] m7 = new int[]{16842752, 16842970, 2130969364, 2130969367, 2130969648};
    public static final int[] n7 = new int[]{16842964, 2130968657, 2130968658};
    /**
     * o7 holds only 16842948. That value is the first entry of s1, t1, v1, o2 and q4 and the
     * second entry of p2.
     */
    public static final int[] o7 = new int[]{16842948};
    /**
     * p7 has three lower-range values. Its first, 16842960, also appears in i, s1, v1, T4, V3, W3
     * and k7, and its second, 16842994, opens g.
     */
    public static final int[] p7 = new int[]{16842960, 16842994, 16842995};
}
