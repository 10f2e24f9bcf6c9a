package ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer;

public final class R {
    private R() {}
    public static final class anim {
        public static final int pull_in_left = 0x7f01002e;
        public static final int pull_in_right = 0x7f01002f;
        public static final int push_out_left = 0x7f010030;
        public static final int push_out_right = 0x7f010031;
        public static final int slide_down_anim = 0x7f010032;
        public static final int slide_up_anim = 0x7f010033;
        private anim() {}
    }
    public static final class color {
        public static final int colorAccent = 0x7f05003d;
        public static final int colorPrimary = 0x7f05003e;
        public static final int idle_dot = 0x7f05008e;
        public static final int selected_dot = 0x7f0503f3;
        private color() {}
    }
    public static final class dimen {
        public static final int fab_margin = 0x7f060098;
        public static final int fab_margin_large_bottom = 0x7f060099;
        public static final int pager_dot_size = 0x7f060409;
        public static final int pager_height = 0x7f06040a;
        private dimen() {}
    }
    public static final class drawable {
        public static final int ic_share_white_24dp = 0x7f070144;
        public static final int non_selected_item_dot = 0x7f0701b8;
        public static final int selected_item_dot = 0x7f0701d9;
        private drawable() {}
    }
    public static final class id {
        public static final int fragment_container = 0x7f080198;
        public static final int guideline = 0x7f0801a9;
        public static final int image = 0x7f0801ce;
        public static final int next = 0x7f080280;
        public static final int page_conteiner = 0x7f0802b0;
        public static final int page_x_of_y = 0x7f0802b1;
        public static final int pdfView = 0x7f0802bb;
        public static final int pdf_view_pager = 0x7f0802bc;
        public static final int pdflayout = 0x7f0802bd;
        public static final int previous = 0x7f0802d1;
        public static final int progress_wheel = 0x7f0802df;
        public static final int shareFAB = 0x7f080334;
        public static final int toolbar = 0x7f0803ac;
        public static final int toolbarLayout = 0x7f0803ad;
        public static final int viewPagerCountDots = 0x7f0803ed;
        private id() {}
    }
    public static final class layout {
        public static final int activity_base_app_compat = 0x7f0b001d;
        public static final int activity_pdf_view = 0x7f0b0029;
        public static final int activity_pdfpager_view = 0x7f0b002a;
        public static final int fragment_barteksc_p_d_f = 0x7f0b004d;
        public static final int fragment_native_pdf_render = 0x7f0b0068;
        private layout() {}
    }
    public static final class string {
        public static final int error_general = 0x7f1100b4;
        public static final int error_general_leer_archivo = 0x7f1100b5;
        public static final int error_share = 0x7f1100dc;
        public static final int proxima_pagina = 0x7f1101a4;
        public static final int siguiente_pagina = 0x7f1101b9;
        private string() {}
    }
    public static final class style {
        public static final int AppThemeLogin_NoActionBar = 0x7f120011;
        public static final int AppTheme_AppBarOverlay = 0x7f12000d;
        public static final int AppTheme_NoActionBar = 0x7f12000f;
        public static final int AppTheme_PopupOverlay = 0x7f120010;
        private style() {}
    }
}
