package hu.welvolix.vezinf;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 2131034145;

        public static int ic_launcher_perint_background = 2131034207;

        public static int white = 2131034702;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_background = 2131165287;

        public static int ic_launcher_foreground = 2131165288;

        public static int lista_keret = 2131165296;

        public static int logo = 2131165297;

        public static int uzenet_hatter = 2131165343;
    }

    public static final class id {
        private id() {}

        public static int cikkKeresendo = 2131230837;

        public static int cikkKod = 2131230838;

        public static int cikkLista = 2131230839;

        public static int cikkNev = 2131230840;

        public static int cikkcsoportKod = 2131230841;

        public static int cikkcsoportLista = 2131230842;

        public static int cikkcsoportNev = 2131230843;

        public static int cikkinfoGombKeres = 2131230844;

        public static int fejlecCikkcsoportinfo = 2131230910;

        public static int fejlecCikkinfo = 2131230911;

        public static int fejlecKeszletek = 2131230912;

        public static int fejlecLekerdezesParameter = 2131230913;

        public static int fejlecLekerdezesek = 2131230914;

        public static int fejlecMain01 = 2131230915;

        public static int fejlecMain02 = 2131230916;

        public static int fejlecNyitszall = 2131230917;

        public static int fejlecPartnerinfo = 2131230918;

        public static int fejlecTura = 2131230919;

        public static int fejlecTuraDepo = 2131230920;

        public static int fejlecTuraRendelesek = 2131230921;

        public static int gombVisszaCikkcsoportinfo = 2131230935;

        public static int gombVisszaCikkinfo = 2131230936;

        public static int gombVisszaKeszletek = 2131230937;

        public static int gombVisszaLekerdezesParameter = 2131230938;

        public static int gombVisszaLekerdezesek = 2131230939;

        public static int gombVisszaNyitszall = 2131230940;

        public static int gombVisszaPartnerinfo = 2131230941;

        public static int gombVisszaTura = 2131230942;

        public static int gombVisszaTuraDepo = 2131230943;

        public static int gombVisszaTuraRendelesek = 2131230944;

        public static int imageView = 2131230964;

        public static int include = 2131230966;

        public static int includeCikkcsoportinfo = 2131230967;

        public static int includeCikkinfo = 2131230968;

        public static int includeLekerdezesParameter = 2131230969;

        public static int includeLekerdezesek = 2131230970;

        public static int includeMain = 2131230971;

        public static int includeNyitszall = 2131230972;

        public static int includePartnerinfo = 2131230973;

        public static int includeTura = 2131230974;

        public static int includeTuraDepo = 2131230975;

        public static int infoCikk1 = 2131230978;

        public static int infoKeszletek1 = 2131230979;

        public static int infoLekerdezesParameterCeg = 2131230980;

        public static int infoLekerdezesParameterIdo = 2131230981;

        public static int infoLekerdezesParameterKimenet = 2131230982;

        public static int infoLekerdezesParameterPartner = 2131230983;

        public static int infoPartner1 = 2131230984;

        public static int keszletLista = 2131230991;

        public static int keszletListaElemBrutto = 2131230992;

        public static int keszletListaElemDepo = 2131230993;

        public static int keszletListaElemKeszlet = 2131230994;

        public static int keszletekAfa = 2131230995;

        public static int keszletekAfaErtek = 2131230996;

        public static int keszletekCikknev = 2131230997;

        public static int keszletekCikknevErtek = 2131230998;

        public static int keszletekCikkszam = 2131230999;

        public static int keszletekCikkszamErtek = 2131231000;

        public static int keszletekcegosszesen = 2131231001;

        public static int keszletlistafejlec01 = 2131231002;

        public static int keszletlistafejlec02 = 2131231003;

        public static int keszletlistafejlec03 = 2131231004;

        public static int layoutLekerdezesek = 2131231007;

        public static int layoutMainUj = 2131231008;

        public static int lekerdezesParameterKezdoDatum = 2131231012;

        public static int lekerdezesParameterKod = 2131231013;

        public static int lekerdezesParameterNev = 2131231014;

        public static int lekerdezesParameterVegDatum = 2131231015;

        public static int lekerdezesParamterGombLekerdezes = 2131231016;

        public static int nyitSzallLista = 2131231096;

        public static int nyitszallbolt = 2131231097;

        public static int nyitszallboltertek = 2131231098;

        public static int nyitszalldepo = 2131231099;

        public static int nyitszalldepoertek = 2131231100;

        public static int nyitszallidopont = 2131231101;

        public static int nyitszallidopontertek = 2131231102;

        public static int nyitszallkeltezes = 2131231103;

        public static int nyitszallkeltezesertek = 2131231104;

        public static int nyitszallosszeg = 2131231105;

        public static int nyitszallosszegertek = 2131231106;

        public static int nyitszallvevo = 2131231107;

        public static int nyitszallvevoertek = 2131231108;

        public static int partnerAdoszam = 2131231121;

        public static int partnerAdoszamErtek = 2131231122;

        public static int partnerBoltKod = 2131231123;

        public static int partnerBoltKodErtek = 2131231124;

        public static int partnerBoltNev = 2131231125;

        public static int partnerBoltNevErtek = 2131231126;

        public static int partnerKeresendo = 2131231127;

        public static int partnerKod = 2131231128;

        public static int partnerKodErtek = 2131231129;

        public static int partnerLista = 2131231130;

        public static int partnerNev = 2131231131;

        public static int partnerNevErtek = 2131231132;

        public static int partnerinfoGombKeres = 2131231133;

        public static int toastSzoveg = 2131231253;

        public static int turaDepoLista = 2131231266;

        public static int turaListaElemDatum = 2131231267;

        public static int turaListaElemDatumErtek = 2131231268;

        public static int turaListaElemMegnevezes = 2131231269;

        public static int turaListaElemSorszam = 2131231270;

        public static int turaListaElemSorszamErtek = 2131231271;

        public static int turaListaElemSuly = 2131231272;

        public static int turaListaElemeMegnevezesErtek = 2131231273;

        public static int turaListaElemeSulyErtek = 2131231274;

        public static int turagomb_10001 = 2131231275;

        public static int turagomb_10002 = 2131231276;

        public static int turagomb_10003 = 2131231277;

        public static int turagomb_10005 = 2131231278;

        public static int turagomb_10007 = 2131231279;

        public static int turarendelesekDatum = 2131231280;

        public static int turarendelesekDatumErtek = 2131231281;

        public static int turarendelesekLista = 2131231282;

        public static int turarendelesekListaElemBolt = 2131231283;

        public static int turarendelesekListaElemBoltErtek = 2131231284;

        public static int turarendelesekListaElemBrutto = 2131231285;

        public static int turarendelesekListaElemBruttoErtek = 2131231286;

        public static int turarendelesekListaElemNetto = 2131231287;

        public static int turarendelesekListaElemNettoErtek = 2131231288;

        public static int turarendelesekListaElemSuly = 2131231289;

        public static int turarendelesekListaElemSulyErtek = 2131231290;

        public static int turarendelesekListaElemTelepules = 2131231291;

        public static int turarendelesekListaElemTelepulesErtek = 2131231292;

        public static int turarendelesekListaElemVevo = 2131231293;

        public static int turarendelesekListaElemVevoErtek = 2131231294;

        public static int turarendelesekMegnevezes = 2131231295;

        public static int turarendelesekMegnevezesErtek = 2131231296;

        public static int turarendelesekSorszam = 2131231297;

        public static int turarendelesekSorszamErtek = 2131231298;

        public static int turarendelesekSuly = 2131231299;

        public static int turarendelesekSulyErtek = 2131231300;

        public static int valasztogombCegDepo = 2131231306;

        public static int valasztogombCegOssz = 2131231307;

        public static int valasztogombCikkKod = 2131231308;

        public static int valasztogombCikkNev = 2131231309;

        public static int valasztogombHavi = 2131231310;

        public static int valasztogombKimenetEmail = 2131231311;

        public static int valasztogombKimenetEszkoz = 2131231312;

        public static int valasztogombNapi = 2131231313;

        public static int valasztogombOssz = 2131231314;

        public static int valasztogombPartnerKod = 2131231315;

        public static int valasztogombPartnerNev = 2131231316;

        public static int valasztogombPartnerOssz = 2131231317;

        public static int valasztogombPartnerPart = 2131231318;

        public static int valsztocsoportCikk = 2131231319;

        public static int valsztocsoportLekerdezesParameterCeg = 2131231320;

        public static int valsztocsoportLekerdezesParameterIdo = 2131231321;

        public static int valsztocsoportLekerdezesParameterKimenet = 2131231322;

        public static int valsztocsoportLekerdezesParameterPartner = 2131231323;

        public static int valsztocsoportPartner = 2131231324;

        public static int vezinf_toolbar = 2131231326;
    }

    public static final class layout {
        private layout() {}

        public static int activity_cikk = 2131427356;

        public static int activity_cikkcsoport = 2131427357;

        public static int activity_keszletek = 2131427358;

        public static int activity_lekerdezes_parameterek = 2131427359;

        public static int activity_lekerdezesek = 2131427360;

        public static int activity_main = 2131427361;

        public static int activity_nyitszall = 2131427362;

        public static int activity_partner = 2131427363;

        public static int activity_tura = 2131427364;

        public static int activity_tura_depo = 2131427365;

        public static int activity_turarendelesek = 2131427366;

        public static int egyedi_toast = 2131427383;

        public static int listaelem_cikk = 2131427384;

        public static int listaelem_cikkcsoport = 2131427385;

        public static int listaelem_keszlet = 2131427386;

        public static int listaelem_nyitszall = 2131427387;

        public static int listaelem_partner = 2131427388;

        public static int listaelem_tura = 2131427389;

        public static int listaelem_turarendelesek = 2131427390;

        public static int vezinf_toolbar = 2131427462;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131492864;

        public static int ic_launcher_perint = 2131492865;

        public static int ic_launcher_perint_foreground = 2131492866;

        public static int ic_launcher_perint_round = 2131492867;

        public static int ic_launcher_round = 2131492868;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131623964;

        public static int app_user = 2131623965;

        public static int cikkKeresendo = 2131623973;

        public static int cikkinfoGombKeres = 2131623974;

        public static int fejlecCikkcsoportinfo = 2131623980;

        public static int fejlecCikkinfo = 2131623981;

        public static int fejlecKeszletek = 2131623982;

        public static int fejlecLekerdezesParameter = 2131623983;

        public static int fejlecLekerdezesek = 2131623984;

        public static int fejlecNyitszall = 2131623985;

        public static int fejlecPartnerinfo = 2131623986;

        public static int fejlecTura = 2131623987;

        public static int fejlecTuraDepo = 2131623988;

        public static int fejlecTuraRendelesek = 2131623989;

        public static int infoCikk1 = 2131623992;

        public static int infoKeszletek1 = 2131623993;

        public static int infoLekerdezesParameterCeg = 2131623994;

        public static int infoLekerdezesParameterIdo = 2131623995;

        public static int infoLekerdezesParameterKimenet = 2131623996;

        public static int infoLekerdezesParameterPartner = 2131623997;

        public static int infoPartner1 = 2131623998;

        public static int keszletekAfa = 2131624000;

        public static int keszletekCikknev = 2131624001;

        public static int keszletekCikkszam = 2131624002;

        public static int keszletlistafejlec01 = 2131624003;

        public static int keszletlistafejlec02 = 2131624004;

        public static int keszletlistafejlec03 = 2131624005;

        public static int lekerdezesParameterGombLekerdezes = 2131624006;

        public static int lekerdezesParameterKezdodatum = 2131624007;

        public static int lekerdezesParameterVegDatum = 2131624008;

        public static int menugomb_cikkinfo = 2131624054;

        public static int menugomb_kilepes = 2131624055;

        public static int menugomb_nyitszall = 2131624056;

        public static int menugomb_turainfo = 2131624057;

        public static int nyitszallBolt = 2131624094;

        public static int nyitszallDepo = 2131624095;

        public static int nyitszallKeltezes = 2131624096;

        public static int nyitszallLekerdezve = 2131624097;

        public static int nyitszallOsszeg = 2131624098;

        public static int nyitszallVevo = 2131624099;

        public static int partnerKeresendo = 2131624100;

        public static int turagomb_10001 = 2131624108;

        public static int turagomb_10002 = 2131624109;

        public static int turagomb_10003 = 2131624110;

        public static int turagomb_10005 = 2131624111;

        public static int turagomb_10007 = 2131624112;

        public static int turarendelesekDatum = 2131624113;

        public static int turarendelesekMegnevezes = 2131624114;

        public static int turarendelesekSorszam = 2131624115;

        public static int turarendelesekSuly = 2131624116;

        public static int valasztogombCegDepo = 2131624117;

        public static int valasztogombCegOssz = 2131624118;

        public static int valasztogombCikkKod = 2131624119;

        public static int valasztogombCikkNev = 2131624120;

        public static int valasztogombHavi = 2131624121;

        public static int valasztogombKimenetEmail = 2131624122;

        public static int valasztogombKimenetEszkoz = 2131624123;

        public static int valasztogombNapi = 2131624124;

        public static int valasztogombOssz = 2131624125;

        public static int valasztogombPartnerKod = 2131624126;

        public static int valasztogombPartnerNev = 2131624127;

        public static int valasztogombPartnerOssz = 2131624128;

        public static int valasztogombPartnerPart = 2131624129;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_VezInf = 2131689587;

        public static int Theme_VezInf = 2131690046;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131820544;

        public static int data_extraction_rules = 2131820545;

        public static int paths = 2131820546;
    }
}
