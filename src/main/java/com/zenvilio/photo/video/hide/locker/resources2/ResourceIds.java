/*
 * Holds int constants grouped by kind into nested final classes; in every group except
 * StyleableIds, each value equals the hex number in its field name. StyleableIds adds int arrays
 * of attribute values, with index constants naming each slot. Each holder class has a private
 * constructor, so it is used only through its static fields. A few fields are assigned in static
 * blocks instead of at declaration, which changes how Java treats them. Index constants must track
 * array positions: StyleableIds.styleableTenIndex5 selects 0x7f0401c5, the same value as
 * AttrIds.attr7f0401c5.
 */
package com.zenvilio.photo.video.hide.locker.resources2;

public final class ResourceIds {
    /**
     * No instances: the private constructor leaves only static access.
     */
    private ResourceIds() { }

    /**
     * Values here reappear inside the StyleableIds arrays: attr7f04015e is the sole entry of
     * styleableSingle, and attr7f04002f sits at index 3 of styleableAttrs.
     */
    public static final class AttrIds {
        public static final int attr7f04002f = 0x7f04002f;

        /**
         * Declared without an initializer and set in the static block, so it is not a compile-time
         * constant. Other classes read it at run time, which triggers AttrIds initialization, and
         * unlike its neighbours it cannot label a switch case.
         */
        public static final int attr7f040156;

        public static final int attr7f04015e = 0x7f04015e;

        /**
         * attr7f0401c7 through attr7f0401cc match the first six slots of styleableSeven, while
         * attr7f0401c5, ce, cf and d0 fill slots 5 to 8 of styleableTen.
         */
        public static final int attr7f0401c5 = 0x7f0401c5;

        public static final int attr7f0401c7 = 0x7f0401c7;

        public static final int attr7f0401c8 = 0x7f0401c8;

        public static final int attr7f0401c9 = 0x7f0401c9;

        public static final int attr7f0401ca = 0x7f0401ca;

        public static final int attr7f0401cb = 0x7f0401cb;

        public static final int attr7f0401cc = 0x7f0401cc;

        public static final int attr7f0401ce = 0x7f0401ce;

        public static final int attr7f0401cf = 0x7f0401cf;

        public static final int attr7f0401d0 = 0x7f0401d0;

        /**
         * Equals the last entry of styleableTen, at index 9.
         */
        public static final int attr7f040446 = 0x7f040446;

        static {
            // Because the field is a blank final, it has to be assigned exactly once in this
            // block, or the class does not compile.
            attr7f040156 = 0x7f040156;
        }

        private AttrIds() { }
    }

    /**
     * Four constants; none of these values appears in the styleable arrays.
     */
    public static final class ColorIds {
        public static final int color7f06001c = 0x7f06001c;

        public static final int color7f06001d = 0x7f06001d;

        public static final int color7f060258 = 0x7f060258;

        public static final int color7f060259 = 0x7f060259;

        private ColorIds() { }
    }

    /**
     * Plain constants except dimen7f0702f6, which is assigned in the static block below and so is
     * read at run time, like attr7f040156.
     */
    public static final class DimenIds {
        public static final int dimen7f0702ed = 0x7f0702ed;

        public static final int dimen7f0702ee = 0x7f0702ee;

        public static final int dimen7f0702ef = 0x7f0702ef;

        public static final int dimen7f0702f0 = 0x7f0702f0;

        public static final int dimen7f0702f1 = 0x7f0702f1;

        public static final int dimen7f0702f2 = 0x7f0702f2;

        public static final int dimen7f0702f3 = 0x7f0702f3;

        public static final int dimen7f0702f6;

        public static final int dimen7f0704c7 = 0x7f0704c7;

        public static final int dimen7f0704c8 = 0x7f0704c8;

        public static final int dimen7f0704c9 = 0x7f0704c9;

        public static final int dimen7f0704ca = 0x7f0704ca;

        public static final int dimen7f0704cb = 0x7f0704cb;

        public static final int dimen7f0704cc = 0x7f0704cc;

        public static final int dimen7f0704cd = 0x7f0704cd;

        public static final int dimen7f0704ce = 0x7f0704ce;

        public static final int dimen7f0704cf = 0x7f0704cf;

        public static final int dimen7f0704d0 = 0x7f0704d0;

        public static final int dimen7f0704d1 = 0x7f0704d1;

        public static final int dimen7f0704d2 = 0x7f0704d2;

        public static final int dimen7f0704d3 = 0x7f0704d3;

        public static final int dimen7f0704d4 = 0x7f0704d4;

        public static final int dimen7f0704d5 = 0x7f0704d5;

        static {
            // The single assignment of the blank final; removing or repeating it is a compile
            // error.
            dimen7f0702f6 = 0x7f0702f6;
        }

        private DimenIds() { }
    }

    /**
     * Twelve consecutive values from 0x7f0800df to 0x7f0800ea, each a compile-time constant
     * inlined wherever it is used.
     */
    public static final class DrawableIds {
        public static final int drawable7f0800df = 0x7f0800df;

        public static final int drawable7f0800e0 = 0x7f0800e0;

        public static final int drawable7f0800e1 = 0x7f0800e1;

        public static final int drawable7f0800e2 = 0x7f0800e2;

        public static final int drawable7f0800e3 = 0x7f0800e3;

        public static final int drawable7f0800e4 = 0x7f0800e4;

        public static final int drawable7f0800e5 = 0x7f0800e5;

        public static final int drawable7f0800e6 = 0x7f0800e6;

        public static final int drawable7f0800e7 = 0x7f0800e7;

        public static final int drawable7f0800e8 = 0x7f0800e8;

        public static final int drawable7f0800e9 = 0x7f0800e9;

        public static final int drawable7f0800ea = 0x7f0800ea;

        private DrawableIds() { }
    }

    /**
     * All values share the same upper bytes; the ones declared with initializers can serve as
     * switch case labels.
     */
    public static final class IdIds {
        public static final int id7f09000f = 0x7f09000f;

        public static final int id7f090010 = 0x7f090010;

        public static final int id7f090011 = 0x7f090011;

        public static final int id7f090012 = 0x7f090012;

        public static final int id7f090013 = 0x7f090013;

        public static final int id7f090014 = 0x7f090014;

        public static final int id7f090015 = 0x7f090015;

        public static final int id7f090016 = 0x7f090016;

        public static final int id7f090017 = 0x7f090017;

        public static final int id7f090018 = 0x7f090018;

        public static final int id7f090019 = 0x7f090019;

        public static final int id7f09001a = 0x7f09001a;

        public static final int id7f09001b = 0x7f09001b;

        public static final int id7f09001c = 0x7f09001c;

        public static final int id7f09001d = 0x7f09001d;

        public static final int id7f09001e = 0x7f09001e;

        public static final int id7f09001f = 0x7f09001f;

        public static final int id7f090020 = 0x7f090020;

        public static final int id7f090021 = 0x7f090021;

        public static final int id7f090022 = 0x7f090022;

        public static final int id7f090023 = 0x7f090023;

        public static final int id7f090024 = 0x7f090024;

        public static final int id7f090025 = 0x7f090025;

        public static final int id7f090026 = 0x7f090026;

        public static final int id7f090027 = 0x7f090027;

        public static final int id7f090028 = 0x7f090028;

        public static final int id7f090029 = 0x7f090029;

        public static final int id7f09002a = 0x7f09002a;

        public static final int id7f09002b = 0x7f09002b;

        public static final int id7f09002c = 0x7f09002c;

        public static final int id7f09002d = 0x7f09002d;

        public static final int id7f09002e = 0x7f09002e;

        public static final int id7f09002f = 0x7f09002f;

        public static final int id7f090038 = 0x7f090038;

        public static final int id7f09003a = 0x7f09003a;

        public static final int id7f09003b = 0x7f09003b;

        public static final int id7f090041 = 0x7f090041;

        public static final int id7f090042 = 0x7f090042;

        public static final int id7f090057 = 0x7f090057;

        public static final int id7f090064 = 0x7f090064;

        public static final int id7f090083 = 0x7f090083;

        public static final int id7f0900bc = 0x7f0900bc;

        public static final int id7f090116 = 0x7f090116;

        public static final int id7f090131 = 0x7f090131;

        public static final int id7f090132 = 0x7f090132;

        public static final int id7f090141 = 0x7f090141;

        public static final int id7f090145 = 0x7f090145;

        public static final int id7f09015b = 0x7f09015b;

        public static final int id7f09015c = 0x7f09015c;

        public static final int id7f0901bf = 0x7f0901bf;

        public static final int id7f0901c0 = 0x7f0901c0;

        public static final int id7f0901c1 = 0x7f0901c1;

        public static final int id7f0901c2 = 0x7f0901c2;

        public static final int id7f0901f2 = 0x7f0901f2;

        public static final int id7f0901f3 = 0x7f0901f3;

        public static final int id7f090246 = 0x7f090246;

        public static final int id7f090247 = 0x7f090247;

        public static final int id7f090248 = 0x7f090248;

        public static final int id7f090249 = 0x7f090249;

        public static final int id7f09024d = 0x7f09024d;

        public static final int id7f09024f = 0x7f09024f;

        public static final int id7f090250 = 0x7f090250;

        public static final int id7f090251 = 0x7f090251;

        public static final int id7f090257 = 0x7f090257;

        public static final int id7f090258 = 0x7f090258;

        public static final int id7f090272 = 0x7f090272;

        public static final int id7f090273 = 0x7f090273;

        private IdIds() { }
    }

    /**
     * A single constant, with the same private-constructor pattern as the other groups.
     */
    public static final class IntegerIds {
        public static final int integer7f0a0035 = 0x7f0a0035;

        private IntegerIds() { }
    }

    /**
     * Seven constants, each a compile-time constant.
     */
    public static final class LayoutIds {
        public static final int layout7f0c002e = 0x7f0c002e;

        public static final int layout7f0c0082 = 0x7f0c0082;

        public static final int layout7f0c0083 = 0x7f0c0083;

        public static final int layout7f0c008a = 0x7f0c008a;

        public static final int layout7f0c008b = 0x7f0c008b;

        public static final int layout7f0c008f = 0x7f0c008f;

        public static final int layout7f0c0090 = 0x7f0c0090;

        private LayoutIds() { }
    }

    /**
     * Holds one constant.
     */
    public static final class StringIds {
        public static final int string7f1000d8 = 0x7f1000d8;

        private StringIds() { }
    }

    /**
     * Seven constants; the last two sit apart from the first five.
     */
    public static final class StyleIds {
        public static final int style7f1101c5 = 0x7f1101c5;

        public static final int style7f1101c6 = 0x7f1101c6;

        public static final int style7f1101c8 = 0x7f1101c8;

        public static final int style7f1101cb = 0x7f1101cb;

        public static final int style7f1101cd = 0x7f1101cd;

        public static final int style7f110326 = 0x7f110326;

        public static final int style7f110327 = 0x7f110327;

        private StyleIds() { }
    }

    /**
     * The array fields are assigned in the static block, and final fixes only each reference.
     * Every caller shares the one array, so its entries must not be written.
     */
    public static final class StyleableIds {
        public static final int[] styleableAttrs;

        public static final int[] styleableSingle;

        public static final int[] styleableSeven;

        public static final int[] styleableTen;

        public static final int[] styleableTwelve;

        public static final int[] styleableTwo;

        /**
         * Indexes 0 to 4 address the five slots of styleableAttrs; index 4 selects 0x7f040226.
         */
        public static final int styleableAttrsIndex0 = 0;

        public static final int styleableAttrsIndex1 = 1;

        public static final int styleableAttrsIndex2 = 2;

        public static final int styleableAttrsIndex3 = 3;

        public static final int styleableAttrsIndex4 = 4;

        /**
         * Set in the static block rather than here, so unlike the other index fields it is not a
         * compile-time constant and cannot label a switch case.
         */
        public static final int styleableSingleIndex0;

        /**
         * Indexes 0 to 6 address styleableSeven; for example, index 3 selects 0x7f0401ca, which
         * equals AttrIds.attr7f0401ca.
         */
        public static final int styleableSevenIndex0 = 0;

        public static final int styleableSevenIndex1 = 1;

        public static final int styleableSevenIndex2 = 2;

        public static final int styleableSevenIndex3 = 3;

        public static final int styleableSevenIndex4 = 4;

        public static final int styleableSevenIndex5 = 5;

        public static final int styleableSevenIndex6 = 6;

        /**
         * Indexes 0 to 9 address styleableTen; index 6 selects 0x7f0401ce, which equals
         * AttrIds.attr7f0401ce.
         */
        public static final int styleableTenIndex0 = 0;

        public static final int styleableTenIndex1 = 1;

        public static final int styleableTenIndex2 = 2;

        public static final int styleableTenIndex3 = 3;

        public static final int styleableTenIndex4 = 4;

        public static final int styleableTenIndex5 = 5;

        public static final int styleableTenIndex6 = 6;

        public static final int styleableTenIndex7 = 7;

        public static final int styleableTenIndex8 = 8;

        public static final int styleableTenIndex9 = 9;

        /**
         * Indexes 0 to 11 address styleableTwelve, whose entries all start with 0x0101.
         */
        public static final int styleableTwelveIndex0 = 0;

        public static final int styleableTwelveIndex1 = 1;

        public static final int styleableTwelveIndex2 = 2;

        public static final int styleableTwelveIndex3 = 3;

        public static final int styleableTwelveIndex4 = 4;

        public static final int styleableTwelveIndex5 = 5;

        public static final int styleableTwelveIndex6 = 6;

        public static final int styleableTwelveIndex7 = 7;

        public static final int styleableTwelveIndex8 = 8;

        public static final int styleableTwelveIndex9 = 9;

        public static final int styleableTwelveIndex10 = 10;

        public static final int styleableTwelveIndex11 = 11;

        /**
         * Index 0 selects 0x010101a5, which also opens styleableAttrs; index 1 selects 0x01010514.
         */
        public static final int styleableTwoIndex0 = 0;

        public static final int styleableTwoIndex1 = 1;

        static {
            // Runs once, during StyleableIds class initialization, so every array and
            // styleableSingleIndex0 are set before any outside code can read them.
            styleableSingleIndex0 = 0;
            // Entries are in ascending numeric order; when editing, keep that order and renumber
            // the matching Index constants, since each names a fixed position.
            styleableAttrs = new int[] {
                0x010101a5, 0x0101031f, 0x01010647, 0x7f04002f, 0x7f040226
            };
            // One entry, read through styleableSingleIndex0.
            styleableSingle = new int[] {
                0x7f04015e
            };
            // Seven entries, in the same order as the Index0 to Index6 constants.
            styleableSeven = new int[] {
                0x7f0401c7, 0x7f0401c8, 0x7f0401c9, 0x7f0401ca, 0x7f0401cb, 0x7f0401cc, 0x7f0401cd
            };
            // The five 0x0101 values come first, then the five app values, all in ascending order.
            styleableTen = new int[] {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0401c5, 0x7f0401ce, 0x7f0401cf, 0x7f0401d0, 0x7f040446
            };
            // Twelve entries in ascending order, matching styleableTwelveIndex0 to Index11.
            styleableTwelve = new int[] {
                0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513
            };
            // Two entries, matching styleableTwoIndex0 and Index1.
            styleableTwo = new int[] {
                0x010101a5, 0x01010514
            };
        }

        /**
         * Private, like the other holder constructors.
         */
        private StyleableIds() { }
    }
}
