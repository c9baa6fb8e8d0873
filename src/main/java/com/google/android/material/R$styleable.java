/*
 * Holds only public integer constants and integer arrays, with no methods, so all behaviour lies
 * in the code that reads them. The scalar constants are small non-negative values from 0 to 49,
 * and many share a value, so a value alone never tells which array it belongs with. The arrays
 * hold much larger values, each array strictly ascending, and several values recur across arrays.
 * Nothing in this class ties a particular constant to a particular array, so changing either one
 * calls for checking every place that combines them.
 */
package com.google.android.material;

/**
 * Declared final with no constructor written, so Java supplies an implicit public no-argument one
 * and the class cannot be extended; every member is static, so an instance would carry no state.
 * Each int field is a static final primitive with a constant initializer, so the compiler copies
 * its value into every class that reads it; changing a value here has no effect on readers
 * compiled earlier until they are rebuilt.
 */
public final class R$styleable {
    /**
     * The scalar constants are listed in name order, not value order: uppercase before lowercase,
     * and a bare letter before its digit-suffixed forms. Values repeat freely; A, N, a0 and i all
     * hold 7, so neither place in this list nor value identifies a group.
     */
    public static final int A = 7;
    public static final int A0 = 33;
    public static final int A1 = 0;
    public static final int A3 = 4;
    public static final int A4 = 16;
    public static final int B = 8;
    public static final int B0 = 34;
    public static final int B2 = 0;
    public static final int B3 = 5;
    public static final int B4 = 17;
    public static final int C = 9;
    public static final int C0 = 35;
    public static final int C1 = 0;
    public static final int C2 = 1;
    public static final int C3 = 6;
    public static final int C4 = 18;
    public static final int D = 10;
    public static final int D0 = 37;
    public static final int D1 = 1;
    public static final int D2 = 2;
    public static final int D3 = 7;
    public static final int D4 = 19;
    public static final int E = 11;
    public static final int E0 = 38;
    public static final int E2 = 3;
    public static final int E3 = 8;
    public static final int E4 = 20;
    public static final int F0 = 39;
    public static final int F1 = 0;
    public static final int F2 = 4;
    public static final int F3 = 9;
    public static final int F4 = 21;
    /**
     * More than twenty constants hold 0, among them G, A1, B2, C1, F1, H0, J1 and J2, so searching
     * by value turns up many unrelated names.
     */
    public static final int G = 0;
    public static final int G1 = 1;
    public static final int G2 = 8;
    public static final int G3 = 10;
    public static final int G4 = 22;
    public static final int H = 1;
    public static final int H0 = 0;
    public static final int H1 = 2;
    public static final int H2 = 9;
    public static final int H3 = 11;
    public static final int H4 = 23;
    public static final int I = 2;
    public static final int I0 = 1;
    public static final int I3 = 12;
    public static final int I4 = 24;
    public static final int J = 3;
    public static final int J0 = 2;
    public static final int J1 = 0;
    public static final int J2 = 0;
    public static final int J3 = 13;
    public static final int J4 = 25;
    public static final int K = 4;
    public static final int K0 = 3;
    public static final int K1 = 1;
    public static final int K2 = 1;
    public static final int K3 = 14;
    public static final int K4 = 26;
    public static final int L = 5;
    public static final int L0 = 4;
    public static final int L1 = 2;
    public static final int L3 = 15;
    public static final int L4 = 27;
    public static final int M = 6;
    public static final int M0 = 5;
    public static final int M1 = 3;
    public static final int M2 = 0;
    public static final int M3 = 16;
    public static final int M4 = 28;
    public static final int N = 7;
    public static final int N3 = 17;
    public static final int N4 = 29;
    public static final int O = 8;
    public static final int O0 = 0;
    public static final int O1 = 0;
    public static final int O2 = 0;
    public static final int O3 = 18;
    public static final int O4 = 30;
    public static final int P = 9;
    public static final int P0 = 1;
    public static final int P1 = 1;
    public static final int P2 = 1;
    public static final int P3 = 19;
    public static final int P4 = 31;
    public static final int Q0 = 2;
    public static final int Q1 = 2;
    public static final int Q3 = 20;
    public static final int Q4 = 32;
    public static final int R = 3;
    public static final int R0 = 3;
    public static final int R1 = 3;
    public static final int R2 = 0;
    public static final int R3 = 21;
    public static final int R4 = 33;
    public static final int S0 = 4;
    public static final int S1 = 4;
    public static final int S2 = 1;
    public static final int S3 = 22;
    public static final int S4 = 34;
    public static final int T = 0;
    public static final int T0 = 5;
    public static final int T1 = 5;
    public static final int T3 = 23;
    public static final int T4 = 35;
    public static final int U = 1;
    public static final int U0 = 6;
    public static final int U1 = 6;
    public static final int U2 = 0;
    public static final int U3 = 24;
    public static final int U4 = 36;
    public static final int V = 2;
    public static final int V0 = 7;
    public static final int V1 = 7;
    public static final int V2 = 1;
    public static final int V4 = 37;
    public static final int W = 3;
    public static final int W0 = 8;
    public static final int W1 = 8;
    public static final int W2 = 2;
    public static final int W3 = 0;
    public static final int W4 = 38;
    public static final int X = 4;
    public static final int X0 = 9;
    public static final int X1 = 9;
    public static final int X3 = 1;
    public static final int X4 = 39;
    public static final int Y = 5;
    public static final int Y0 = 10;
    public static final int Y1 = 10;
    public static final int Y2 = 0;
    public static final int Y3 = 2;
    /**
     * X4 at 39 is the last position the forty-element array S can hold. From Y4 at 40 up to f5 at
     * 49 the constants fit only j4, the one array with fifty elements.
     */
    public static final int Y4 = 40;
    public static final int Z = 6;
    public static final int Z0 = 11;
    public static final int Z1 = 11;
    public static final int Z3 = 3;
    public static final int Z4 = 41;
    public static final int a0 = 7;
    public static final int a1 = 12;
    public static final int a2 = 12;
    public static final int a3 = 0;
    public static final int a4 = 4;
    /**
     * After a5 at 42 the run jumps to b5 at 45. No constant in this class holds 43 or 44, so those
     * two positions have no name here.
     */
    public static final int a5 = 42;
    public static final int b = 0;
    public static final int b0 = 8;
    public static final int b1 = 13;
    public static final int b2 = 13;
    public static final int b3 = 1;
    public static final int b4 = 5;
    public static final int b5 = 45;
    public static final int c = 1;
    public static final int c0 = 9;
    public static final int c1 = 14;
    public static final int c2 = 14;
    public static final int c3 = 2;
    public static final int c4 = 6;
    public static final int c5 = 46;
    public static final int d = 2;
    public static final int d0 = 10;
    public static final int d1 = 15;
    public static final int d2 = 15;
    public static final int d3 = 3;
    public static final int d4 = 7;
    public static final int d5 = 47;
    public static final int e = 3;
    public static final int e0 = 11;
    public static final int e2 = 18;
    public static final int e3 = 4;
    public static final int e4 = 8;
    public static final int e5 = 48;
    public static final int f = 4;
    public static final int f0 = 12;
    public static final int f1 = 0;
    public static final int f2 = 19;
    public static final int f3 = 5;
    public static final int f4 = 9;
    /**
     * f5 at 49 is the largest constant value and exactly the last valid position of j4. A value of
     * 50 or more would be out of range for every array in this class.
     */
    public static final int f5 = 49;
    public static final int g = 5;
    public static final int g0 = 13;
    public static final int g1 = 1;
    public static final int g3 = 6;
    public static final int g4 = 10;
    public static final int h = 6;
    public static final int h0 = 14;
    public static final int h2 = 1;
    public static final int h3 = 7;
    public static final int h4 = 12;
    /**
     * h5, i5 and j5 hold 0, 1 and 2, starting again from zero right after f5's 49, so names that
     * sit next to each other say nothing about their values.
     */
    public static final int h5 = 0;
    public static final int i = 7;
    public static final int i0 = 15;
    public static final int i1 = 0;
    public static final int i2 = 2;
    public static final int i3 = 8;
    public static final int i4 = 14;
    public static final int i5 = 1;
    public static final int j0 = 16;
    public static final int j1 = 1;
    public static final int j2 = 3;
    public static final int j3 = 9;
    public static final int j5 = 2;
    public static final int k = 0;
    public static final int k0 = 17;
    public static final int k2 = 4;
    public static final int k4 = 0;
    public static final int l = 1;
    public static final int l0 = 18;
    public static final int l1 = 0;
    public static final int l2 = 5;
    public static final int l3 = 0;
    public static final int l4 = 1;
    public static final int m0 = 19;
    public static final int m1 = 1;
    public static final int m2 = 6;
    public static final int m3 = 1;
    public static final int m4 = 2;
    public static final int n = 0;
    public static final int n0 = 20;
    public static final int n1 = 2;
    public static final int n2 = 7;
    public static final int n3 = 2;
    public static final int n4 = 3;
    public static final int o = 1;
    public static final int o0 = 21;
    public static final int o1 = 3;
    public static final int o2 = 8;
    public static final int o3 = 3;
    public static final int o4 = 4;
    public static final int p = 2;
    public static final int p0 = 22;
    public static final int p1 = 4;
    public static final int p3 = 4;
    public static final int p4 = 5;
    public static final int q = 3;
    public static final int q0 = 23;
    public static final int q1 = 5;
    public static final int q2 = 0;
    public static final int q3 = 5;
    public static final int q4 = 6;
    public static final int r = 4;
    public static final int r0 = 24;
    public static final int r1 = 6;
    public static final int r2 = 1;
    public static final int r4 = 7;
    public static final int s0 = 25;
    public static final int s1 = 7;
    public static final int s2 = 2;
    public static final int s3 = 0;
    public static final int s4 = 8;
    public static final int t = 0;
    public static final int t0 = 26;
    public static final int t1 = 8;
    public static final int t2 = 3;
    public static final int t3 = 1;
    public static final int t4 = 9;
    public static final int u = 1;
    public static final int u0 = 27;
    public static final int u1 = 9;
    public static final int u2 = 4;
    public static final int u3 = 2;
    public static final int u4 = 10;
    public static final int v = 2;
    public static final int v0 = 28;
    public static final int v1 = 10;
    public static final int v2 = 5;
    public static final int v4 = 11;
    public static final int w = 3;
    public static final int w0 = 29;
    public static final int w1 = 11;
    public static final int w2 = 6;
    public static final int w3 = 0;
    public static final int w4 = 12;
    public static final int x = 4;
    public static final int x0 = 30;
    public static final int x1 = 14;
    public static final int x2 = 7;
    public static final int x3 = 1;
    public static final int x4 = 13;
    public static final int y = 5;
    public static final int y0 = 31;
    public static final int y1 = 15;
    public static final int y2 = 8;
    public static final int y3 = 2;
    public static final int y4 = 14;
    public static final int z = 6;
    public static final int z0 = 32;
    public static final int z2 = 9;
    public static final int z3 = 3;
    public static final int z4 = 15;
    /**
     * The arrays are not compile-time constants. They are built when the class is first
     * initialised, and final fixes only the reference, so each array is one shared object that
     * every reader sees. Within each array the values are strictly ascending, smaller ones before
     * larger ones, as with 16842964 before 2130968932 here. Inserting or removing a value moves
     * every later element by one position.
     */
    public static final int[] a = {16842964, 16843919, 16844096, 2130968932, 2130968953, 2130969145, 2130969146, 2130969398};
    public static final int[] j = {2130969139, 2130969140};
    public static final int[] m = {2130968648, 2130968659, 2130968661, 2130969192, 2130969226};
    /**
     * With twelve elements, s accepts only positions 0 to 11. Its first value, 2130968657, is also
     * in F, k1 and N1, at position 1 in F and 0 in the others.
     */
    public static final int[] s = {2130968657, 2130968932, 2130969036, 2130969039, 2130969041, 2130969042, 2130969045, 2130969057,
            2130969058, 2130969059, 2130969064, 2130969208};
    public static final int[] F = {16843840, 2130968657, 2130968670, 2130968671, 2130968672, 2130968673, 2130968675, 2130968676,
            2130968677, 2130969359, 2130969362};
    public static final int[] Q = {16843071, 16843072, 2130968718, 2130968719, 2130968720, 2130968722, 2130968723, 2130968724,
            2130968864, 2130968865, 2130968866, 2130968867, 2130968868};
    /**
     * S is the second largest array, with forty elements at positions 0 to 39. Its first value,
     * 16842804, also opens T2 and g5, and its 16843237 recurs in N1 and A2.
     */
    public static final int[] S = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968777, 2130968778, 2130968780,
            2130968782, 2130968783, 2130968784, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790,
            2130968791, 2130968792, 2130968797, 2130968798, 2130968799, 2130968801, 2130968804, 2130968805,
            2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968944, 2130969005, 2130969017,
            2130969021, 2130969271, 2130969359, 2130969362, 2130969369, 2130969469, 2130969475};
    public static final int[] G0 = {2130968776, 2130968793, 2130968794, 2130968795, 2130969374, 2130969375};
    public static final int[] N0 = {2130968815, 2130968816, 2130968870, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958,
            2130968959, 2130968960, 2130969335, 2130969337, 2130969399, 2130969487, 2130969488, 2130969499};
    public static final int[] e1 = {2130969076, 2130969077};
    public static final int[] h1 = {2130968668, 2130968669};
    public static final int[] k1 = {2130968657, 2130968658, 2130968679, 2130968932, 2130968944, 2130968969, 2130968970, 2130969005,
            2130969014, 2130969193, 2130969254, 2130969271, 2130969359, 2130969362, 2130969369, 2130969518};
    /**
     * z1, L2 and X2 each hold a single element, so 0 is the only valid position in them. z1's
     * value is also the first element of h1.
     */
    public static final int[] z1 = {2130968668};
    public static final int[] B1 = {2130969053, 2130969148};
    public static final int[] E1 = {16843017, 16843264, 2130968996};
    public static final int[] I1 = {2130968650, 2130968651, 2130968652, 2130968653};
    /**
     * N1 and p2 begin with the same four values, 16843191 to 16843194. N1 has twenty elements,
     * valid positions 0 to 19, and shares 2130968932 with a, s, k1 and k3.
     */
    public static final int[] N1 = {16843191, 16843192, 16843193, 16843194, 16843237, 2130968657, 2130968658, 2130968878, 2130968932,
            2130969015, 2130969018, 2130969019, 2130969020, 2130969022, 2130969023, 2130969271, 2130969359,
            2130969362, 2130969400, 2130969401};
    public static final int[] g2 = {16843277, 2130968893, 2130968894, 2130968895, 2130968896, 2130969263, 2130969538, 2130969539,
            2130969540};
    public static final int[] p2 = {16843191, 16843192, 16843193, 16843194, 2130969037, 2130969046, 2130969047, 2130969054,
            2130969055, 2130969059};
    public static final int[] A2 = {16843237, 2130968721, 2130968777, 2130968779, 2130969271, 2130969359, 2130969362, 2130969394,
            2130969400, 2130969401};
    public static final int[] I2 = {2130968709, 2130969519};
    public static final int[] L2 = {2130969519};
    /**
     * N2 holds only the pair 2130969359 and 2130969362. The same two values sit side by side in S,
     * F, k1, N1, A2 and j4 as well, each time at a different position.
     */
    public static final int[] N2 = {2130969359, 2130969362};
    public static final int[] Q2 = {16844159, 2130969147};
    /**
     * T2 is Q2 with 16842804 added in front. So 16844159 sits at position 0 in Q2 but at position
     * 1 in T2, and a position worked out for one array does not carry over to the other.
     */
    public static final int[] T2 = {16842804, 16844159, 2130969147};
    public static final int[] X2 = {2130968674};
    public static final int[] Z2 = {2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968879, 2130968880, 2130968881,
            2130968882, 2130968883};
    public static final int[] k3 = {16843039, 2130968609, 2130968629, 2130968654, 2130968932, 2130969190};
    public static final int[] r3 = {16842754, 16842994, 16843087};
    /**
     * v3 holds twenty-five values running from 2130969417 to 2130969442 with 2130969439 absent.
     * The twenty-two values up to 2130969438 take positions 0 to 21, but 2130969440 sits at
     * position 22, one less than its offset of 23 from the first value.
     */
    public static final int[] v3 = {2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424,
            2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432,
            2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969440, 2130969441,
            2130969442};
    public static final int[] V3 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130968986, 2130968994, 2130969443, 2130969471};
    /**
     * j4 is the largest array, with fifty elements at positions 0 to 49, and the only one long
     * enough for the constants above 39. Its first value, 16842906, also appears in V3 at position
     * 4.
     */
    public static final int[] j4 = {16842906, 16843088, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692,
            2130968693, 2130968694, 2130968695, 2130968696, 2130968886, 2130968887, 2130968888, 2130968889,
            2130968890, 2130968891, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941,
            2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130969001, 2130969002,
            2130969003, 2130969004, 2130969008, 2130969009, 2130969010, 2130969011, 2130969240, 2130969241,
            2130969242, 2130969243, 2130969244, 2130969359, 2130969362, 2130969386, 2130969387, 2130969388,
            2130969389, 2130969390};
    /**
     * g5 closes the arrays with three elements. Like S and T2, it opens with 16842804.
     */
    public static final int[] g5 = {16842804, 2130968942, 2130968943};
}
