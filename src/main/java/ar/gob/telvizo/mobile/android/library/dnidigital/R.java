package ar.gob.telvizo.mobile.android.library.dnidigital;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static final int colorAccent = 0x7f05003d;
        public static final int colorPrimary = 0x7f05003e;
        public static final int colorPrimaryDark = 0x7f05003f;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher_background = 0x7f070122;
        public static final int ic_launcher_foreground = 0x7f070123;
    }

    public static final class id {
        private id() {}

        public static final int button_activity = 0x7f08009f;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_dnidigital_reader = 0x7f0b0022;
        public static final int activity_dnidigital_test = 0x7f0b0023;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_round = 0x7f0e0006;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f110021;
        public static final int button_activity = 0x7f11002f;
        public static final int centrar_dni_en_recuadro = 0x7f110042;
        public static final int error_pdf417 = 0x7f1100be;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 0x7f12000c;
    }

}
