package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo;

public final class R {
    private R() {}

    public static final class bool {
        public static final int service_environment_production = 2130968579;

        private bool() {}
    }

    public static final class string {
        public static final int app_name = 2131820577;
        public static final int error_general = 2131820724;
        public static final int error_general_leer_archivo = 2131820725;
        public static final int error_getting_profile = 2131820731;
        public static final int error_invalid_cuit = 2131820733;
        public static final int monotributo_config_service = 2131820869;
        public static final int ws_constancia_prod_service = 2131821095;

        private string() {}
    }
}
