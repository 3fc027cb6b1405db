package br.com.raldator.RaldaTor1;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int zoom_in = 2130772012;
        public static final int zoom_out = 2130772013;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int cinza_medio = 2131034160;
        public static final int cinza_medio2 = 2131034161;
        public static final int fundo_login = 2131034219;
        public static final int ic_launcher_background = 2131034222;
        public static final int purple_200 = 2131035058;
        public static final int purple_500 = 2131035059;
        public static final int purple_700 = 2131035060;
        public static final int teal_200 = 2131035073;
        public static final int teal_700 = 2131035074;
        public static final int white = 2131035077;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ajustes = 2131165304;
        public static final int ajustes2 = 2131165305;
        public static final int brilho230 = 2131165308;
        public static final int bt_baixar = 2131165309;
        public static final int bt_baixar40 = 2131165310;
        public static final int bt_baixar48 = 2131165311;
        public static final int bt_comprar = 2131165312;
        public static final int bt_comprar40 = 2131165313;
        public static final int bt_comprar48 = 2131165314;
        public static final int bt_ler = 2131165315;
        public static final int bt_ler40 = 2131165316;
        public static final int bt_ler48 = 2131165317;
        public static final int bt_lixo = 2131165318;
        public static final int bt_offline = 2131165319;
        public static final int bt_offline40 = 2131165320;
        public static final int bt_offline48 = 2131165321;
        public static final int circle = 2131165330;
        public static final int cp_3dw = 2131165350;
        public static final int cp_casacampo = 2131165351;
        public static final int cp_computerarts = 2131165352;
        public static final int cp_edespeciais = 2131165353;
        public static final int cp_europa = 2131165354;
        public static final int cp_ferias = 2131165355;
        public static final int cp_feriaseua = 2131165356;
        public static final int cp_fimmaker = 2131165357;
        public static final int cp_fotografe = 2131165358;
        public static final int cp_gameinfo = 2131165359;
        public static final int cp_glutenfree = 2131165360;
        public static final int cp_locaweb = 2131165361;
        public static final int cp_mundonerd = 2131165362;
        public static final int cp_natureza = 2131165363;
        public static final int cp_oldgamer = 2131165364;
        public static final int cp_orquideas = 2131165365;
        public static final int cp_playstation = 2131165366;
        public static final int cp_super = 2131165367;
        public static final int cp_tecnica = 2131165368;
        public static final int cp_triathlon = 2131165369;
        public static final int cp_vegan = 2131165370;
        public static final int cp_vegetarianos = 2131165371;
        public static final int cp_viaje = 2131165372;
        public static final int cp_viajeluxo = 2131165373;
        public static final int cp_www = 2131165374;
        public static final int cp_xbox = 2131165375;
        public static final int gradient_background = 2131165387;
        public static final int ic_launcher_background = 2131165400;
        public static final int ic_launcher_foreground = 2131165401;
        public static final int ico_indice = 2131165411;
        public static final int ico_indice40 = 2131165412;
        public static final int ico_minhas = 2131165413;
        public static final int ico_mini = 2131165414;
        public static final int round_btn = 2131165488;
        public static final int sombra_revista = 2131165489;
        public static final int splash_logo = 2131165490;
        public static final int top_3dw = 2131165494;
        public static final int top_casacampo = 2131165495;
        public static final int top_computerarts = 2131165496;
        public static final int top_edespeciais = 2131165497;
        public static final int top_ferias = 2131165498;
        public static final int top_feriaseua = 2131165499;
        public static final int top_filmmaker = 2131165500;
        public static final int top_fotografe = 2131165501;
        public static final int top_gameinfo = 2131165502;
        public static final int top_glutenfree = 2131165503;
        public static final int top_locaweb = 2131165504;
        public static final int top_minhas120 = 2131165505;
        public static final int top_natureza = 2131165506;
        public static final int top_nerd = 2131165507;
        public static final int top_oldgamer = 2131165508;
        public static final int top_orquideas = 2131165509;
        public static final int top_padrao = 2131165510;
        public static final int top_playstation = 2131165511;
        public static final int top_super = 2131165512;
        public static final int top_tecnica = 2131165513;
        public static final int top_vegan = 2131165514;
        public static final int top_vegetarianos = 2131165515;
        public static final int top_viajemais = 2131165516;
        public static final int top_viajemaisluxo = 2131165517;
        public static final int top_www = 2131165518;
        public static final int top_xbox360 = 2131165519;
        public static final int toplogo120 = 2131165520;

        private drawable() {
        }
    }

    public static final class font {
        public static final int helveticaneueultralight = 2131230720;

        private font() {
        }
    }

    public static final class id {
        public static final int bt_cancelar = 2131296363;
        public static final int bt_comprar = 2131296364;
        public static final int bt_comprar0 = 2131296365;
        public static final int bt_lixo = 2131296366;
        public static final int bt_mini = 2131296367;
        public static final int bt_naosei = 2131296368;
        public static final int bt_ok = 2131296369;
        public static final int capa_brilho = 2131296374;
        public static final int capa_brilho0 = 2131296375;
        public static final int capa_brilho1 = 2131296376;
        public static final int capa_brilho2 = 2131296377;
        public static final int capa_img = 2131296378;
        public static final int capa_img0 = 2131296379;
        public static final int capa_img1 = 2131296380;
        public static final int capa_minhas = 2131296381;
        public static final int capa_preview = 2131296382;
        public static final int capa_sombra = 2131296383;
        public static final int capa_sombra0 = 2131296384;
        public static final int capa_sombra1 = 2131296385;
        public static final int capa_sombra2 = 2131296386;
        public static final int grid_mini = 2131296492;
        public static final int gridbanca = 2131296493;
        public static final int gridminhas = 2131296494;
        public static final int imageTop = 2131296514;
        public static final int imageView = 2131296515;
        public static final int imageView2 = 2131296516;
        public static final int imageView3 = 2131296517;
        public static final int imgAjustes = 2131296518;
        public static final int imgMinhas = 2131296519;
        public static final int layoutrev = 2131296532;
        public static final int menu_assinaturas = 2131296568;
        public static final int menu_atualizaass = 2131296569;
        public static final int menu_atualizacompras = 2131296570;
        public static final int menu_entrar = 2131296571;
        public static final int menu_suporte = 2131296572;
        public static final int mini_explorer = 2131296576;
        public static final int mini_img = 2131296577;
        public static final int mini_text = 2131296578;
        public static final int page_count = 2131296654;
        public static final int pdfView = 2131296663;
        public static final int progress_bar = 2131296670;
        public static final int progress_bar2 = 2131296671;
        public static final int reader_bottomBar = 2131296676;
        public static final int reader_indice = 2131296677;
        public static final int reader_topBar = 2131296678;
        public static final int scrmini = 2131296694;
        public static final int svbanca = 2131296752;
        public static final int svminhas = 2131296753;
        public static final int svrevistas = 2131296754;
        public static final int textView = 2131296776;
        public static final int textView2 = 2131296777;
        public static final int textView4 = 2131296778;
        public static final int textView_bar2 = 2131296779;
        public static final int text_percent = 2131296783;
        public static final int txt_alerta = 2131296810;
        public static final int txt_editcod = 2131296811;
        public static final int txt_editemail = 2131296812;
        public static final int txtcodigo = 2131296813;
        public static final int txtuser = 2131296814;
        public static final int view = 2131296822;
        public static final int view2 = 2131296823;
        public static final int viewRect = 2131296824;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_banca = 2131492892;
        public static final int activity_capa = 2131492893;
        public static final int activity_login = 2131492894;
        public static final int activity_main = 2131492895;
        public static final int activity_minhas = 2131492896;
        public static final int activity_reader = 2131492897;
        public static final int activity_splash_screen = 2131492898;
        public static final int capa_banca_item = 2131492899;
        public static final int capa_banca_item2 = 2131492900;
        public static final int capa_main_item = 2131492901;
        public static final int capa_main_item2 = 2131492902;
        public static final int capa_minhas_item = 2131492903;
        public static final int capa_mini_item = 2131492904;
        public static final int dialog = 2131492921;
        public static final int dialog_main = 2131492922;
        public static final int retangulo = 2131492984;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_ajustes = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886108;
        public static final int assinaturas = 2131886110;
        public static final int atualizar_compras = 2131886111;
        public static final int menu_atualizar_assina = 2131886193;
        public static final int menu_entrar = 2131886194;
        public static final int suporte_tecnico = 2131886275;
        public static final int texto_login = 2131886276;
        public static final int textolongo_login = 2131886277;
        public static final int toplogo = 2131886278;
        public static final int trocar_assinante = 2131886279;
        public static final int txt_cancelar = 2131886280;
        public static final int txt_login1 = 2131886281;
        public static final int txt_login2 = 2131886282;
        public static final int txt_naosei = 2131886283;
        public static final int txt_ok = 2131886284;
        public static final int txtindice = 2131886285;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_EuroClube = 2131952235;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082690;
        public static final int network_security_config = 2132082695;

        private xml() {
        }
    }
}
