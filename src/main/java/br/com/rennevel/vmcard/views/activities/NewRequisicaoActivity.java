package br.com.rennevel.vmcard.views.activities;

public class NewRequisicaoActivity extends EventedBaseActivity {

    public static String prestador;
    public static String telefoneMedico;
    public static String dataProcedimento;
    public static boolean internacao;
    public static java.util.List<String> images = new java.util.ArrayList<>();
    public static java.util.List<String> imagesNew = new java.util.ArrayList<>();
    public static String numeroRequisicao;
    public static String serviceID;
    public static String numeracao;
    public static String nome;
    public static androidx.viewpager.widget.ViewPager mViewPager;
}
