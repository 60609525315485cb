/*
 * Holds the same int constants as the ResourceIds class in the res package, field for field and in
 * the same nested holder classes, so a value reached through either class is identical. Each
 * nested class is a set of static final fields behind a private constructor, and Styleable pairs
 * its int arrays with index constants counting from 0. Several array entries repeat values from
 * Attr, so the two classes and the nested classes within each have to be kept in step when a value
 * changes.
 */
package com.zenvilio.photo.video.hide.locker.rescopy;

public final class ResourceIds {
    private ResourceIds() {
    } // not instantiable

    /**
     * Attr.a matches Styleable.a[3]; Attr.c to Attr.h match Styleable.g[0] to g[5]; Attr.b and
     * Attr.i to Attr.l match Styleable.o[5] to o[9]. These literal static final ints are copied
     * into calling classes when those classes compile, so a changed value reaches callers only
     * after they are recompiled.
     */
    public static final class Attr {
        public static final int a = 2130968623;
        public static final int b = 2130969029;
        public static final int c = 2130969031;
        public static final int d = 2130969032;
        public static final int e = 2130969033;
        public static final int f = 2130969034;
        public static final int g = 2130969035;
        public static final int h = 2130969036;
        public static final int i = 2130969038;
        public static final int j = 2130969039;
        public static final int k = 2130969040;
        public static final int l = 2130969670;
        private Attr() {} // not instantiable
    }

    /**
     * Four values: a and b are consecutive, c and d two apart.
     */
    public static final class Color {
        public static final int a = 2131100248;
        public static final int b = 2131100249;
        public static final int c = 2131100264;
        public static final int d = 2131100266;
        private Color() {} // not instantiable
    }

    /**
     * a to g form one run of seven consecutive values starting at 2131165933, and h to v a second
     * run of fifteen starting at 2131166407.
     */
    public static final class Dimension{
        public static final int a = 2131165933;
        public static final int b = 2131165934;
        public static final int c = 2131165935;
        public static final int d = 2131165936;
        public static final int e = 2131165937;
        public static final int f = 2131165938;
        public static final int g = 2131165939;
        public static final int h = 2131166407;
        public static final int i = 2131166408;
        public static final int j = 2131166409;
        public static final int k = 2131166410;
        public static final int l = 2131166411;
        public static final int m = 2131166412;
        public static final int n = 2131166413;
        public static final int o = 2131166414;
        public static final int p = 2131166415;
        public static final int q = 2131166416;
        public static final int r = 2131166417;
        public static final int s = 2131166418;
        public static final int t = 2131166419;
        public static final int u = 2131166420;
        public static final int v = 2131166421;
        private Dimension() {} // not instantiable
    }

    /**
     * Twelve consecutive values, rising one at a time from a to l.
     */
    public static final class Drawable2 {
        public static final int a = 2131230943;
        public static final int b = 2131230944;
        public static final int c = 2131230945;
        public static final int d = 2131230946;
        public static final int e = 2131230947;
        public static final int f = 2131230948;
        public static final int g = 2131230949;
        public static final int h = 2131230950;
        public static final int i = 2131230951;
        public static final int j = 2131230952;
        public static final int k = 2131230953;
        public static final int l = 2131230954;
        private Drawable2() {} // not instantiable
    }

    /**
     * Twenty-eight ascending values, lowercase a to z followed by capitals A and B; p to s and v
     * to x are unbroken runs.
     */
    public static final class Id {
        public static final int a = 2131296312;
        public static final int b = 2131296314;
        public static final int c = 2131296315;
        public static final int d = 2131296321;
        public static final int e = 2131296322;
        public static final int f = 2131296343;
        public static final int g = 2131296356;
        public static final int h = 2131296387;
        public static final int i = 2131296534;
        public static final int j = 2131296561;
        public static final int k = 2131296562;
        public static final int l = 2131296577;
        public static final int m = 2131296581;
        public static final int n = 2131296603;
        public static final int o = 2131296604;
        public static final int p = 2131296703;
        public static final int q = 2131296704;
        public static final int r = 2131296705;
        public static final int s = 2131296706;
        public static final int t = 2131296754;
        public static final int u = 2131296755;
        public static final int v = 2131296847;
        public static final int w = 2131296848;
        public static final int x = 2131296849;
        public static final int y = 2131296855;
        public static final int z = 2131296856;
        public static final int A = 2131296882;
        public static final int B = 2131296883;
        private Id() {} // not instantiable
    }

    /**
     * One constant, inlined into any caller at compile time.
     */
    public static final class Integer {
        public static final int a = 2131361845;

        private Integer() {} // not instantiable
    }

    /**
     * Three consecutive pairs: a with b, c with d, e with f.
     */
    public static final class Layout{
        public static final int a = 2131492994;
        public static final int b = 2131492995;
        public static final int c = 2131493002;
        public static final int d = 2131493003;
        public static final int e = 2131493007;
        public static final int f = 2131493008;

        private Layout() {} // not instantiable
    }

    /**
     * One constant, inlined into callers at compile time.
     */
    public static final class Style {
        public static final int a = 2131755224;

        private Style() {} // not instantiable
    }

    /**
     * a and b are adjacent, c to e rise with gaps, and f and g are adjacent.
     */
    public static final class StringRes {
        public static final int a = 2131820997;
        public static final int b = 2131820998;
        public static final int c = 2131821000;
        public static final int d = 2131821003;
        public static final int e = 2131821005;
        public static final int f = 2131821350;
        public static final int g = 2131821351;

        private StringRes() {} // not instantiable
    }

    /**
     * Every int array here is followed by index constants running from 0 to the array's last
     * position, each naming one slot of the array above it. Array entries ascend and the indexes
     * follow that order, so adding or removing an entry moves the index of every later slot. The
     * array fields cannot be reassigned, but their elements remain writable.
     */
    public static final class Styleable {
        /**
         * Five entries addressed by b (0) to f (4); entry 3 repeats Attr.a and entry 4 appears in
         * no other class here.
         */
        public static final int[] a = { 16843173, 16843551, 16844359,
                2130968623, 2130969126 };
        public static final int b = 0;
        public static final int c = 1;
        public static final int d = 2;
        public static final int e = 3;
        public static final int f = 4;
        /**
         * Seven entries addressed by h (0) to n (6); entries 0 to 5 repeat Attr.c through Attr.h,
         * and entry 6 has no match in Attr.
         */
        public static final int[] g = { 2130969031,
                2130969032,
                2130969033,
                2130969034,
                2130969035, 2130969036,
                2130969037
        };
        public static final int h = 0;
        public static final int i = 1;
        public static final int j = 2;
        public static final int k = 3;
        public static final int l = 4;
        public static final int m = 5;
        public static final int n = 6;
        /**
         * Ten entries addressed by p (0) to y (9); entries 5 to 9 repeat Attr.b, Attr.i, Attr.j,
         * Attr.k and Attr.l.
         */
        public static final int[] o = { 16844082, 16844083, 16844095,
                16844143, 16844144, 2130969029,
                2130969038, 2130969039,
                2130969040, 2130969670
        };
        public static final int p = 0;
        public static final int q = 1;
        public static final int r = 2;
        public static final int s = 3;
        public static final int t = 4;
        public static final int u = 5;
        public static final int v = 6;
        public static final int w = 7;
        public static final int x = 8;
        public static final int y = 9;
        /**
         * Twelve entries addressed by A (0) to L (11), with no value shared with Attr.
         */
        public static final int[] z = { 16843165, 16843166, 16843169,
                16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051
        };
        public static final int A = 0;
        public static final int B = 1;
        public static final int C = 2;
        public static final int D = 3;
        public static final int E = 4;
        public static final int F = 5;
        public static final int G = 6;
        public static final int H = 7;
        public static final int I = 8;
        public static final int J = 9;
        public static final int K = 10;
        public static final int L = 11;
        /**
         * Two entries addressed by N (0) and O (1); the first equals Styleable.a[0].
         */
        public static final int[] M = { 16843173, 16844052 };
        public static final int N = 0;
        public static final int O = 1;

        private Styleable() {} // not instantiable
    }
}
