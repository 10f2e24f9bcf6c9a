// Stand-in for the tax agency's remote services: the monotributo API at monotributo_base_url. The
// profile (GET mobile/perfil.aspx) answers for the holder of the admin_mono service cookie that
// the service sign-on sets; the payment page is a plain page for the same holder.
import java.time.LocalDate;
import java.util.Map;

final class Monotributo {

    static StandInServer.Res handle(StandInServer.Req req, String path) {
        Data.Taxpayer t = Data.session(req.cookies.get("SERVICIO_admin_mono"), "admin_mono");
        if (path.equals("mobile/perfil.aspx")) {
            if (t == null) {
                return StandInServer.Res.jsonNoCharset(401, StandInServer.obj("success", false, "error_code", "MOB401",
                        "error_message", "Su sesión ha vencido."));
            }
            synchronized (t) {
                return StandInServer.Res.jsonNoCharset(200, profile(t));
            }
        }
        if (path.equals("ppv_online.aspx")) {
            if (t == null) return StandInServer.Res.html(401, "Sesión no iniciada", "<p>Ingresá al servicio Monotributo desde el portal.</p>");
            return StandInServer.Res.html(200, "Pago del Monotributo", "<p id=\"contribuyente\">" + StandInServer.esc(t.nombreCompleto())
                    + " - CUIT " + t.cuit + "</p>" + (t.mono == null ? "<p>No estás adherido al Monotributo.</p>"
                    : "<p id=\"cuota\">Cuota mensual: $ " + Portal.money(t.mono.cuota()) + "</p>"));
        }
        return StandInServer.Res.text(404, "text/plain; charset=UTF-8", "No encontrado");
    }

    private static String formattedCuit(long cuit) {
        String s = String.valueOf(cuit);
        return s.substring(0, 2) + "-" + s.substring(2, 10) + "-" + s.substring(10);
    }

    private static Map<String, Object> profile(Data.Taxpayer t) {
        Map<String, Object> persona = StandInServer.obj("IdPersona", t.cuit, "Nombre", t.nombre, "Apellido", t.apellido,
                "Sexo", t.genero, "TipoPersona", "FISICA", "IdDependencia", t.dependencia, "IdTipoDocumento", 96L,
                "NumeroDocumento", t.dni, "Formatted_CUIT", formattedCuit(t.cuit), "NombreYApellido", t.nombreCompleto(),
                "EsPersonaJuridica", false, "EsSucesionIndivisa", false, "EsMonotributista", t.mono != null);
        Map<String, Object> perfil = StandInServer.obj("idPersona", t.cuit, "formatted_cuit", formattedCuit(t.cuit),
                "tipoPersona", "FISICA", "tipoClave", "CUIT", "estadoClave", "ACTIVO",
                "nombre", (t.apellido + " " + t.nombre).toUpperCase(), "tipoDocumento", "DNI", "numeroDocumento", t.dni,
                "persona", persona, "tieneDFE", t.servicios.contains("e-ventanilla"), "esEmpleador", false);
        if (t.mono == null) return perfil;
        // The month's fee falls due on the calendar's monotributo day; once it is past, the next period is the one shown.
        Data.Schedule schedule = Data.SCHEDULES.stream().filter(s -> s.idImpuesto() == 20).findFirst().orElseThrow();
        LocalDate month = Data.today().withDayOfMonth(1);
        boolean currentDue = !Data.dueDate(schedule, month, 0).isBefore(Data.today());
        LocalDate next = currentDue ? month : month.plusMonths(1);
        perfil.put("obligacionActual", obligation(t, month));
        perfil.put("obligacionProximoPeriodo", obligation(t, month.plusMonths(1)));
        perfil.put("proximoVencimiento", StandInServer.obj("idImpuesto", 20L, "idConcepto", 19L, "descImpuesto", "Monotributo",
                "descConcepto", "Obligación mensual", "periodo", next.format(Data.YM), "tipoOperacion", "PAGO",
                "vencimiento", Data.epochMs(Data.dueDate(schedule, next, 0)), "infoLink", StandInServer.BASE + "/web/categorias-monotributo",
                "obligacion", currentDue ? "obligacionActual" : "obligacionProximoPeriodo"));
        return perfil;
    }

    private static Map<String, Object> obligation(Data.Taxpayer t, LocalDate month) {
        return StandInServer.obj("periodo", month.format(Data.YM), "pagoMensual", t.mono.cuota(), "CUR", "MONO-" + t.cuit + "-" + month.format(Data.YM),
                "impositiva", StandInServer.obj("categoria", t.mono.categoria(), "importe", t.mono.impositivo()),
                "autonomo", StandInServer.obj("categoria", t.mono.categoria(), "importe", t.mono.jubilacion()),
                "obraSocial", StandInServer.obj("descripcion", "Obra social", "importe", t.mono.obraSocial(), "cantidadAdherentes", 0L),
                "pagaObraSocial", true, "regimenUnificado", false);
    }

    private Monotributo() {
    }
}
